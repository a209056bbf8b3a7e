package app.booking

import com.lanrevex.app.data.model.User

/**
 * isRestoring starts true, so the screen waits until restoreAuth has read the stored session.
 */
data class AuthUiState(
    val isRestoring: Boolean = true,
    val user: User? = null,
    val phoneInput: String = "",
    val otpInput: String = "",
    val otpSent: Boolean = false,
    val isLoading: Boolean = false,
    val infoBanner: String? = "6-digit SMS verification code sent via carrier SMS to +91 9000000000",
    val errorText: String? = null,
    val needsProfileSetup: Boolean = false
)
