/*
 * Builds an OnboardingViewModel from its three held dependencies for every create call. It ignores
 * the requested modelClass and casts the result to T without a check.
 */
package app.booking

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import phoneauth.PhoneOtpSession
import app.repository.ShopRepository
import app.session.SessionManager

class AuthViewModelFactory(
    private val repository: ShopRepository,
    private val sessionManager: SessionManager,
    private val firebasePhoneAuthManager: PhoneOtpSession
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        @Suppress("UNCHECKED_CAST")
        return OnboardingViewModel(repository, sessionManager, firebasePhoneAuthManager) as T
    }
}
