/*
 * Renders the label inside one list entry, choosing a layout by the integer variant and casting
 * the untyped item to match it. Variant 0 shows a booking's pass badge, variant 1 a staff member's
 * name with chair number, and any other value an icon-and-label row. The highlighted flag switches
 * colours in every branch, and for variant 0 it also replaces the pass number with a walk-in
 * label.
 */
package app.ui.salon

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.lanrevex.app.data.model.Booking
import com.lanrevex.app.data.model.Staff
import theme.ColorTokens
import util.PassCodes

@Composable
fun BookingItemContent(variant: Int, item: Any, highlighted: Boolean) {
   when (variant) {
      0 -> {
         // The cast throws ClassCastException unless variant 0 is paired with a Booking.
         val pass = item as Booking
         Text(text = if (highlighted) "WALK-IN" else "PASS #".plus(PassCodes.passNumber(pass)), color = if (highlighted) ColorTokens.WalkInText else ColorTokens.PassText, fontSize = 10.sp, fontWeight = FontWeight.Bold, modifier = Modifier.padding(horizontal = 7.dp, vertical = 3.dp))
      }
      1 -> {
         val chair = item as Staff
         // Builds the name followed by the chair, so a member named A with chair 3 reads "A (Chair
         // #3)".
         Text(text = "".plus(chair.name).plus(" (Chair #").plus(chair.chairNumber).plus(")"), color = if (highlighted) ColorTokens.OnAccent else ColorTokens.TextSecondary, fontSize = 12.sp, fontWeight = FontWeight.SemiBold, modifier = Modifier.padding(horizontal = 12.dp, vertical = 8.dp))
      }
      else -> {
         // Every variant other than 0 or 1 lands here, so an unexpected variant still requires a
         // LabeledIcon item.
         val option = item as LabeledIcon
         Row(modifier = Modifier.padding(horizontal = 12.dp, vertical = 8.dp), horizontalArrangement = Arrangement.spacedBy(5.dp), verticalAlignment = Alignment.CenterVertically) {
            // The icon has no content description because the label text beside it carries the
            // meaning.
            Icon(imageVector = option.icon, contentDescription = null, modifier = Modifier.size(15.dp), tint = if (highlighted) ColorTokens.OnAccent else ColorTokens.IconMuted)
            Text(text = option.label, color = if (highlighted) ColorTokens.OnAccent else ColorTokens.TextSecondary, fontSize = 12.sp, fontWeight = FontWeight.SemiBold)
         }
      }
   }
}
