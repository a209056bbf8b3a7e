/*
 * Saves the owner's profile from the setup form, first registering a salon when the owner has no
 * shop yet. The shop id comes from the in-memory user, else the session, else the new
 * registration, and the profile save then carries that id. A failed registration stops early with
 * its error; otherwise state is updated and onSuccess runs.
 */
package app.booking

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext

internal suspend fun OnboardingViewModel.saveProfile(
    shopName: String,
    street: String,
    city: String,
    estimatedWaitMinutes: Int,
    ownerName: String,
    email: String,
    onSuccess: () -> Unit
) {
    _state.update { it.copy(isLoading = true, errorText = null) }
    // Prefers the user already in state and reads the session only when that is null.
    val sessionUser                  = _state.value.user ?: sessionManager.load()
    var resolvedShopId: String?      = sessionUser?.shopId
    // An owner without a shop gets a new salon registered before the profile is saved
    if (!shopName.isBlank() && resolvedShopId.isNullOrBlank()) {
        // A blank street becomes "<city> Main Street" using the city as registered, e.g. city
        // "Puri" gives "Puri Main Street".
        val normalizedCity        = city.trim().ifBlank  { "Bhubaneswar" }
        val normalizedAddress     = street.trim().ifBlank { "$normalizedCity Main Street" }
        // The fixed fallback number is used when no session user has a phone.
        val registrationPhone     = sessionUser?.phone ?: "+91 00000 00000"
        val normalizedOwnerName   = ownerName.trim()

        val registrationResult = withContext(Dispatchers.IO) {
            // Only registration clamps the wait, e.g. 20 becomes 12 and 0 becomes 1; the later
            // profile save gets the value as entered.
            repository.registerSalon(
                salonName             = shopName.trim(),
                address               = normalizedAddress,
                city                  = normalizedCity,
                phone                 = registrationPhone,
                estimatedWaitMinutes  = estimatedWaitMinutes.coerceIn(1, 12),
                ownerName             = normalizedOwnerName
            )
        }
        // When registration returns no shop, its error is shown and the profile is not saved.
        val newShop = registrationResult.shop ?: run {
            _state.update { it.copy(isLoading = false, errorText = registrationResult.error) }
            // Returning here skips the profile save and onSuccess.
            return
        }
        resolvedShopId = newShop.id
    }

    val savedUser = withContext(Dispatchers.IO) {
        // Blank email, salon name and street are sent as null, but the city is sent trimmed even
        // when blank, without the registration default.
        repository.saveProfile(
            name                    = ownerName.trim(),
            email                   = email.trim().takeIf { it.isNotBlank() },
            salonName               = shopName.trim().takeIf{ it.isNotBlank() },
            salonAddress            = street.trim().takeIf { it.isNotBlank() },
            salonCity               = city.trim(),
            role                    = null,
            estimatedWaitMinutes    = estimatedWaitMinutes,
            shopId                  = resolvedShopId
        )
    }
    // A null savedUser keeps the previous user, yet setup is still marked done and onSuccess still
    // runs.
    _state.update {
        it.copy(
            user                = savedUser ?: it.user,
            isLoading           = false,
            needsProfileSetup   = false
        )
    }
    onSuccess()
}
