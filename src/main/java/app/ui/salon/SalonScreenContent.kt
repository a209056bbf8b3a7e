/*
 * Builds the partner dashboard's lazy list: invoking the object with a LazyListScope adds rows in
 * a fixed top-to-bottom order. The header, desk menu, service menu, bookings header, services
 * header and bottom spacer are always added. Banners and sections are added only when their
 * condition holds: emergency closure, a rating under 10.0, a non-empty queue, staff, completed
 * bookings or extra services. Empty bookings and shop services get a placeholder row instead. The
 * constructor only stores inputs, and all the work happens in invoke.
 */
package app.ui.salon

import android.content.Context
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import com.lanrevex.app.data.model.BarberShop
import com.lanrevex.app.data.model.Booking
import com.lanrevex.app.data.model.Service
import com.lanrevex.app.data.model.Staff

/**
 * Implementing (LazyListScope) -> Unit lets an instance be passed where LazyColumn content is
 * expected.
 */
class SalonScreenContent(
   private val shop: BarberShop,
   private val rating: Double,
   private val state: PartnerUiState,
   private val staff: ArrayList<Staff>,
   private val bookings: ArrayList<Booking>,
   private val services: List<Service>,
   private val onEmergencyAction: () -> Unit,
   private val onLowRatingAction: () -> Unit,
   private val onQueueAction: () -> Unit,
   private val onBookAction: () -> Unit,
   private val scrollState: MutableState<Boolean>,
   private val onStaffClick: (Staff) -> Unit,
   private val onBookingClick: (Booking) -> Unit,
   private val context: Context,
   private val onPassClick: (Booking) -> Unit,
   private val onServiceClick: (Service) -> Unit,
   private val completed: List<Booking> = emptyList()
) : (LazyListScope) -> Unit {
   override operator fun invoke(LazyColumn: LazyListScope) {
      LazyColumn.item { DashboardHeader() }

      if (shop.effectiveEmergencyClosed()) {
         LazyColumn.item { EmergencyClosedBanner(onAction = onEmergencyAction) }
      }

      // A rating of 9.5 shows the warning; 10.0 and above do not.
      if (rating < 10.0) {
         LazyColumn.item { LowRatingWarning(rating = rating, onAction = onLowRatingAction) }
      }

      if (state.queueCount > 0) {
         LazyColumn.item { QueueSectionItem(state = state, onQueueAction = onQueueAction) }
      }

      LazyColumn.item { DeskMenuRow(onBookAction, scrollState) }
      LazyColumn.item { ServiceMenuItemContent(shop, state.breakModeRemainingSecs, onBookAction, scrollState, onQueueAction, scrollState) }

      if (staff.isNotEmpty()) {
         LazyColumn.item { BookingTimerItem(occupiedStaff = staff) }
         // Each staff row is keyed by the item's hashCode, so its composition state follows the
         // item when the list changes.
         LazyColumn.items(
            count = staff.size,
            key = { staff[it].hashCode() }
         ) { index ->
            StaffItemContent(member = staff[index], state = state, onClick = onStaffClick)
         }
      }

      LazyColumn.item { BookingsHeader(bookings = bookings) }

      if (bookings.isEmpty()) {
         LazyColumn.item { NoBookingsPlaceholder() }
      } else {
         LazyColumn.items(
            count = bookings.size,
            key = { bookings[it].hashCode() }
         ) { index ->
            BookingItemsContent(
               booking = bookings[index],
               onBookingClick = onBookingClick,
               context = context,
               onPassClick = onPassClick
            )
         }
      }

      // Today's finished clients, under their own header, once there are any.
      if (completed.isNotEmpty()) {
         // The second argument picks what PartnerComposables renders: 1 with the whole list for
         // the header, 2 with one booking per row below.
         LazyColumn.item { app.booking.PartnerComposables(completed, 1).invoke(this, currentComposer, 0) }
         LazyColumn.items(count = completed.size, key = { completed[it].hashCode() }) { index ->
            app.booking.PartnerComposables(completed[index], 2).invoke(this, currentComposer, 0)
         }
      }

      LazyColumn.item { ServicesHeader(shop = shop, expandedStaffId = scrollState) }

      // Checks the shop's own services; the separate services parameter feeds only the extra
      // section further down.
      if (shop.services.isEmpty()) {
         LazyColumn.item { NoServicesPlaceholder() }
      } else {
         val shopServices = shop.services
         // A ServiceItemContent is built for each row and invoked with the item scope and that
         // row's index.
         LazyColumn.items(
            count = shopServices.size,
            key = { shopServices[it].hashCode() }
         ) { index ->
            ServiceItemContent(shopServices, onServiceClick)(this, index)
         }
      }

      // Extra services get their header and rows only when the list is non-empty, with no
      // placeholder.
      if (services.isNotEmpty()) {
         LazyColumn.item { ExtraServicesHeader(services = services) }
         LazyColumn.items(
            count = services.size,
            key = { services[it].hashCode() }
         ) { index ->
            ExtraServiceItem(service = services[index])
         }
      }

      // The spacer is added last so it always closes the list.
      LazyColumn.item { BottomSpacer() }
   }
}
