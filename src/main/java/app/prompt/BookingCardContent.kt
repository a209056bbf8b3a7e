/*
 * Composables for a salon partner screen: a search field's trailing icon, the card for an active
 * booking, a row for a pending top-up payment and an emergency-closure toggle. Each one only draws
 * what it is given and passes taps back through caller lambdas or caller-owned MutableState. None
 * of them keeps state of its own, so the caller must update its state before a change shows up
 * here.
 */
package app.prompt

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.salon.PartnerUiState
import app.ui.theme.Accent
import app.ui.theme.ActiveText
import app.ui.theme.AlertText
import app.ui.theme.Danger
import app.ui.theme.Highlight
import app.ui.theme.OnAccent
import app.ui.theme.TextPrimary
import app.ui.theme.TextSecondary
import app.ui.theme.WarningText
import com.lanrevex.app.data.model.BarberShop
import com.lanrevex.app.data.model.Booking

// Trailing slot of a search field: a spinner while loading, a clear button once text is entered.
@Composable
fun SearchFieldTrailingIcon(
    isLoading: MutableState<Boolean>,
    query: MutableState<String>,
    result: MutableState<String>
) {
    // Loading wins over text: while isLoading is true the clear button stays hidden even if the
    // query has text. When it is neither loading nor holding text, the slot draws nothing.
    if (isLoading.value) {
        CircularProgressIndicator(
            modifier = Modifier.size(16.dp),
            color = Accent,
            strokeWidth = 2.dp
        )
    } else if (query.value.length > 0) {
        // Clearing resets both query and result, so an old result does not stay next to an empty
        // field. isLoading is not touched here.
        IconButton(
            onClick = {
                query.value = ""
                result.value = ""
            }
        ) {
            Icon(Icons.Filled.Close, contentDescription = "Clear")
        }
    }
}

/**
 * Shows one in-progress booking with a Mark Done button. The button hands the whole booking to
 * onUpdateStatus, and the caller decides which status change that means.
 */
@Composable
fun BookingCardContent(
    booking: Booking,
    badgeText: String,
    onUpdateStatus: (Booking) -> Unit
) {
    Column(
        modifier = Modifier.padding(14.dp),
        verticalArrangement = Arrangement.spacedBy(10.dp)
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Column(modifier = Modifier.weight(1f)) {
                // The chair shows as #1 when the booking has no staff or the staff has no
                // chairNumber.
                Text(
                    text = "🟢 CHAIR #${booking.staff?.chairNumber ?: 1} · ACTIVE CUT",
                    color = ActiveText,
                    fontSize = 10.sp,
                    fontWeight = FontWeight.Bold
                )
                // A blank name, including one made only of spaces, shows as "Customer".
                Text(
                    text = booking.customerName.ifBlank { "Customer" },
                    color = TextPrimary,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold
                )
                // A missing service shows as "Salon Service". toInt() drops any fraction of the
                // price, so a price of 249.99 shows as ₹249.
                Text(
                    text = "${booking.service?.name ?: "Salon Service"} · ₹${booking.totalPrice.toInt()}",
                    color = TextSecondary,
                    fontSize = 12.sp
                )
            }
            // The caller supplies the badge text, so this card sets no badge wording of its own.
            Surface(
                shape = RoundedCornerShape(10.dp),
                color = OnAccent
            ) {
                Text(
                    text = badgeText,
                    modifier = Modifier.padding(horizontal = 8.dp, vertical = 4.dp)
                )
            }
        }
        Button(
            onClick = { onUpdateStatus(booking) },
            modifier = Modifier.fillMaxWidth().height(46.dp),
            shape = RoundedCornerShape(12.dp),
            colors = ButtonDefaults.buttonColors(
                containerColor = Highlight,
                contentColor = OnAccent
            )
        ) {
            Text("Mark Done")
        }
    }
}

/**
 * Precondition: state.pendingTopUp must not be null, because the !! below throws a
 * NullPointerException if it is. Show this only while a top-up is pending.
 */
@Composable
fun PendingTopUpContent(
    state: PartnerUiState,
    onVerify: () -> Unit,
    onCancel: () -> Unit
) {
    Column(
        modifier = Modifier.padding(12.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        Text(
            text = "Pending Razorpay Top-up: ₹" + state.pendingTopUp!!.amount.toInt(),
            color = WarningText,
            fontSize = 13.sp,
            fontWeight = FontWeight.SemiBold
        )
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            // Disabled while a verification is already running
            Button(
                onClick = onVerify,
                modifier = Modifier.weight(1f),
                enabled = !state.isVerifyingTopUp,
                colors = ButtonDefaults.buttonColors(
                    containerColor = Accent,
                    contentColor = OnAccent
                )
            ) {
                // The label follows the same isVerifyingTopUp flag as the enabled setting, so the
                // text reads "Verifying..." exactly while taps are blocked.
                Text(if (state.isVerifyingTopUp) "Verifying..." else "Verify Payment")
            }
            // Cancel stays enabled during verification, so the caller must handle a cancel that
            // arrives while a verify is still running.
            OutlinedButton(onClick = onCancel) {
                Text("Cancel")
            }
        }
    }
}

/**
 * Lets the shop toggle an emergency closure for the current day. The text, the colours and the
 * button label all depend on shop.effectiveEmergencyClosed(), which is called again for each one.
 */
@Composable
fun EmergencyClosureContent(
    shop: BarberShop,
    onToggleEmergency: (BarberShop, Boolean) -> Unit,
    isSaving: MutableState<Boolean>
) {
    Row(
        modifier = Modifier.padding(14.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Column(modifier = Modifier.weight(1f)) {
            Text(
                text = "Emergency Saloon Off (Today Only)",
                color = AlertText,
                fontSize = 13.sp,
                fontWeight = FontWeight.Bold
            )
            Text(
                text = if (shop.effectiveEmergencyClosed()) "Closed for today with apology banner."
                else "Pause online bookings for today only due to power cut / urgent need.",
                color = TextSecondary,
                fontSize = 11.sp
            )
        }
        // isSaving is set to true before the callback runs, and nothing here sets it back, so the
        // caller must clear it when the save ends. The callback gets the opposite of the current
        // state: an open shop sends true (close) and a closed shop sends false (reopen).
        Button(
            onClick = {
                isSaving.value = true
                onToggleEmergency(shop, !shop.effectiveEmergencyClosed())
            },
            colors = ButtonDefaults.buttonColors(
                containerColor = if (shop.effectiveEmergencyClosed()) Highlight else Danger,
                contentColor = if (shop.effectiveEmergencyClosed()) OnAccent else Color.White
            )
        ) {
            // "Reopen" pairs with the Highlight colour and "Close Today" with Danger, both chosen
            // by the same closed check.
            Text(if (shop.effectiveEmergencyClosed()) "Reopen" else "Close Today")
        }
    }
}
