package phoneauth

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.auth.AuthResult
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

/**
 * The sign-in listener PhoneVerificationCallbacks gives to a credential verified without a typed
 * code (a merged listener class; kind 9 is this one). On success it reads the user's ID token and
 * resumes the waiting sendCode with it as autoVerifiedIdToken; otherwise with the error.
 */
class AutoSignInListener(
    private val continuation: CancellableContinuation<PhoneOtpSendOutcome>,
    private val kind: Int
) : OnCompleteListener<AuthResult> {
    override fun onComplete(task: Task<AuthResult>) {
        val user = if (task.isSuccessful) task.result?.user else null
        if (user == null) {
            resume(PhoneOtpSendOutcome(success = false, error = task.exception?.localizedMessage ?: "Firebase SMS verification failed."))
            return
        }
        user.getIdToken(false).addOnCompleteListener { tokenTask ->
            val token = if (tokenTask.isSuccessful) tokenTask.result?.token else null
            resume(
                if (token.isNullOrBlank()) {
                    PhoneOtpSendOutcome(success = false, error = tokenTask.exception?.localizedMessage ?: "Firebase SMS verification failed.")
                } else {
                    PhoneOtpSendOutcome(success = true, autoVerifiedIdToken = token)
                }
            )
        }
    }

    private fun resume(outcome: PhoneOtpSendOutcome) {
        if (continuation.isActive) {
            continuation.resume(outcome)
        }
    }
}
