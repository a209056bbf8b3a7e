/*
 * Draws one booking card as a plain (Composer, Int) function. Inside 12dp padding, the customer's
 * name sits in bold above a smaller secondary line with the date and booked time.
 */
package app.ui.salon

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.lanrevex.app.data.model.Booking
import i2.ColorTokens

/** The content of one booking-list card (M0.BookingListItemLambda): the customer and the booked time. */
class BookingCardContent2(private val booking: Booking, private val kind: Int) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) = components.runOn(composer) {
        Column(Modifier.padding(12.dp)) {
            Text(booking.customerName, color = ColorTokens.textPrimary, fontSize = 14.sp, fontWeight = FontWeight.SemiBold)
            // The time part uses displayTime unless it is blank, and then falls back to the raw
            // time. For example, a displayTime of spaces with a time of 14:30 prints the date
            // followed by " · 14:30".
            Text(
                "${booking.date} · ${booking.displayTime.takeIf { it.isNotBlank() } ?: booking.time}",
                color = ColorTokens.textSecondary, fontSize = 12.sp,
            )
        }
    }
}
