/*
 * Holds the outcome of creating a payment order: success, order id, payment URL or error text.
 */
package app.repository

data class RechargeOrderResult(
    val success: Boolean,
    val orderId: String? = null,
    val paymentUrl: String? = null,
    val error: String? = null
)
