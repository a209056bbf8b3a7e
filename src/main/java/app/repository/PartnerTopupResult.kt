/*
 * Holds a wallet top-up's outcome: success flag, optional new balance and error text.
 */
package app.repository

data class PartnerTopupResult(
    val success: Boolean,
    val newBalance: Double? = null,
    val error: String? = null
)
