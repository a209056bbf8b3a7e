package phoneauth

import com.google.firebase.FirebaseException as h_2
import com.google.firebase.FirebaseTooManyRequestsException as k_2
import com.google.firebase.auth.FirebaseAuthInvalidCredentialsException as j_2
import com.google.firebase.auth.PhoneAuthCredential as t_2
import com.google.firebase.auth.PhoneAuthProvider.ForceResendingToken as v_2
import com.google.firebase.auth.PhoneAuthProvider.OnVerificationStateChangedCallbacks as w_2
import kotlinx.coroutines.CancellableContinuation as n_2
import kotlin.coroutines.resume

/**
 * Phone verification callbacks that resume the waiting coroutine with the
 * outcome of sending the SMS code.
 */
class PhoneVerificationCallbacks(
    private val session: PhoneOtpSession,
    private val continuation: n_2<PhoneOtpSendOutcome>,
) : w_2() {

    /**
     * Stores the verification id and resend token before resuming, so the session holds them by
     * the time the waiting caller continues.
     */
    override fun onCodeSent(verificationId: String, token: v_2) {
        // Remember the session for verifying and resending the code
        session.verificationId = verificationId
        session.resendToken = token

        if (continuation.isActive) {
            continuation.resume(PhoneOtpSendOutcome(success = true))
        }
    }

    override fun onVerificationCompleted(credential: t_2) {
        // A credential delivered here is signed in directly, and the sign-in result is reported
        // through a listener that holds the same continuation.
        val activeAuth = session.auth
        activeAuth.signInWithCredential(credential).addOnCompleteListener(
            AutoSignInListener(continuation, 9)
        )
    }

    override fun onVerificationFailed(e: h_2) {
        // j_2 and k_2 get fixed texts. Any other error uses its localized message, or fixed text
        // when that is null.
        val message = when (e) {
            is j_2 -> "Invalid phone number format or reCAPTCHA check failed."
            is k_2 -> "SMS request limit reached. Please wait a few minutes before trying again."
            else -> e.localizedMessage ?: "Firebase SMS verification failed."
        }
        if (continuation.isActive) {
            continuation.resume(PhoneOtpSendOutcome(success = false, error = message))
        }
    }

}
