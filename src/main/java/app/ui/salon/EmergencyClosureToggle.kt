/*
 * Closes or reopens the salon for the current day only. It raises isSavingShop and writes the
 * emergency flag and notice into the first working-hours row. It then sends that row, the closed
 * flag, the note and the date through the repository, and lowers the flag afterwards. On success
 * it stores the returned shop, shows a warning or success prompt and refreshes the wallet. On
 * failure only the saving flag changes, and no prompt is shown.
 */
package app.ui.salon

import android.content.Context
import com.lanrevex.app.data.model.BarberShop
import com.lanrevex.app.data.model.User
import com.lanrevex.app.data.model.WorkingHours
import app.location.TimeUtils
import app.prompt.PromptState
import app.prompt.PromptStyle
import kotlinx.coroutines.flow.update

/** Emergency today-only close / reopen. */
private suspend fun emergencyClosureToggle(viewModel: PartnerDashboardViewModel, 
    shop: BarberShop, 
    wantClosed: Boolean, 
    reason: String, 
    user: User?, 
    context: Context
) {
    viewModel.uiState.update { it.copy(isSavingShop = true) }
    // An empty schedule is replaced by one default row so the flag has somewhere to live; only
    // index 0 changes, and reopening clears its notice.
    val baseHours = shop.workingHours.ifEmpty { listOf(WorkingHours()) }.mapIndexed { index, row ->
        if (index == 0) row.copy(isEmergencyClosed = wantClosed, emergencyNotice = if (wantClosed) reason else "") else row
    }
    // A date is saved only when closing; reopening sends an empty date along with an empty note.
    val dateToSave = if (wantClosed) TimeUtils.todayDate() else ""
    val result = viewModel.repository.updateShop(
        shopId = shop.id,
        workingHours = baseHours,
        isClosed = wantClosed,
        closureNote = if (wantClosed) reason else "",
        closureDate = dateToSave,
    )
    // Cleared before the result is checked, so the saving state ends whether the update succeeds
    // or fails.
    viewModel.uiState.update { it.copy(isSavingShop = false) }
    if (result.success) {
        viewModel.uiState.update {
            it.copy(
                shop = result.shop ?: it.shop,
                prompt = PromptState(
                    type = if (wantClosed) PromptStyle.WARNING else PromptStyle.SUCCESS,
                    badge = if (wantClosed) "EMERGENCY OFF ACTIVE" else "SALON REOPENED",
                    title = if (wantClosed) "Salon Marked Closed Today" else "Salon Reopened Early! 🎉",
                    message = if (wantClosed) {
                        "Customers see your apology banner for today only. Opens automatically tomorrow."
                    } else {
                        "Your chairs are live again for today's slots."
                    },
                    primaryText = "Got It",
                    onPrimary = viewModel::dismissPrompt,
                ),
            )
        }
        // The wallet is refreshed only after a successful update.
        viewModel.syncWallet(context, user, showBalanceCelebration = false)
    }
}

/** Closes the salon for today with [notice] shown to customers, or reopens it. */
internal suspend fun toggleEmergencyClosure(
    viewModel: PartnerDashboardViewModel, shop: BarberShop, closed: Boolean, notice: String, user: User?, context: Context,
) = emergencyClosureToggle(viewModel, shop, closed, notice, user, context)
