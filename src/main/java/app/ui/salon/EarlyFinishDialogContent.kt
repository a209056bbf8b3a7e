/*
 * Shows the prompt that appears when a service ends ahead of schedule: the minutes saved, the next
 * booking's client and time, and a column of buttons whose clicks go out through callbacks.
 * FinishedEarlyDialog takes the next booking from the offer and draws nothing when there is none.
 * It wires each callback to the view model: the main button launches inviteNextClientEarly in the
 * view model's scope, two buttons invoke action refs, and one passes the capped minute count to a
 * state update.
 */
package app.ui.salon

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.BorderStroke
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.lanrevex.app.data.model.Booking
import androidx.lifecycle.viewModelScope
import app.booking.StateUpdateAction
import app.booking.actions.ViewModelActionRef
import kotlinx.coroutines.launch
import i2.ColorTokens

/**
 * Holds no state of its own; every decision and side effect goes back through the callbacks, so
 * the same layout can be wired to different actions.
 */
@Composable
private fun EarlyFinishDialogContent(
    state: FinishedEarlyPrompt,
    booking: Booking,
    position: Int,
    onFinishEarly: () -> Unit,
    onSendNow: () -> Unit,
    onCancel: () -> Unit,
    onInviteNext: (Int) -> Unit,
    context: Context,
) {
    Surface(
        shape = RoundedCornerShape(22.dp),
        color = ColorTokens.surface,
        border = BorderStroke(1.dp, ColorTokens.accent.copy(alpha = 0.6f)),
    ) {
        Column(
            modifier = Modifier.verticalScroll(rememberScrollState()).padding(20.dp),
            verticalArrangement = Arrangement.spacedBy(10.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            Text("FINISHED EARLY! SAVED ${state.minutesSaved} MINS ⚡", color = ColorTokens.highlight, fontSize = 11.sp, fontWeight = FontWeight.Black)
            Text("Invite Next Client Early?", color = ColorTokens.textPrimary, fontSize = 18.sp, fontWeight = FontWeight.Black)
            // Falls back to the raw booking time when no display form is set.
            val nextTime = booking.displayTime.ifBlank { booking.time }
            Text(
                "Next scheduled client is ${booking.customerName} at $nextTime. You can pull them in now or take a quick break.",
                color = ColorTokens.textSecondary,
                fontSize = 12.sp,
            )

            // Disabled while inviteSending is true, so the invite cannot be started again while
            // one is still in flight.
            Button(
                onClick = onFinishEarly,
                modifier = Modifier.fillMaxWidth(),
                enabled = !state.inviteSending,
                colors = ButtonDefaults.buttonColors(containerColor = ColorTokens.accent, contentColor = ColorTokens.onAccent),
            ) { PartnerComposables(arg = state, index = 3) }

            // Passes the capped position value, not the raw minutes saved, to onInviteNext.
            OutlinedButton(onClick = { onInviteNext(position) }, modifier = Modifier.fillMaxWidth(), border = BorderStroke(1.dp, ColorTokens.borderTertiary)) { TeaBreakButton(position) }
            // Runs onSendNow first and onCancel second, in that order, from a single tap.
            OutlinedButton(onClick = { onSendNow(); onCancel() }, modifier = Modifier.fillMaxWidth(), border = BorderStroke(1.dp, ColorTokens.borderSecondary), content = TextComposables.composableSlot23.rowContent())
            // The chat button appears only when the booking has a phone number that is neither
            // null nor blank.
            if (!booking.customerPhone.isNullOrBlank()) {
                OutlinedButton(onClick = { openCustomerChat(context, booking) }, modifier = Modifier.fillMaxWidth(), border = BorderStroke(1.dp, ColorTokens.border)) { PartnerComposables(arg = booking, index = 4) }
            }
            // Unlike the button above, this one runs onSendNow alone, without onCancel.
            OutlinedButton(onClick = onSendNow, modifier = Modifier.fillMaxWidth(), border = BorderStroke(1.dp, ColorTokens.border), content = TextComposables.composableSlot24.rowContent())
        }
    }
}

/**
 * The desk's finished-early offer: invite the next client early, take a tea break, seat a walk-in
 * (opens the walk-in blocker), call the client, or keep the original time (closes the offer).
 */
@Composable
internal fun FinishedEarlyDialog(viewModel: PartnerDashboardViewModel, offer: FinishedEarlyPrompt, context: Context) {
    // Returning here before composing anything means the dialog is empty when the offer has no
    // next booking.
    val next = offer.nextBooking ?: return
    EarlyFinishDialogContent(
        state = offer,
        booking = next,
        position = minOf(offer.minutesSaved, 30),
        onFinishEarly = { viewModel.viewModelScope.launch { inviteNextClientEarly(viewModel) } },
        onSendNow = { ViewModelActionRef(viewModel, 6).invoke() },
        onCancel = { ViewModelActionRef(viewModel, 3).invoke() },
        onInviteNext = { minutes -> StateUpdateAction(viewModel, minutes).invoke() },
        context = context,
    )
}
