/*
 * Renders one booking from a list as a rounded card, looked up by index. Whether the booking is a
 * walk-in decides both the border colour and whether BookingCardContent shows its actions. Pricing
 * and payment are passed in as small slot lambdas. The check-in callback serves both customer taps
 * and check-in, while the action callback is wired to cancel.
 */
package app.ui.salon

import android.content.Context
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.lanrevex.app.data.model.Booking

private class BookingItemContent(
    private val bookings: ArrayList<Booking>,
    private val onCheckIn: (Booking) -> Unit,
    private val context: Context,
    private val onAction: (Booking) -> Unit
) {
    @Composable
    operator fun invoke(scope: Any, index: Int) {
        // index must be valid for bookings, or the lookup throws IndexOutOfBoundsException.
        val booking = bookings[index]
        // Only an explicit true counts as a walk-in; any other value gives the plain border and
        // hides the actions.
        val isWalkIn = booking.isWalkIn == true
        // Walk-in bookings get a tinted info border
        Surface(
            modifier = Modifier.fillMaxWidth(),
            shape = RoundedCornerShape(18.dp),
            color = LanreVexColors.Surface,
            border = BorderStroke(
                1.dp,
                if (isWalkIn) LanreVexColors.Info.copy(alpha = 0.4f) else LanreVexColors.Border
            )
        ) {
            BookingCardContent(
                booking = booking,
                showActions = isWalkIn,
                onCustomerClick = onCheckIn,
                onCheckIn = onCheckIn,
                context = context,
                pricingComponent = {
                    BookingPricingSummary(booking = booking)
                },
                paymentComponent = {
                    val badgeStyle = when (booking.paymentStatus) {
                        "PAID" -> BadgeStyle.SUCCESS
                        "PARTIAL" -> BadgeStyle.WARNING
                        else -> BadgeStyle.ERROR
                    }
                    Badge(style = badgeStyle, text = booking.paymentStatus)
                },
                onCancelClick = onAction
            )
        }
    }
}
