/*
 * Runs parameterless dashboard actions, chosen by kind, against a snapshot of the partner view
 * model's state. They broadcast a notice, sync the wallet, submit a manual UTR top-up, refresh a
 * pending recharge order, confirm a check-in code, or validate a pending amount.
 */
package app.booking.actions

import android.content.Context
import androidx.compose.runtime.State
import androidx.lifecycle.viewModelScope
import app.booking.AuthUiState
import app.location.BookingCodes
import app.ui.salon.AmountValidationCoroutine
import app.ui.salon.ManualUtrTopUpAction
import app.ui.salon.PartnerDashboardViewModel
import app.ui.salon.UtrRefreshCoroutine
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class CheckInAction(
    val partnerViewModel: PartnerDashboardViewModel,
    val context: Context,
    val authState: State<AuthUiState>,
    val kind: Int
) : () -> Unit {
    override fun invoke() {
        val user = authState.value.user
        // State is read once before the branch, so each kind acts on the values present when it is
        // invoked.
        val state = partnerViewModel.uiState.value
        when (kind) {
            0 -> {
                partnerViewModel.broadcastNotice(context, user, false, "")
            }
            1 -> {
                partnerViewModel.syncWallet(context, user, false)
            }
            2 -> {
                val shopId = state.shop?.id ?: return
                // An amount that does not parse as a Double, such as "" or "10,5", stops the
                // top-up silently.
                val amount = state.topUpAmountInput.toDoubleOrNull() ?: return
                val utr = state.utrInput.trim()
                // The UTR must have at least 4 characters after trimming, so " 123 " is rejected.
                if (utr.length < 4) return
                partnerViewModel.viewModelScope.launch {
                    ManualUtrTopUpAction(partnerViewModel, shopId, amount, utr, context, user)
                }
            }
            3 -> {
                val shopId = state.shop?.id ?: return
                val order = state.pendingRechargeOrder ?: return
                partnerViewModel.viewModelScope.launch {
                    UtrRefreshCoroutine(partnerViewModel, context, user, shopId, order)
                }
            }
            4 -> {
                val booking = state.verifyingBooking ?: return
                val code = state.verificationPin.trim()
                // Unlike the typing path, the stored PIN is checked whatever its length, in line
                // with the error text that also allows a booking code.
                if (BookingCodes.matches(code, booking)) {
                    partnerViewModel.dismissVerification()
                    partnerViewModel.checkInBooking(context, user, booking)
                } else {
                    partnerViewModel.uiState.update {
                        it.copy(verificationError = "Invalid code. Expected 4-digit PIN or booking code.")
                    }
                }
            }
            else -> {
                // Any kind other than 0 to 4 lands here and needs a pending amount check.
                val pending = state.pendingAmountCheck ?: return
                partnerViewModel.viewModelScope.launch {
                    AmountValidationCoroutine(partnerViewModel, pending, context, user)
                }
            }
        }
    }
}
