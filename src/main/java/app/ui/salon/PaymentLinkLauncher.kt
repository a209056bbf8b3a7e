/*
 * Creates a payment link for an order and opens it, reporting progress and results through the
 * view model's uiState flow. The isCreatingPaymentLink flag is set before the repository call and
 * cleared after it. A usable link is stored as pendingRechargeOrder before its URL opens; any
 * other result becomes an error prompt.
 */
package app.ui.salon

import android.content.Context
import app.prompt.PromptState
import app.ui.components.PromptType
import app.ui.dialogs.openUrl
import app.ui.model.PaymentOrder
import kotlinx.coroutines.flow.update

class PaymentLinkLauncher(
    private val viewModel: PartnerDashboardViewModel,
    private val orderId: String,
    private val amount: Double,
    private val context: Context
) {
    suspend fun launch(): Unit {
        viewModel.uiState.update { it.copy(isCreatingPaymentLink = true) }
        val link = viewModel.repository.createPaymentLink(orderId, amount)
        viewModel.uiState.update { it.copy(isCreatingPaymentLink = false) }
        // A link counts only if success is true and both orderId and paymentUrl are non-blank. A
        // success with an empty URL still takes the error branch.
        if (link.success && !link.orderId.isNullOrBlank() && !link.paymentUrl.isNullOrBlank()) {
            viewModel.uiState.update {
                it.copy(
                    pendingRechargeOrder = PaymentOrder(
                        orderId = link.orderId,
                        amount = amount,
                        qrData = link.paymentUrl
                    )
                )
            }
            // pendingRechargeOrder is already set here, holding the same paymentUrl as its qrData.
            openUrl(context, link.paymentUrl)
        } else {
            // Uses a fixed message when the result carries no error text. Confirming calls
            // dismissPrompt on the view model.
            viewModel.uiState.update {
                it.copy(
                    error = PromptState(
                        type = PromptType.ERROR,
                        title = "Payment Gateway Error",
                        message = link.error ?: "Could not launch Razorpay link.",
                        confirmText = "OK",
                        onConfirm = viewModel::dismissPrompt
                    )
                )
            }
        }
    }
}

/** Opens a payment link for a wallet recharge of [amount] (OneShotAction 2). */
internal suspend fun paymentLinkLauncher(viewModel: PartnerDashboardViewModel, shopId: String, amount: Double, context: Context) =
    PaymentLinkLauncher(viewModel, shopId, amount, context).launch()
