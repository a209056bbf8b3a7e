/*
 * Draws the inside of the submit button: while isLoading is true it shows a 20dp spinner in the
 * on-accent color, and otherwise it shows a bold label that depends on isPartner.
 */
package app.booking

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import theme.AppColors

class ButtonContent(val isLoading: Boolean, val isPartner: Boolean) {

    @Composable
    fun invoke(buttonScope: RowScope) {
        if (isLoading) {
            CircularProgressIndicator(
                modifier = Modifier.size(20.dp),
                color = AppColors.onAccent,
                strokeWidth = 2.dp
            )
        } else {
            // A partner form gets the partner-desk label; every other case gets the booking label.
            val buttonLabel = if (isPartner) {
                "Launch Partner Desk"
            } else {
                "Start Booking Salons"
            }
            Text(
                text = buttonLabel,
                fontSize = 15.sp,
                fontWeight = FontWeight.Bold,
            )
        }
    }
}
