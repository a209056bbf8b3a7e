package phoneauth

import com.google.firebase.FirebaseException
import com.google.firebase.FirebaseTooManyRequestsException
import com.google.firebase.auth.FirebaseAuthInvalidCredentialsException
import com.google.firebase.auth.PhoneAuthCredential
import com.google.firebase.auth.PhoneAuthProvider.ForceResendingToken
import com.google.firebase.auth.PhoneAuthProvider.OnVerificationStateChangedCallbacks
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

/**
 * Phone verification callbacks that resume the waiting coroutine with the
 * outcome of sending the SMS code.
 */
class PhoneVerificationCallbacks(
    private val session: PhoneOtpSession,
    private val continuation: CancellableContinuation<PhoneOtpSendOutcome>,
) : OnVerificationStateChangedCallbacks() {

    /**
     * Stores the verification id and resend token before resuming, so the session holds them by
     * the time the waiting caller continues.
     */
    override fun onCodeSent(verificationId: String, token: ForceResendingToken) {
        // Remember the session for verifying and resending the code
        session.verificationId = verificationId
        session.resendToken = token

        if (continuation.isActive) {
            continuation.resume(PhoneOtpSendOutcome(success = true))
        }
    }

    override fun onVerificationCompleted(credential: PhoneAuthCredential) {
        // A credential delivered here is signed in directly, and the sign-in result is reported
        // through a listener that holds the same continuation.
        val activeAuth = session.auth
        activeAuth.signInWithCredential(credential).addOnCompleteListener(
            AutoSignInListener(continuation, 9)
        )
    }

    override fun onVerificationFailed(e: FirebaseException) {
        // Invalid credentials and too many requests get fixed texts. Any other error uses its localized message, or fixed text
        // when that is null.
        val message = when (e) {
            is FirebaseAuthInvalidCredentialsException -> "Invalid phone number format or reCAPTCHA check failed."
            is FirebaseTooManyRequestsException -> "SMS request limit reached. Please wait a few minutes before trying again."
            else -> e.localizedMessage ?: "Firebase SMS verification failed."
        }
        if (continuation.isActive) {
            continuation.resume(PhoneOtpSendOutcome(success = false, error = message))
        }
    }

}
