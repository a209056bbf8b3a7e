/*
 * Draws a booking card in Compose in two layers. The private overload lays out the status chip,
 * the date and time, the customer, the service and staff line, the price, and the View, Call and
 * Cancel buttons. The public overload wraps it with an optional timer label above and an optional
 * row of pricing and payment slots below. It forwards onCheckIn, not onCustomerClick, as the View
 * handler. When no context is given it supplies LocalContext.current, so the inner card always has
 * a Context for the dial intent.
 */
package app.ui.salon

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.theme.AccentColor
import app.ui.theme.HighlightColor
import app.ui.theme.MutedColor
import app.ui.theme.OnAccentColor
import app.ui.theme.OutlineColor
import app.ui.theme.SurfaceMutedColor
import app.ui.theme.TextPrimaryColor
import app.ui.theme.TextSecondaryColor
import com.lanrevex.app.data.model.Booking

/**
 * Only the public overload below calls this, so its onCustomerClick parameter receives whatever
 * handler that overload forwards, which is onCheckIn.
 */
@Composable
private fun BookingCardContent(
    booking: Booking,
    showActions: Boolean,
    onCustomerClick: (Booking) -> Unit,
    context: Context,
    onCancelClick: (Booking) -> Unit
) {
    Column(
        modifier = Modifier.padding(14.dp),
        verticalArrangement = Arrangement.spacedBy(10.dp)
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top
        ) {
            Column(modifier = Modifier.weight(1f)) {
                Row(
                    horizontalArrangement = Arrangement.spacedBy(6.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Surface(
                        shape = RoundedCornerShape(6.dp),
                        color = if (showActions) Color(0x2238BDF8) else SurfaceMutedColor
                    ) {
                        Text(if (showActions) "UPCOMING" else "COMPLETED")
                    }
                    Text(
                        text = "${booking.date} · ${booking.displayTime.takeIf { it.isNotBlank() } ?: booking.time}",
                        color = AccentColor,
                        fontSize = 11.sp,
                        fontWeight = FontWeight.SemiBold
                    )
                }
                Spacer(Modifier.height(5.dp))
                val custName = booking.customerName.takeIf { it.isNotBlank() } ?: "Client"
                Text(
                    text = custName,
                    color = TextPrimaryColor,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold
                )
                Text(
                    text = "${booking.service?.name ?: "Grooming"} · ${booking.staff?.name ?: "Stylist"} (#${booking.staff?.chairNumber ?: 1})",
                    color = TextSecondaryColor,
                    fontSize = 12.sp
                )
            }
            Text(
                text = "₹${booking.totalPrice.toInt()}",
                color = HighlightColor,
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold
            )
        }
        Row(
            horizontalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            Button(
                onClick = { onCustomerClick(booking) },
                modifier = Modifier.weight(1f),
                shape = RoundedCornerShape(12.dp),
                colors = ButtonDefaults.buttonColors(containerColor = AccentColor, contentColor = OnAccentColor)
            ) {
                Text("View")
            }
            // Call appears only for a non-blank phone, and ACTION_DIAL opens the dialer with the
            // number filled in rather than placing the call.
            if (booking.customerPhone.isNotBlank()) {
                OutlinedButton(
                    onClick = {
                        context.startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:${booking.customerPhone}")))
                    },
                    shape = RoundedCornerShape(12.dp),
                    border = BorderStroke(1.dp, OutlineColor)
                ) {
                    Text("Call")
                }
            }
            // Cancel is drawn whatever showActions is, so completed bookings offer it as well.
            OutlinedButton(
                onClick = { onCancelClick(booking) },
                shape = RoundedCornerShape(12.dp),
                border = BorderStroke(1.dp, MutedColor.copy(alpha = 0.55f))
            ) {
                Text("Cancel")
            }
        }
    }
}

/**
 * The card as the list items use it: the running-session timer above the card, and the pricing
 * and payment slots below it.
 */
@Composable
fun BookingCardContent(
    booking: Booking,
    showActions: Boolean,
    onCustomerClick: (Booking) -> Unit,
    onCheckIn: (Booking) -> Unit = onCustomerClick,
    context: Context? = null,
    pricingComponent: (@Composable () -> Unit)? = null,
    paymentComponent: (@Composable () -> Unit)? = null,
    onCancelClick: (Booking) -> Unit = {},
    elapsedTimerLabel: String? = null,
) {
    Column {
        // With a non-null label, the result of IconLabelContent(0, label) is invoked, so it is
        // drawn above the card; with null, nothing is added.
        if (elapsedTimerLabel != null) IconLabelContent(0, elapsedTimerLabel)()
        // The View button will call onCheckIn, which defaults to onCustomerClick when the caller
        // leaves it out.
        BookingCardContent(
            booking, showActions, onCheckIn, context ?: androidx.compose.ui.platform.LocalContext.current, onCancelClick
        )
        // The slot row exists only if at least one slot is given. With both, SpaceBetween places
        // pricing at the start and payment at the end.
        if (pricingComponent != null || paymentComponent != null) {
            Row(
                modifier = Modifier.fillMaxWidth().padding(start = 14.dp, end = 14.dp, bottom = 12.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                pricingComponent?.invoke()
                paymentComponent?.invoke()
            }
        }
    }
}
