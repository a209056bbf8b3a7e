package util

import app.location.BookingCodes
import com.lanrevex.app.data.model.Booking

/** The booking list's name for the 4-digit pass number (BookingCodes.deriveBookingCode). */
object PassCodes {
    fun passNumber(booking: Booking?): String = BookingCodes.deriveBookingCode(booking)
}
