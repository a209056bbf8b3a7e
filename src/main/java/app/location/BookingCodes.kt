/*
 * Turns a booking into a four-digit code, and checks typed or scanned input against that code and
 * the booking's own identifiers.
 */
package app.location

import com.lanrevex.app.data.model.Booking

object BookingCodes {
    private val bookingCodePattern = Regex("(\\d{4})")
    private val fourDigitPattern = Regex("\\d{4}")

    /**
     * A null booking yields "0000". Otherwise the first run of four digits wins, taken from the
     * booking code, or from the id when there is no code; e.g. "BK20481" gives "2048".
     */
    fun deriveBookingCode(row: Booking?): String {
        if (row == null) return "0000"

        val legacySource = row.bookingCode ?: row.id
        bookingCodePattern.find(legacySource)?.value?.let { return it }

        var source = row.id
        if (source.isBlank()) source = row.bookingCode ?: "1000"
        // With no four digits, a rolling hash (each step times 31 plus the char code) is folded
        // into four digits; e.g. "ab" gives 97, then 3105, and 3105 % 9000 + 1000 = "4105".
        var hash = 0
        for (ch in source) {
            hash = (hash shl 5) - hash + ch.code
        }
        return (kotlin.math.abs(hash) % 9000 + 1000).toString()
    }

    /**
     * Tries each accepted form in turn: the derived code; a "1CUT-VERIFY:" payload (prefix in any
     * case) equal to the code, booking code or id; the first four digits in the input; the booking
     * code ignoring case; or the raw id.
     */
    fun matchesBooking(input: String?, row: Booking?): Boolean {
        if (row == null || input.isNullOrBlank()) return false
        val code = deriveBookingCode(row)
        val cleanInput = input.trim()
        if (cleanInput == code) return true

        val upper = cleanInput.uppercase()
        if (upper.startsWith("1CUT-VERIFY:")) {
            val parts = cleanInput.split(":")
            val parsed = parts.getOrNull(1)?.trim()
            if (parsed == code || parsed == row.bookingCode || parsed == row.id) return true
        }

        val digits = fourDigitPattern.find(cleanInput)?.value
        if (digits == code) return true

        val rowCodeUpper = row.bookingCode?.trim()?.uppercase()
        if (!rowCodeUpper.isNullOrBlank() && cleanInput.uppercase() == rowCodeUpper) return true
        return cleanInput == row.id
    }

    /** Other names the dashboard uses for the two rules above. */
    fun shortCode(row: Booking?): String = deriveBookingCode(row)

    fun matches(input: String?, row: Booking?): Boolean = matchesBooking(input, row)
}
