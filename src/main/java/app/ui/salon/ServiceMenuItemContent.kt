/*
 * Draws the service form's Save and Cancel buttons, a header counting the shop's published
 * services with an Add New link, and a break banner showing the remaining time. It keeps no state
 * of its own. The two MutableState parameters belong to the caller and are only written here:
 * Cancel sets formVisible to false and Add New sets showAddModal to true. Save calls trigger and
 * both banner buttons call onBreakAction, so saving and break handling happen in the caller.
 */
package app.ui.salon

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.theme.AccentColor
import app.ui.theme.BorderColor
import app.ui.theme.HighlightColor
import app.ui.theme.OnAccentColor
import com.lanrevex.app.data.model.BarberShop

@Composable
fun ServiceMenuItemContent(
    shop: BarberShop,
    breakModeRemainingSecs: Int,
    trigger: () -> Unit,
    showAddModal: MutableState<Boolean>,
    onBreakAction: () -> Unit,
    formVisible: MutableState<Boolean>
) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(10.dp)
    ) {
        Button(
            onClick = trigger,
            modifier = Modifier.weight(1f).height(50.dp),
            shape = RoundedCornerShape(14.dp),
            colors = ButtonDefaults.buttonColors(containerColor = AccentColor, contentColor = OnAccentColor)
        ) {
            Text("Save")
        }
        // Cancel only hides the form by writing formVisible and does not call trigger, so nothing
        // is saved.
        OutlinedButton(
            onClick = { formVisible.value = false },
            modifier = Modifier.weight(1f).height(50.dp),
            shape = RoundedCornerShape(14.dp),
            border = BorderStroke(1.dp, HighlightColor)
        ) {
            Text("Cancel")
        }
    }

    Spacer(Modifier.height(6.dp))
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The count is the size of the services list on the shop passed in, so three services show
        // as (3).
        val published = shop.services
        Text(
            text = "PUBLISHED SERVICE MENU (${published.size})",
            color = HighlightColor,
            fontSize = 11.sp,
            fontWeight = FontWeight.Bold,
            letterSpacing = 0.7.sp
        )
        // This link only ever sets showAddModal to true; closing the modal again is left to the
        // caller.
        Text(
            text = "+ Add New",
            modifier = Modifier.clickable { showAddModal.value = true },
            color = AccentColor,
            fontSize = 12.sp,
            fontWeight = FontWeight.SemiBold
        )
    }

    // Remaining break time, split into minutes and seconds
    run {
        // Integer division splits the seconds, so 125 gives mins 2 and secs 5, rendered as "2:05".
        val mins = breakModeRemainingSecs / 60
        val secs = breakModeRemainingSecs % 60
        // The banner is drawn on every call, even when breakModeRemainingSecs is zero, which shows
        // 0:00.
        Surface(
            modifier = Modifier.fillMaxWidth(),
            shape = RoundedCornerShape(16.dp),
            color = Color(0x2238BDF8),
            border = BorderStroke(1.dp, BorderColor)
        ) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                // Minutes are neither padded nor capped at 59, so 600 seconds shows 10:00 and 3600
                // shows 60:00; only the seconds get two digits.
                Text("$mins:${"%02d".format(secs)}")
                TextButton(onClick = onBreakAction) {
                    Text("End Break")
                }
                // This second button runs the same onBreakAction as End Break; only its content
                // differs, which comes from TextComposables.composableSlot06.
                TextButton(onClick = onBreakAction) {
                    TextComposables.composableSlot06.invoke(this, currentComposer, 0)
                }
            }
        }
    }
}
