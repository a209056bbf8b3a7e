package app.repository

import com.lanrevex.app.data.model.Booking

/** Outcome of a booking change (status, invite, walk-in block); message is the server's text. */
data class BookingUpdateResult(
    val success: Boolean,
    val booking: Booking? = null,
    val message: String? = null,
    val error: String? = null
)
