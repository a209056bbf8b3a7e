/*
 * Records a UPI payment made outside the app against the wallet, using its UTR reference.
 * isRecharging is raised around the top-up call, which runs on the IO dispatcher. Success clears
 * lastNotice, shows a confirmation and refreshes the wallet. Failure shows the repository's error,
 * or a fixed message when there is none.
 */
package app.ui.salon

import android.content.Context
import com.lanrevex.app.data.model.User
import app.prompt.PromptState
import app.prompt.PromptStyle
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext

private suspend fun manualUtrTopUpAction(viewModel: PartnerDashboardViewModel, 
    barberId: String, 
    utr: String, 
    amount: Double, 
    user: User?, 
    context: Context
) {
    viewModel.uiState.update { it.copy(isRecharging = true) }
    val result = withContext(Dispatchers.IO) {
        MainHelpers.TopUpCoroutine(viewModel.repository, barberId, amount, utr)
    }
    // Cleared before branching, so the recharge state ends in both outcomes.
    viewModel.uiState.update { it.copy(isRecharging = false) }
    if (result.success) {
        // The amount shown is truncated by toInt, so 499.99 appears as ₹499.
        viewModel.uiState.update { it.copy(lastNotice = "", prompt = PromptState(type = PromptStyle.SUCCESS, badge = "MANUAL UTR CREDITED", title = "Wallet Credited!", message = "₹${amount.toInt()} recorded against UTR $utr.", primaryText = "Done", onPrimary = viewModel::dismissPrompt)) }
        viewModel.syncWallet(context, user, showBalanceCelebration = false)
    } else {
        // Used when the result carries no error text.
        val errMsg = result.error ?: "Could not verify UTR top-up."
        viewModel.uiState.update { it.copy(prompt = PromptState(type = PromptStyle.ERROR, title = "Top-Up Error", message = errMsg, primaryText = "OK", onPrimary = viewModel::dismissPrompt)) }
    }
}

/** CheckInAction's entry: credits a UPI payment made outside the app, by its UTR reference. */
internal suspend fun ManualUtrTopUpAction(
    viewModel: PartnerDashboardViewModel, shopId: String, amount: Double, utr: String, context: Context, user: User?,
) = manualUtrTopUpAction(viewModel, shopId, utr, amount, user, context)
