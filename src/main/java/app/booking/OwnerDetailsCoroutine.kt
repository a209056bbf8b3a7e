package app.booking

import app.repository.saveProfile
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext

/**
 * The owner account form's save (name, e-mail and the client category, stored as the gender
 * preference): saves the profile only, and shows the saved user when one comes back.
 */
internal suspend fun OnboardingViewModel.saveOwnerDetails(name: String, email: String, preference: String) {
    val saved = withContext(Dispatchers.IO) {
        repository.saveProfile(
            name = name.trim(),
            email = email.trim().takeIf { it.isNotBlank() },
            salonName = null,
            salonAddress = null,
            city = null,
            genderPreference = preference,
            totalChairs = null,
            shopId = null
        )
    }
    saved?.let { user -> _state.update { it.copy(user = user) } }
}
