/*
 * Holds a payment-status check's outcome: paid flag, balances, bonus and already-credited flags,
 * and a message, with isPaid mirroring paid.
 */
package app.repository

data class RechargeCheckResult(
    val paid: Boolean,
    val balance: Double? = null,
    val newBalance: Double? = null,
    val bonusAwarded: Boolean = false,
    val alreadyCredited: Boolean = false,
    val message: String?
) {
    /** The name the dashboard reads. */
    val isPaid: Boolean get() = paid
}
