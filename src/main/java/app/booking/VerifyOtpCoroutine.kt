/*
 * Checks an entered SMS code with the carrier OTP manager and, on success, hands the resulting ID
 * token to verifyOtp; VerifyOtpCoroutine wraps that call as a suspend block over a view model,
 * code and phone.
 */
package app.booking

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update

internal suspend fun OnboardingViewModel.verifyOtpCode(code: String, phone: String) {
    _state.update { it.copy(isLoading = true, errorText = null) }
    val verificationResult = firebasePhoneAuthManager.verifyCode(code)
    val firebaseIdToken    = verificationResult.idToken
    // A success without a non-blank token counts as failure and shows the manager's error or a
    // fallback.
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

/**
 * verifyOtpCode as the block the OTP handler (ViewModelActionRef 9) launches; the completion
 * argument of the compiled form is not needed.
 */
internal class VerifyOtpCoroutine(
    private val viewModel: OnboardingViewModel,
    private val code: String,
    private val phone: String,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    /**
     * The scope argument is unused; the work runs in whatever coroutine invokes this block.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.verifyOtpCode(code, phone)
    }
}
