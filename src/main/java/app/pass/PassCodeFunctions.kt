package app.pass

import app.location.BookingCodes
import com.lanrevex.app.data.model.Booking

// The QR check-in's names for the pass-code rules in app.location.BookingCodes.

fun deriveBookingCode(row: Booking?): String = BookingCodes.deriveBookingCode(row)

fun matchesBooking(input: String?, row: Booking?): Boolean = BookingCodes.matchesBooking(input, row)
