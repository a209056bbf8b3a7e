/*
 * Draws one slot cell: its time on top and a one-line status label below it, in a color the caller
 * picks.
 */
package app.ui.salon

import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.location.TimeUtils
import com.lanrevex.app.data.model.SlotAvailability
import i2.ColorTokens

@Composable
private fun SlotAvailabilityLabel(slot: SlotAvailability, label: String, textColor: Color) {
    Column(
        modifier = Modifier.padding(horizontal = 4.dp, vertical = 9.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Center,
    ) {
        // Uses the display time when one is set; otherwise it converts the raw slot time to
        // 12-hour form.
        Text(slot.displayTime.ifBlank { TimeUtils.to12Hour(slot.time) }, color = ColorTokens.textPrimary, fontSize = 11.sp, fontWeight = FontWeight.Bold)
        // maxLines = 1 stops a long label from wrapping and making the cell taller.
        Text(text = label, color = textColor, fontSize = 9.sp, fontWeight = FontWeight.Black, maxLines = 1)
    }
}
