/*
 * Runs Firebase phone sign-in in two steps: sendCode starts SMS verification and suspends until a
 * callback resumes it, then verifyCode combines the stored verification id with the typed code
 * into a credential, signs in and fetches an ID token. Both methods share verificationId and
 * resendToken, so a code must have been reported sent before verifyCode can succeed.
 */
package phoneauth

import com.google.firebase.auth.FirebaseAuth
import android.app.Activity
import com.google.firebase.auth.PhoneAuthOptions
import com.google.firebase.auth.PhoneAuthProvider
import com.google.firebase.auth.PhoneAuthProvider.ForceResendingToken
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.tasks.await
import java.util.concurrent.TimeUnit

class PhoneOtpSession {

    var verificationId: String? = null
    var resendToken: ForceResendingToken? = null

    val auth by lazy { FirebaseAuth.getInstance() }

    suspend fun verifyCode(code: String): PhoneOtpVerifyOutcome {
        // Strips every non-digit, so "123 456" becomes "123456"; fewer than four digits is refused
        // before any network call.
        val cleaned = code.replace(Regex("[^0-9]"), "").trim()
        if (cleaned.length < 4) {
            return PhoneOtpVerifyOutcome(
                success = false,
                error = "Please enter the 6-digit verification code.",
            )
        }

        // Set by the code-sent callback and cleared after a successful sign-in, so null means no
        // pending SMS session.
        val id = verificationId
            ?: return PhoneOtpVerifyOutcome(
                success = false,
                error = "No active SMS session found. Please tap Resend Code.",
            )

        return try {
            val credential = PhoneAuthProvider.getCredential(id, cleaned)
            val authResult = auth.signInWithCredential(credential).await()
            val user = authResult.user
            // getIdToken(false) may return a cached token; a null user leaves idToken null while
            // sign-in still counts as success.
            val idToken = user
                ?.let { it.getIdToken(false) }
                ?.let { it.await().token }

            // Clear cached OTP session targets after successful verification
            verificationId = null
            resendToken = null

            PhoneOtpVerifyOutcome(success = true, idToken = idToken)
        } catch (e: Exception) {
            val message = e.localizedMessage ?: ""
            // Matches the error kind by substring of the lowercased message; anything else shows
            // the raw message or a fallback.
            val errorMsg = when {
                "invalid-verification-code" in message.lowercase() -> "Incorrect verification code. Please check the SMS and re-enter."
                "session-expired" in message.lowercase() -> "Verification code expired. Please tap Resend Code."
                else -> e.localizedMessage ?: "Invalid verification code."
            }
            PhoneOtpVerifyOutcome(success = false, error = errorMsg)
        }
    }

    /**
     * Asks for an SMS code for the E.164 number. The callbacks store the verification id and the
     * resend token and resume with the outcome; a forced resend passes the last resend token.
     */
    suspend fun sendCode(activity: Activity, phoneNumber: String, forceResend: Boolean): PhoneOtpSendOutcome =
        suspendCancellableCoroutine { continuation ->
            val options = PhoneAuthOptions.newBuilder(auth)
                .setPhoneNumber(phoneNumber)
                .setTimeout(60L, TimeUnit.SECONDS)
                .setActivity(activity)
                .setCallbacks(PhoneVerificationCallbacks(this, continuation))
            val token = resendToken
            // The stored token is used only for a forced resend after an earlier code-sent
            // callback; otherwise a fresh request is made.
            if (forceResend && token != null) {
                options.setForceResendingToken(token)
            }
            PhoneAuthProvider.verifyPhoneNumber(options.build())
        }

}
