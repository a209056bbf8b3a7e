/*
 * Turns the profile form's six values into a background save. Each call builds a fresh
 * ClosureHolder(4) and launches saveProfile in the OnboardingViewModel's scope, reordering the
 * arguments to saveProfile's parameter order.
 */
package app.booking.actions

import androidx.lifecycle.viewModelScope
import app.booking.OnboardingViewModel
import app.booking.saveProfile
import app.ui.callbacks.ClosureHolder
import kotlinx.coroutines.launch

internal class ProfileSaveHandler(
    private val repository: OnboardingViewModel,
) : (String, String, String, String, String, Int) -> Unit {
    override fun invoke(
        name: String,
        email: String,
        city: String,
        salonName: String,
        salonAddress: String,
        regOpenHour: Int,
    ) {
        val closure = ClosureHolder(4)
        // saveProfile takes the salon fields before the personal ones, so the argument order here
        // must match its signature, not invoke's.
        repository.viewModelScope.launch {
            saveProfile(
                repository,
                salonName,
                salonAddress,
                city,
                regOpenHour,
                name,
                email,
                closure,
            )
        }
    }
}
