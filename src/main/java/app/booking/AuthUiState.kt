/*
 * Holds the immutable state for the phone sign-in flow, used by restoreAuth and AuthScreenContent.
 * Second names read the same fields, and an extra copy accepts either set of names.
 */
package app.booking

import com.lanrevex.app.data.model.User

/**
 * isRestoring starts true, so the state reads as restoring until restoreAuth sets it false. When
 * both names are passed to copy, the alias wins: copy(phoneInput = "1", phone = "2") gives
 * phoneInput "2". With only phoneInput passed, phone defaults to it and "1" is kept.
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
) {
    // The fields under the names the handlers use.
    val phone: String get() = phoneInput
    val code: String get() = otpInput
    val error: String? get() = errorText
    val statusMessage: String? get() = infoBanner

    /** copy that also takes those names; a name given twice takes the handler's name. */
    fun copy(
        isRestoring: Boolean = this.isRestoring,
        user: User? = this.user,
        phoneInput: String = this.phoneInput,
        otpInput: String = this.otpInput,
        otpSent: Boolean = this.otpSent,
        isLoading: Boolean = this.isLoading,
        infoBanner: String? = this.infoBanner,
        errorText: String? = this.errorText,
        needsProfileSetup: Boolean = this.needsProfileSetup,
        phone: String = phoneInput,
        code: String = otpInput,
        error: String? = errorText,
        statusMessage: String? = infoBanner
    ): AuthUiState = AuthUiState(isRestoring, user, phone, code, otpSent, isLoading, statusMessage, error, needsProfileSetup)
}
