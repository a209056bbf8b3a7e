/*
 * Draws the partner wallet as a full-width dialog built from PartnerUiState, and hands each edit
 * and button press to PartnerDashboardViewModel through small action objects instead of changing
 * state here. The typed amount, the chosen quick amount, the UTR text and the pending recharge
 * order are all read from state, so the dialog shows whatever the view model last published. One
 * close callback and one order-check action are built per composition and shared by the controls
 * that need them.
 */
package app.ui.salon

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Sync
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import app.booking.AuthUiState
import app.booking.actions.CheckInAction
import app.booking.actions.OneShotAction
import app.booking.actions.ViewModelActionRef
import app.prompt.PendingTopUpContent
import app.ui.booking.BookingActionAdapter
import app.ui.theme.AccentColor
import app.ui.theme.BorderColor
import app.ui.theme.CardSurface
import app.ui.theme.OnAccentColor
import app.ui.theme.TextPrimaryColor

/**
 * The wallet dialog, open while showWalletDialog is set: the balance, recharge by payment link
 * (amount, quick amounts, pay; the pending order's card with its bank check) and the manual UTR
 * top-up, which credits the amount typed above. The sync icon checks the balance against the server;
 * closing goes through the view model.
 */
@Composable
fun WalletDialog(vm: PartnerDashboardViewModel, state: PartnerUiState, authState: State<AuthUiState>) {
    // Read here because LocalContext can only be read during composition, while the click actions
    // below run later and need the context passed in.
    val context = LocalContext.current
    // The dismiss request and the close icon both use this lambda, so leaving the dialog by
    // tapping outside or by the icon takes the same path.
    val close: () -> Unit = { ViewModelActionRef(vm, 1)() }
    // Built once and passed to both the pending-order card and the outlined button below, so both
    // controls run the same action.
    val checkOrder = CheckInAction(vm, context, authState, 3)
    // With usePlatformDefaultWidth off, the Surface's fillMaxWidth with 16dp padding sets the
    // dialog's width instead of the platform default.
    Dialog(onDismissRequest = close, properties = DialogProperties(usePlatformDefaultWidth = false)) {
        Surface(Modifier.fillMaxWidth().padding(16.dp), shape = RoundedCornerShape(22.dp), color = CardSurface, border = BorderStroke(1.dp, BorderColor)) {
            // Scrolls so the lower fields stay reachable on short screens when the pending-order
            // card adds height.
            Column(
                Modifier.padding(18.dp).verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.spacedBy(10.dp)
            ) {
                Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    SalonScreenLambdas.walletLabel.invoke(currentComposer, 0)
                    // The balance is cut to whole rupees by toInt, so 249.99 shows as ₹249, and a
                    // missing shop shows ₹0; weight(1f) pushes the two icons to the row's end.
                    Text(
                        "Partner Wallet: ₹${(state.shop?.walletBalance ?: 0.0).toInt()}", color = TextPrimaryColor,
                        fontSize = 15.sp, fontWeight = FontWeight.Bold, modifier = Modifier.weight(1f)
                    )
                    IconButton(onClick = CheckInAction(vm, context, authState, 1)) {
                        Icon(Icons.Default.Sync, contentDescription = "Sync wallet", tint = TextPrimaryColor)
                    }
                    IconButton(onClick = close) { TextComposables.composableSlot35.invoke(currentComposer, 0) }
                }
                // The field shows state.rechargeAmountText, so a keystroke appears only after the
                // view model writes it back into state.
                OutlinedTextField(
                    value = state.rechargeAmountText, onValueChange = { BookingActionAdapter(vm, 3)(it) },
                    label = { TextComposables.composableSlot30.invoke(currentComposer, 0) },
                    prefix = { TextComposables.composableSlot31.invoke(currentComposer, 0) },
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                    singleLine = true, modifier = Modifier.fillMaxWidth()
                )
                Row(horizontalArrangement = Arrangement.spacedBy(6.dp)) {
                    // A chip is selected when state.selectedQuickAmount equals its amount, so at
                    // most one lights up; a held value such as 300 lights none.
                    listOf(100, 250, 500, 1000).forEach { amount ->
                        val pick = IntegerCallbackAction(amount, 0, BookingActionAdapter(vm, 2))
                        FilterChip(state.selectedQuickAmount == amount, { pick.invoke() }, { Text("₹$amount") })
                    }
                }
                // The pay action gets only the view model and the context, so the amount it uses
                // comes from the view model's state.
                Button(
                    onClick = OneShotAction(2, vm, context), modifier = Modifier.fillMaxWidth(),
                    colors = ButtonDefaults.buttonColors(containerColor = AccentColor, contentColor = OnAccentColor)
                ) {
                    TextComposables.composableSlot32.invoke(this, currentComposer, 0)
                }
                // The order card and the bank-check button exist only while an order is pending,
                // and leave the dialog once the view model clears it.
                if (state.pendingRechargeOrder != null) {
                    PendingTopUpContent(state, checkOrder) { ViewModelActionRef(vm, 2)() }
                    OutlinedButton(onClick = checkOrder, modifier = Modifier.fillMaxWidth()) { ActionButtonContent(state, 1)(this) }
                }
                // Like the amount field, it echoes state.manualUpiRef and routes each change
                // through the view model.
                OutlinedTextField(
                    value = state.manualUpiRef, onValueChange = { BookingActionAdapter(vm, 5)(it) },
                    label = { TextComposables.composableSlot33.invoke(currentComposer, 0) },
                    singleLine = true, modifier = Modifier.fillMaxWidth()
                )
                TextButton(onClick = CheckInAction(vm, context, authState, 2)) {
                    TextComposables.composableSlot34.invoke(this, currentComposer, 0)
                }
            }
        }
    }
}
