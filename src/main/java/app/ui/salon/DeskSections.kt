/*
 * Builds the partner desk's composable sections: the captions and headers, the closure and
 * low-credit banners, the chair and booking cards, the service rows, a badge and a price summary.
 * Several sections sit in DeskCard, a full-width rounded surface whose border tint marks the
 * section's tone. Every section takes its data as parameters. Taps are handed to the callbacks it
 * receives, and DeskMenuRow also flips the addService flag it is given. Button labels and
 * empty-list placeholders come from TextComposables slots, which are invoked with the current
 * composer.
 */
package app.ui.salon

import android.content.Context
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
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.theme.AccentColor
import app.ui.theme.BorderColor
import app.ui.theme.CardSurface
import app.ui.theme.ErrorColor
import app.ui.theme.HighlightColor
import app.ui.theme.MutedColor
import app.ui.theme.OnAccentColor
import app.ui.theme.SuccessColor
import app.ui.theme.TextPrimaryColor
import app.ui.theme.TextSecondaryColor
import app.ui.theme.WarningColor
import com.lanrevex.app.data.model.BarberShop
import com.lanrevex.app.data.model.Booking
import com.lanrevex.app.data.model.Service
import com.lanrevex.app.data.model.Staff
import java.util.Locale

// The sections of the partner desk, in the order SalonScreenContent lays them out. The button and
// placeholder contents are the holder slots of TextComposables.

/** The screens' name for the desk state. */
typealias BookingScreenState = PartnerUiState

/**
 * A fixed accent caption for the top of the desk; it reads no state.
 */
@Composable
fun DashboardHeader() {
    Text(
        "LIVE PARTNER DESK",
        color = AccentColor,
        fontSize = 11.sp,
        fontWeight = FontWeight.Bold,
        modifier = Modifier.padding(top = 4.dp)
    )
}

/**
 * Shared frame of the plain sections: full width, 18dp corners and the card surface, with a 1dp
 * border in tint. Banners pass ErrorColor or WarningColor, and other sections keep the neutral
 * BorderColor.
 */
@Composable
private fun DeskCard(tint: androidx.compose.ui.graphics.Color = BorderColor, content: @Composable () -> Unit) {
    Surface(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(18.dp),
        color = CardSurface,
        border = BorderStroke(1.dp, tint)
    ) {
        // The column spaces children 8dp apart inside 14dp padding, so callers add no spacers
        // between lines.
        Column(Modifier.padding(14.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) { content() }
    }
}

/** Today's emergency closure; the button reopens the salon. */
@Composable
fun EmergencyClosedBanner(onAction: () -> Unit) {
    DeskCard(ErrorColor) {
        Text("Salon Closed Today (Emergency Off)", color = ErrorColor, fontSize = 14.sp, fontWeight = FontWeight.Bold)
        Text("Customers cannot book today's slots until you reopen.", color = TextSecondaryColor, fontSize = 12.sp)
        // The button only calls onAction; the reopening itself happens wherever the caller sends
        // it.
        Button(onClick = onAction, colors = ButtonDefaults.buttonColors(containerColor = ErrorColor)) {
            TextComposables.composableSlot04.invoke(this, currentComposer, 0)
        }
    }
}

/** Partner credits below ₹10: online bookings stop until the wallet is recharged. */
@Composable
fun LowRatingWarning(rating: Double, onAction: () -> Unit) {
    // The banner shows whenever it is called, because the caller decides whether the balance is
    // low. The amount is cut to a whole number, so 9.99 prints as ₹9.
    DeskCard(WarningColor) {
        Text("Low Partner Credits: ₹${rating.toInt()}", color = WarningColor, fontSize = 14.sp, fontWeight = FontWeight.Bold)
        Text("Recharge to keep accepting online bookings.", color = TextSecondaryColor, fontSize = 12.sp)
        Button(onClick = onAction, colors = ButtonDefaults.buttonColors(containerColor = WarningColor)) {
            TextComposables.composableSlot05.invoke(this, currentComposer, 0)
        }
    }
}

@Composable
fun QueueSectionItem(state: PartnerUiState, onQueueAction: () -> Unit) {
    DeskCard {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // The count is printed as given: a queueCount of 0 still reads "0 client(s) waiting in
            // queue".
            Text(
                "${state.queueCount} client(s) waiting in queue",
                color = TextPrimaryColor, fontSize = 14.sp, fontWeight = FontWeight.SemiBold,
                modifier = Modifier.weight(1f)
            )
            OutlinedButton(onClick = onQueueAction) { Text("View", color = AccentColor) }
        }
    }
}

