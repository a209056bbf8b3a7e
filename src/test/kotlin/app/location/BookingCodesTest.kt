/*
 * Checks how booking pass codes are derived and matched. The derived code is the first four-digit
 * run in bookingCode, a value from the id when there is none, and 0000 for a null booking. A pass
 * matches on the code with spaces trimmed, a verify payload carrying the booking code, the booking
 * code in any case, or the id.
 */
package app.location

import com.lanrevex.app.data.model.Booking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class BookingCodesTest {
    private val booking = Booking(id = "bk_abc", bookingCode = "CUT-4821-X")

    @Test
    fun codeIsTheFirstFourDigitRunElseAHashOfTheId() {
        assertEquals("4821", BookingCodes.deriveBookingCode(booking))
        // An empty bookingCode has no digit run, so the code is derived from the id "ab".
        assertEquals("4105", BookingCodes.deriveBookingCode(Booking(id = "ab", bookingCode = "")))
        assertEquals("0000", BookingCodes.deriveBookingCode(null))
    }

    @Test
    fun passAcceptsCodeQrPayloadBookingCodeAndId() {
        assertTrue(BookingCodes.matchesBooking(" 4821 ", booking))
        // The payload's text after the colon is the booking code, which is enough to match.
        assertTrue(BookingCodes.matchesBooking("1cut-verify:CUT-4821-X", booking))
        assertTrue(BookingCodes.matchesBooking("cut-4821-x", booking))
        assertTrue(BookingCodes.matchesBooking("bk_abc", booking))
        // A different four-digit code fails, and so does an empty input.
        assertFalse(BookingCodes.matchesBooking("1234", booking))
        assertFalse(BookingCodes.matchesBooking("", booking))
    }
}
