package app.booking

import kotlinx.coroutines.flow.update

internal suspend fun OnboardingViewModel.verifyOtpCode(code: String, phone: String) {
    _state.update { it.copy(isLoading = true, errorText = null) }
    val verificationResult = firebasePhoneAuthManager.verifyCode(code)
    val firebaseIdToken    = verificationResult.idToken
    // A reported success without a non-blank token still counts as failure, because the server
    // check needs the token.
    if (!verificationResult.success || firebaseIdToken.isNullOrBlank()) {
        _state.update {
            it.copy(
                isLoading = false,
                errorText = verificationResult.error
                    ?: "Invalid verification code. Please check your SMS and retry."
            )
        }
        return
    }
    verifyOtp(phone = phone, firebaseIdToken = firebaseIdToken)
}
