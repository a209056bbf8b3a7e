package app.ui.salon

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.location.TimeUtils
import app.ui.theme.AccentColor
import app.ui.theme.OnAccentColor
import app.ui.theme.TextPrimaryColor
import app.ui.theme.TextSecondaryColor
import com.lanrevex.app.data.model.BarberShop
import com.lanrevex.app.data.model.Service
import com.lanrevex.app.data.model.Staff

/** A customer's review of the shop. */
data class Review(val customerName: String, val rating: Int, val comment: String)

/** One stylist's booked times for the day. */
data class StaffSchedule(val staff: Staff, val times: List<String>)

/** The add-service switch of each shop's desk, kept across recompositions of the list. */
private val addServiceSwitches = HashMap<String, MutableState<Boolean>>()

internal fun addServiceSwitch(shopId: String): MutableState<Boolean> =
    addServiceSwitches.getOrPut(shopId) { mutableStateOf(false) }

/**
 * The desk list of a loaded shop: the sections of SalonScreenContent with the desk's callbacks.
 * radius is the partner credit balance (the low-balance warning shows below ₹10); upcoming
 * (confirmed or running) bookings are listed, then today's completed ones. onAction gets a booking
 * id to cancel, onNavigate a booking id to check in, onPick a stylist id, onSelect a service to toggle.
 */
@Suppress("UNUSED_PARAMETER")
fun LazyListScope.ShopLazyContent(
    shop: BarberShop,
    radius: Double,
    state: PartnerUiState,
    onBookClick: () -> Unit,
    onCheckIn: () -> Unit,
    onCancel: () -> Unit,
    onDismiss: () -> Unit,
    items: ArrayList<Service>,
    onSelect: (Service) -> Unit,
    reviews: ArrayList<Review>,
    onNavigate: (String) -> Unit,
    context: Context,
    onAction: (String) -> Unit,
    onPick: (String) -> Unit,
    schedules: List<StaffSchedule>,
    messageState: State<String?>,
) {
    val upcoming = state.bookings.filter { it.status == "CONFIRMED" || it.status == "IN_PROGRESS" }
    SalonScreenContent(
        shop = shop,
        rating = radius,
        state = state,
        staff = ArrayList(shop.staff),
        bookings = ArrayList(upcoming),
        services = items,
        onEmergencyAction = onCancel,
        onLowRatingAction = onDismiss,
        onQueueAction = onCheckIn,
        onBookAction = onBookClick,
        scrollState = addServiceSwitch(shop.id),
        onStaffClick = { staff: Staff -> onPick(staff.id) },
        onBookingClick = { booking -> onAction(booking.id) },
        context = context,
        onPassClick = { booking -> onNavigate(booking.id) },
        onServiceClick = onSelect,
        completed = state.bookings.filter { it.status == "COMPLETED" && it.date == TimeUtils.todayDate() },
    ).invoke(this)
}

/** Shown when the shop could not be loaded; Retry Sync asks for a reload. */
@Composable
fun ShopUnavailableContent(onRetry: () -> Unit) {
    Column(
        modifier = Modifier.padding(20.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        Text("Salon details unavailable", color = TextPrimaryColor, fontSize = 16.sp, fontWeight = FontWeight.Bold)
        Text("We could not load your salon from the server.", color = TextSecondaryColor, fontSize = 12.sp)
        Button(
            onClick = onRetry,
            colors = ButtonDefaults.buttonColors(containerColor = AccentColor, contentColor = OnAccentColor)
        ) {
            TextComposables.composableSlot02.invoke(this, currentComposer, 0)
        }
    }
}
