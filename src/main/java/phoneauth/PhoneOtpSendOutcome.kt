/*
 * Result of requesting an SMS code; failures carry error text.
 */
package phoneauth

data class PhoneOtpSendOutcome(
    val success: Boolean,
    val autoVerifiedIdToken: String? = null,
    val error: String? = null,
)
