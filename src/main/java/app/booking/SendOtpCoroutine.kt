/*
 * Starts SMS verification for an Indian mobile number and routes the outcome into state. It needs
 * an Activity, checks that the normalized number has at least 10 characters, then asks the carrier
 * OTP manager to send a code, forcing a resend when isResend is set. An auto-verified token goes
 * straight to verifyOtp; a plain success shows the code step with a banner; anything else shows an
 * error.
 */
package app.booking

import android.app.Activity
import app.auth.OtpSendResult
import kotlinx.coroutines.flow.update

internal suspend fun OnboardingViewModel.sendOtp(
    activity: Activity?,
    phoneInput: String,
    isResend: Boolean,
    normalizedPhone: String
) {
    _state.update { it.copy(isLoading = true, infoBanner = null, errorText = null) }
    if (activity == null) {
        _state.update {
            it.copy(
                isLoading = false,
                errorText = "Unable to start phone verification. Please reopen the app."
            )
        }
        return
    }

    val normalizedInputPhone = normalizePhone(phoneInput)
    // Short input fails here without calling the manager, e.g. a normalized "98765" yields the
    // 10-digit message.
    val sendResult = if (normalizedInputPhone.length < 10) {
        OtpSendResult(
            success = false,
            error   = "Please enter a valid 10-digit mobile number."
        )
    } else {
        // The country code is prepended to the normalized input, so "9876543210" is sent as
        // "+919876543210".
        val e164 = "+91$normalizedInputPhone"
        firebasePhoneAuthManager.sendCode(
            activity    = activity,
            phoneNumber = e164,
            forceResend = isResend
        )
    }
    when {
        sendResult.autoVerifiedIdToken != null -> {
            // Uses the normalizedPhone argument, not phoneInput, and leaves isLoading for
            // verifyOtp to reset.
            verifyOtp(
                phone = normalizedPhone,
                firebaseIdToken = sendResult.autoVerifiedIdToken
            )
        }
        sendResult.success -> {
            _state.update {
                it.copy(
                    isLoading  = false,
                    otpSent    = true,
                    otpInput   = "",
                    infoBanner = "6-digit SMS verification code sent via carrier SMS to +91 $phoneInput"
                )
            }
        }
        else -> {
            _state.update {
                it.copy(
                    isLoading = false,
                    errorText = sendResult.error
                        ?: "Failed to send verification SMS via Firebase. Please retry."
                )
            }
        }
    }
}

/** sendOtp as the phone form's handler (ActionLambda) launches it, view model first. */
internal suspend fun SendOtpCoroutine(
    viewModel: OnboardingViewModel,
    activity: Activity?,
    phoneInput: String,
    isResend: Boolean,
    normalizedPhone: String
) = viewModel.sendOtp(activity, phoneInput, isResend, normalizedPhone)
