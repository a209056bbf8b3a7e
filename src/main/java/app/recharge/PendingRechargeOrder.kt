package app.recharge

/** A payment order created for a wallet recharge that the bank has not confirmed yet. */
data class PendingRechargeOrder(
    val orderId: String,
    val amount: Double,
    val qrData: String? = null,
)