/** The desk's menu row: the walk-in blocker and the add-service switch. */
@Composable
fun DeskMenuRow(onBook: () -> Unit, addService: MutableState<Boolean>) {
    Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(10.dp)) {
        Button(
            onClick = onBook,
            modifier = Modifier.weight(1f),
            colors = ButtonDefaults.buttonColors(containerColor = AccentColor, contentColor = OnAccentColor)
        ) {
            TextComposables.composableSlot07.invoke(this, currentComposer, 0)
        }
        // Inverts the caller's flag on each tap, so two taps restore the original value.
        // ServicesHeader shows "Adding…" from a flag of the same type only when it is handed this
        // same state.
        OutlinedButton(onClick = { addService.value = !addService.value }, modifier = Modifier.weight(1f)) {
            TextComposables.composableSlot08.invoke(this, currentComposer, 0)
        }
    }
}

@Composable
fun BookingTimerItem(occupiedStaff: ArrayList<Staff>) {
    // The count comes from the occupiedStaff list passed in, not from the stylists in the desk
    // state.
    Text(
        "LIVE CHAIRS (${occupiedStaff.size})",
        color = AccentColor, fontSize = 11.sp, fontWeight = FontWeight.Bold
    )
}

/**
 * One stylist's chair; while a session runs on it, the active-cut card with the elapsed time, whose
 * Mark Done hands the chair's stylist to onClick.
 */
@Composable
fun StaffItemContent(member: Staff, state: PartnerUiState, onClick: (Staff) -> Unit) {
    // Takes the first IN_PROGRESS booking tied to this stylist, and a later one on the same chair
    // is not shown. With no match, the chair is drawn as free.
    val running = state.bookings.firstOrNull { it.staffId == member.id && it.status == "IN_PROGRESS" }
    // activeTimers maps a booking id to its start in milliseconds, the same unit as tickNowMs. A
    // booking without an entry leaves start null.
    val start = running?.let { state.activeTimers[it.id] }
    // The border turns to the success colour while a session runs and stays neutral otherwise.
    Surface(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(14.dp),
        color = CardSurface,
        border = BorderStroke(1.dp, if (running != null) SuccessColor else BorderColor)
    ) {
        if (running != null) {
            // Whole seconds since the start, measured against the ticking clock in state. The
            // result is clamped at zero, so a start later than tickNowMs gives 0 rather than a
            // negative time.
            val secs = if (start != null) ((state.tickNowMs - start) / 1000L).coerceAtLeast(0L) else null
            // For example, 754 seconds gives "12m 34s" (754 / 60 = 12, 754 % 60 = 34). Locale.US
            // keeps the digits ASCII, and with no start time the card reads ACTIVE.
            val elapsed = if (secs == null) "ACTIVE" else "%dm %02ds".format(Locale.US, secs / 60, secs % 60)
            app.prompt.BookingCardContent(running, elapsed) { onClick(member) }
        } else Row(Modifier.padding(12.dp), verticalAlignment = Alignment.CenterVertically) {
            BookingItemContent(1, member, false)
            Spacer(Modifier.weight(1f))
            Text("FREE", color = MutedColor, fontSize = 12.sp, fontWeight = FontWeight.Bold)
        }
    }
}

@Composable
fun BookingsHeader(bookings: ArrayList<Booking>) {
    Text("UPCOMING BOOKINGS (${bookings.size})", color = AccentColor, fontSize = 11.sp, fontWeight = FontWeight.Bold)
}

@Composable
fun NoBookingsPlaceholder() {
    DeskCard { TextComposables.composableSlot10.invoke(currentComposer, 0) }
}

/** One booking: the card (view, call, cancel) and, for a confirmed one, the pass check. */
@Composable
fun BookingItemsContent(booking: Booking, onBookingClick: (Booking) -> Unit, context: Context, onPassClick: (Booking) -> Unit) {
    Surface(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(18.dp),
        color = CardSurface,
        border = BorderStroke(1.dp, BorderColor)
    ) {
        Column {
            // Actions are hidden once the status is COMPLETED. A tap on the customer goes to
            // onPassClick, and a tap on cancel goes to onBookingClick.
            BookingCardContent(
                booking = booking,
                showActions = booking.status != "COMPLETED",
                onCustomerClick = onPassClick,
                context = context,
                onCancelClick = onBookingClick,
            )
            // Only a CONFIRMED booking gets the full-width pass-check button, which also calls
            // onPassClick with this booking.
            if (booking.status == "CONFIRMED") {
                Button(
                    onClick = { onPassClick(booking) },
                    modifier = Modifier.fillMaxWidth().padding(start = 14.dp, end = 14.dp, bottom = 14.dp),
                    colors = ButtonDefaults.buttonColors(containerColor = SuccessColor, contentColor = OnAccentColor)
                ) {
                    TextComposables.composableSlot12.invoke(this, currentComposer, 0)
                }
            }
        }
    }
}

