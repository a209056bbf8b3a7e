/*
 * Renders a running session as a highlighted card whose label shows the time elapsed since the
 * session started. The start time comes from uiState.activeTimers, keyed by booking id, and the
 * current time from uiState.tickNowMs. The label therefore changes only when the state supplies a
 * new tick.
 */
package app.ui.salon

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.lanrevex.app.data.model.Booking
import java.util.Locale

private class BookingTimerItem(
    private val bookings: ArrayList<Booking>,
    private val uiState: BookingScreenState,
    private val onClick: (Booking) -> Unit
) {
    @Composable
    operator fun invoke(scope: Any, index: Int) {
        val booking = bookings[index]
        val startTime = uiState.activeTimers[booking.id]
        // A booking with no entry in activeTimers shows 0m 00s.
        val elapsedMs = if (startTime != null) uiState.tickNowMs - startTime else 0L
        // A negative span, such as a tick older than the start, is clamped to zero; integer
        // division drops leftover milliseconds.
        val elapsedSecs = (elapsedMs / 1000L).coerceAtLeast(0L)
        val displayMins = elapsedSecs / 60L
        val displaySecs = elapsedSecs % 60L
        // Example: 125000 ms gives 125 s, which is shown as 2m 05s. Locale.US keeps the digits
        // ASCII.
        val timerLabel = "%dm %02ds".format(
            Locale.US,
            displayMins,
            displaySecs
        )
        // Running session card with the elapsed time since the session started
        Surface(
            modifier = Modifier.fillMaxWidth(),
            shape = RoundedCornerShape(18.dp),
            color = LanreVexColors.SurfaceLight,
            border = BorderStroke(1.5.dp, LanreVexColors.Primary)
        ) {
            BookingCardContent(
                booking = booking,
                showActions = true,
                onCustomerClick = onClick,
                elapsedTimerLabel = timerLabel
            )
        }
    }
}
