/*
 * Converts "HH:mm" strings to minutes since midnight and to 12-hour text, and reads the current
 * time and date in UTC.
 */
package app.location

import java.time.Instant
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.util.Locale

object TimeUtils {
    private val zone = ZoneId.of("UTC")
    private val dateFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd", Locale.US)
    private val pattern1 = DateTimeFormatter.ofPattern("h:mm a", java.util.Locale.US)
    private val pattern2 = DateTimeFormatter.ofPattern("h:mm:ss a", java.util.Locale.US)

    /**
     * Goes through toMinutes; e.g. "13:05" is 785 minutes, which is hour 13, shown as "1:05 PM",
     * and "00:30" shows as "12:30 AM". Blank input gives "09:00 AM".
     */
    fun to12Hour(time24: String?): String {
        if (time24.isNullOrBlank()) return "09:00 AM"
        val total = toMinutes(time24)
        val h = total / 60
        val m = total % 60
        val ampm = if (h >= 12) "PM" else "AM"
        val h12 = h % 12
        val hour12 = if (h12 == 0) 12 else h12
        return "${hour12}:${m.toString().padStart(2, '0')} $ampm"
    }

    /**
     * Only the first two characters after the first colon count as minutes, so "9:30:00" gives
     * 570. Unparsable parts count as 0.
     */
    fun toMinutes(time24: String?): Int {
        if (time24.isNullOrBlank()) return 0
        val parts = time24.trim().split(":")
        val h = parts.getOrNull(0)?.toIntOrNull() ?: 0
        val min = parts.getOrNull(1)?.take(2)?.toIntOrNull() ?: 0
        return h * 60 + min
    }

    fun currentMinutes(): Int {
        val now = ZonedDateTime.ofInstant(Instant.now(), zone)
        return now.hour * 60 + now.minute
    }

    fun todayDate(): String = ZonedDateTime.ofInstant(Instant.now(), zone).toLocalDate().format(dateFormatter)
}
