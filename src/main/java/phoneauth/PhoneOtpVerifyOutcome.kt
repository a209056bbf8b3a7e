/*
 * Result of checking an SMS code; success may carry an ID token.
 */
package phoneauth

data class PhoneOtpVerifyOutcome(
    val success: Boolean,
    val idToken: String? = null,
    val error: String? = null,
)
