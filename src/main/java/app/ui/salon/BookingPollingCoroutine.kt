/*
 * bookingPolling runs an endless loop inside coroutineScope, so it stops only when the coroutine
 * that launched it is cancelled. Each pass waits first, then skips if no shop is loaded. Otherwise
 * it fetches bookings and the wallet at the same time, passes the new list to
 * handleBookingUpdates, and writes the bookings, the wallet and a map of when each in-progress
 * booking was first seen into uiState in a single update. BookingPollingCoroutine wraps the loop
 * as a CoroutineScope block so it can be launched.
 */
package app.ui.salon

import android.content.Context
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update

// Refreshes the shop's bookings and wallet every six seconds
suspend fun bookingPolling(
	viewModel: PartnerDashboardViewModel,
	context: Context,
) = coroutineScope {
	while (true)
	{
		delay(6000L)
		// continue goes back to the delay, so with no shop loaded the loop just checks again six
		// seconds later.
		val shopId = viewModel.uiState.value.shop?.id ?: continue

		val bookingsRequest 	= async { viewModel.repository.fetchBookings(shopId) }
		val walletRequest 	= async { refreshWallet(viewModel, shopId) }
		val pendingBookings 	= bookingsRequest.await()
		val wallet 		= walletRequest.await()

		viewModel.handleBookingUpdates(context, pendingBookings)

		// Remember when each in-progress booking was first seen
		val updated 	= viewModel.uiState.value.knownBookings.toMutableMap()
		val currentTime = System.currentTimeMillis()

		pendingBookings.filter { item -> item.status == "IN_PROGRESS" }
			.forEach { item -> if (item.id !in updated) updated[item.id] = currentTime }

		val activeBookingIds = pendingBookings.filter { item -> item.status == "IN_PROGRESS" }
			.map { item -> item.id }

		// Bookings that are no longer in progress are dropped from the map. If one later returns
		// to IN_PROGRESS, it gets a new timestamp.
		updated.keys.retainAll(activeBookingIds.toSet())

		// A null wallet keeps the previous walletInfo rather than clearing it.
		viewModel.uiState.update { previousState ->
			previousState.copy(
				bookings 	= pendingBookings,
				walletInfo 	= wallet ?: previousState.walletInfo,
				knownBookings 	= updated
			)
		}
	}
}

/** The poll as the coroutine block RefreshSessionCoroutine launches (the continuation is unused). */
@Suppress("UNUSED_PARAMETER")
fun BookingPollingCoroutine(
	viewModel: PartnerDashboardViewModel,
	context: Context,
	completion: kotlin.coroutines.Continuation<*>?,
): suspend kotlinx.coroutines.CoroutineScope.() -> Unit = { bookingPolling(viewModel, context) }
