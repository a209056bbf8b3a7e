/*
 * Keeps the phone sign-in state in one state flow and carries a user through OTP verification to a
 * stored profile. On creation it launches the package-level restoreAuth with itself, and isLoading
 * mirrors the isRestoring flag so a splash can wait on it. verifyOtp sends the ID token and any
 * saved profile details to the repository on the IO dispatcher, merges the reply with the saved
 * profile, saves it to the session and updates state. The package-level extensions in this package
 * work through the internal state and OTP manager fields.
 */
package app.booking

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.auth.CarrierOtpManager
import app.repository.ShopRepository
import app.session.SessionManager
import com.lanrevex.app.data.model.User
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

class OnboardingViewModel(
    internal val repository: ShopRepository,
    internal val sessionManager: SessionManager,
    internal val firebasePhoneAuthManager: CarrierOtpManager
) : ViewModel() {
    /**
     * Every state alias below returns this same flow, so an update made under any name reaches all
     * collectors.
     */
    internal val _state = MutableStateFlow(AuthUiState())
    val state: MutableStateFlow<AuthUiState> get() = _state
    // The same state under the names the handlers use.
    val uiState: MutableStateFlow<AuthUiState> get() = _state
    internal val _uiState: MutableStateFlow<AuthUiState> get() = _state
    // The OTP manager under the names the handlers use.
    val phoneAuthManager: CarrierOtpManager get() = firebasePhoneAuthManager
    val phoneAuth: CarrierOtpManager get() = firebasePhoneAuthManager
    /** True while the stored session is being read at launch; the splash stays up meanwhile. */
    val isLoading: StateFlow<Boolean> = _state.map { it.isRestoring }
        .stateIn(viewModelScope, SharingStarted.Eagerly, _state.value.isRestoring)
    /**
     * Runs in viewModelScope, so the restore is cancelled if the view model is cleared first.
     */
    init {
        viewModelScope.launch {
            restoreAuth()
        }
    }
    /**
     * Does not set isLoading itself; callers set it before calling, and both outcomes here reset
     * it to false.
     */
    suspend fun verifyOtp(phone: String, firebaseIdToken: String) {
        val savedProfile = sessionManager.load(phone)
        val savedName = savedProfile?.name?.takeIf { isRealName(it) }
        // Without a saved profile the request asks for the owner role.
        val role = savedProfile?.role ?: "BARBER_OWNER"
        val shopId = savedProfile?.shopId

        val result = withContext(Dispatchers.IO) {
            repository.verifyOtp(
                phone             = phone,
                firebaseIdToken   = firebaseIdToken,
                name              = savedName,
                role              = role,
                shopId            = shopId
            )
        }
        if (result.success && result.user != null) {
            val fetched = result.user
            // Keep the locally saved profile details when the server has no real name yet
            val authenticatedUser = if (!isRealName(fetched.name) && savedProfile != null && isRealName(savedProfile.name)) {
                // Nullable server fields fall back to saved ones only when null: a saved email
                // fills a missing one but never replaces the server's.
                fetched.copy(
                    name          = savedProfile.name,
                    email         = fetched.email ?: savedProfile.email,
                    shopId        = fetched.shopId ?: savedProfile.shopId,
                    salonName     = fetched.salonName ?: savedProfile.salonName,
                    salonAddress  = fetched.salonAddress ?: savedProfile.salonAddress
                )
            } else {
                fetched
            }
            sessionManager.save(authenticatedUser)
            // Clearing otpInput and otpSent leaves the code step; needsProfileSetup decides
            // whether profile entry follows.
            _state.update {
                it.copy(
                    user                = authenticatedUser,
                    otpInput            = "",
                    otpSent             = false,
                    isLoading           = false,
                    needsProfileSetup   = needsProfileSetup(authenticatedUser)
                )
            }
        } else {
            _state.update {
                it.copy(
                    isLoading = false,
                    errorText = result.error ?: "Verification failed. Please check the code."
                )
            }
        }
    }
    /**
     * Saves a profile without salon fields and stores the returned user in state; a null result
     * leaves state unchanged and is returned as is.
     */
    suspend fun fetchUser(name: String, email: String, city: String, role: String): User? {
        val user = withContext(Dispatchers.IO) {
            repository.saveProfile(
                name                  = name,
                email                 = email,
                salonName             = null,
                salonAddress          = null,
                salonCity             = city,
                role                  = role,
                estimatedWaitMinutes  = null,
                shopId                = null
            )
        }
        user?.let { _state.update { uiState -> uiState.copy(user = it) } }
        return user
    }
    private suspend fun restoreAuth() {
        // Fully qualified so the call names the package-level restoreAuth rather than this member.
        app.booking.restoreAuth(this)
    }
    companion object {
        /**
         * && binds tighter than ||: a real name with shopId null but salonName set gives false,
         * while any name isRealName rejects gives true.
         */
        fun needsProfileSetup(user: User): Boolean {
            return !isRealName(user.name) || user.shopId.isNullOrBlank() && user.salonName.isNullOrBlank()
        }
    }
}