@Composable
fun ServicesHeader(shop: BarberShop, expandedStaffId: MutableState<Boolean>) {
    Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        Text(
            "PUBLISHED SERVICE MENU (${shop.services.size})",
            color = AccentColor, fontSize = 11.sp, fontWeight = FontWeight.Bold, modifier = Modifier.weight(1f)
        )
        // While the flag is true, "Adding…" appears beside the service count.
        if (expandedStaffId.value) {
            Text("Adding…", color = HighlightColor, fontSize = 11.sp)
        }
    }
}

@Composable
fun NoServicesPlaceholder() {
    DeskCard { TextComposables.composableSlot15.invoke(currentComposer, 0) }
}

/** Name, duration and price of a service; the icon hands the service to onClick (delete/toggle). */
@Composable
fun ServiceCardContent(service: Service, onClick: (Service) -> Unit) {
    Row(Modifier.padding(12.dp), verticalAlignment = Alignment.CenterVertically) {
        Column(Modifier.weight(1f)) {
            // Inactive services are drawn in the muted colour, so hidden ones stand apart from
            // live ones.
            Text(service.name, color = if (service.isActive) TextPrimaryColor else MutedColor, fontSize = 14.sp,
                fontWeight = FontWeight.SemiBold)
            Text("${service.category} · ${service.durationMinutes} min", color = TextSecondaryColor, fontSize = 11.sp)
        }
        // The price is cut to whole rupees, so 249.9 prints as ₹249.
        Text("₹${service.price.toInt()}", color = HighlightColor, fontSize = 14.sp, fontWeight = FontWeight.Bold)
        // The icon hands the whole service to onClick; the caller chooses which action follows.
        IconButton(onClick = { onClick(service) }) {
            TextComposables.composableSlot17.invoke(currentComposer, 0)
        }
    }
}

@Composable
fun ExtraServicesHeader(services: List<Service>) {
    Text("MORE SERVICES (${services.size})", color = AccentColor, fontSize = 11.sp, fontWeight = FontWeight.Bold)
}

@Composable
fun ExtraServiceItem(service: Service) {
    DeskCard {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(service.name, color = TextPrimaryColor, fontSize = 13.sp, modifier = Modifier.weight(1f))
            Text("₹${service.price.toInt()}", color = HighlightColor, fontSize = 13.sp, fontWeight = FontWeight.Bold)
        }
    }
}

@Composable
fun BottomSpacer() {
    // Leaves 96dp of empty room after the last section of the desk.
    Spacer(Modifier.height(96.dp))
}

/** An icon with its label (chip options). */
data class LabeledIcon(val icon: ImageVector, val label: String)

enum class BadgeStyle { SUCCESS, WARNING, ERROR }

@Composable
fun Badge(style: BadgeStyle, text: String) {
    // The when covers every BadgeStyle without an else. A new style therefore fails to compile
    // until it gets a colour here.
    val color = when (style) {
        BadgeStyle.SUCCESS -> SuccessColor
        BadgeStyle.WARNING -> WarningColor
        BadgeStyle.ERROR -> ErrorColor
    }
    // The fill is the style colour at 15% alpha, while the border and text use the full colour.
    Surface(shape = RoundedCornerShape(6.dp), color = color.copy(alpha = 0.15f), border = BorderStroke(1.dp, color)) {
        Text(text, color = color, fontSize = 10.sp, fontWeight = FontWeight.Bold,
            modifier = Modifier.padding(horizontal = 7.dp, vertical = 3.dp))
    }
}

/** Price and platform fee of a booking. */
@Composable
fun BookingPricingSummary(booking: Booking) {
    Column {
        // The total is cut to whole rupees, so 350.75 prints as "₹350 at counter".
        Text("₹${booking.totalPrice.toInt()} at counter", color = HighlightColor, fontSize = 13.sp, fontWeight = FontWeight.Bold)
        // The fee line appears only when platformFee is non-null, and a zero fee still prints as
        // ₹0.
        booking.platformFee?.let { Text("Platform fee ₹${it.toInt()}", color = MutedColor, fontSize = 11.sp) }
    }
}
