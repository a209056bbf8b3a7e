package phoneauth

import com.google.firebase.auth.FirebaseAuth
import app.firebase.core.f_2
import h3.o_2
import h3.t_2
import h3.v_2
import i3.K_2
import i3.q_2

class PhoneOtpSession {

    var verificationId: String? = null
    var resendToken: v_2? = null

    val auth by lazy { FirebaseAuth.getInstance() }

    suspend fun verifyCode(code: String): PhoneOtpVerifyOutcome {
        // Non-digits are removed first, so "12 34-56" becomes "123456".
        val cleaned = code.replace(Regex("[^0-9]"), "").trim()
        // Fewer than 4 digits is rejected before any sign-in attempt.
        if (cleaned.length < 4) {
            return PhoneOtpVerifyOutcome(
                success = false,
                error = "Please enter the 6-digit verification code.",
            )
        }

        // verifyCode needs an id from an earlier onCodeSent. It fails without one.
        val id = verificationId
            ?: return PhoneOtpVerifyOutcome(
                success = false,
                error = "No active SMS session found. Please tap Resend Code.",
            )

        return try {
            val credential = t_2(id, cleaned, null, null, true)
            val authResult = q_2.d(auth.signInWithCredential(credential)) as K_2
            val user = authResult.a
            // idToken stays null when the sign-in result has no user.
            val idToken = user
                ?.let { FirebaseAuth.getInstance(f_2.d(it.c)).c(it, false) }
                ?.let { (q_2.d(it) as o_2?)?.a }

            // Clear cached OTP session targets after successful verification
            verificationId = null
            // Clearing both means a second verifyCode fails until a new code is sent.
            resendToken = null

            PhoneOtpVerifyOutcome(success = true, idToken = idToken)
        } catch (e: Exception) {
            // An empty message matches neither pattern and falls through to the default text.
            val message = e.localizedMessage ?: ""
            // The matching is case-insensitive and looks for substrings of the error text.
            val errorMsg = when {
                "invalid-verification-code" in message.lowercase() -> "Incorrect verification code. Please check the SMS and re-enter."
                "session-expired" in message.lowercase() -> "Verification code expired. Please tap Resend Code."
                else -> e.localizedMessage ?: "Invalid verification code."
            }
            PhoneOtpVerifyOutcome(success = false, error = errorMsg)
        }
    }

}
