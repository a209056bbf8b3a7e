/*
 * Bundles a finished booking, an optional next one, saved minutes and a sending flag.
 */
package app.ui.salon

import com.lanrevex.app.data.model.Booking

data class FinishedEarlyPrompt(
    val completedBooking: Booking,
    val nextBooking: Booking?,
    val minutesSaved: Int,
    val inviteSending: Boolean
)
