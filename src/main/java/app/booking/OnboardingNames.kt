package app.booking

import app.location.SalonData

/** The onboarding state under the name RefreshSessionCoroutine uses. */
typealias OnboardingUiState = AuthUiState

/** The setup form's text fields: each edit is stored and clears the form's message. */
internal typealias FieldInput = InputFilterCallback

/** SalonData.isRealName under the unqualified name the view model uses. */
internal fun isRealName(name: String?): Boolean = SalonData.isRealName(name)

/** SalonData.normalizePhone under the unqualified name sendOtp uses. */
internal fun normalizePhone(value: String?): String = SalonData.normalizePhone(value)

/** saveProfile in the argument order ProfileSaveHandler passes, view model first. */
internal suspend fun saveProfile(
    viewModel: OnboardingViewModel,
    shopName: String,
    street: String,
    city: String,
    estimatedWaitMinutes: Int,
    ownerName: String,
    email: String,
    onSuccess: () -> Unit
) = viewModel.saveProfile(shopName, street, city, estimatedWaitMinutes, ownerName, email, onSuccess)
