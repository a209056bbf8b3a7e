/*
 * Renders pickers for a shop's opening and closing times and an optional daily lunch break. Each
 * selection is written straight back into the MutableState the caller passed in. The caller owns
 * all five states: this screen only reads them for display and writes them from the dropdown and
 * switch callbacks. Changes therefore reach any other reader of those states on the next
 * recomposition.
 */
package app.ui.salon

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.barber.screens.TimeDropdown
import theme.AppColors

@Composable
fun BusinessHoursScreen(
    openState: MutableState<String>,
    closeState: MutableState<String>,
    lunchStartState: MutableState<String>,
    lunchEndState: MutableState<String>,
    lunchEnabledState: MutableState<Boolean>
) {
    Column(
        modifier = Modifier.padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(10.dp)
    ) {
        Text(
            "HOURS & LUNCH BREAK",
            color = AppColors.Accent,
            fontSize = 11.sp,
            fontWeight = FontWeight.Bold
        )
        // Each picker is given a fixed list of choices, and its callback replaces the whole state
        // value with the chosen string.
        TimeDropdown(
            "Open",
            openState.value,
            listOf("07:00", "08:00", "09:00", "09:30", "10:00"),
            { openState.value = it }
        )
        TimeDropdown(
            "Close",
            closeState.value,
            listOf("20:00", "21:00", "21:30", "22:00", "23:00"),
            { closeState.value = it }
        )
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                "Enable Daily Lunch Break",
                color = AppColors.TextPrimary,
                fontSize = 13.sp,
                fontWeight = FontWeight.Medium
            )
            // Toggling the switch writes the new boolean to lunchEnabledState, which recomposes
            // this screen and adds or removes the lunch pickers below.
            Switch(
                checked = lunchEnabledState.value,
                onCheckedChange = { lunchEnabledState.value = it },
                colors = SwitchDefaults.colors(
                    checkedThumbColor = AppColors.Background,
                    checkedTrackColor = AppColors.Accent
                )
            )
        }
        // The lunch pickers are composed only while the switch is on. Turning it off hides them
        // but leaves lunchStartState and lunchEndState unchanged, so turning it back on shows the
        // earlier choices again.
        if (lunchEnabledState.value) {
            TimeDropdown(
                "Lunch Start",
                lunchStartState.value,
                listOf("12:30", "13:00", "13:30", "14:00"),
                { lunchStartState.value = it }
            )
            TimeDropdown(
                "Lunch End",
                lunchEndState.value,
                listOf("13:30", "14:00", "14:30", "15:00"),
                { lunchEndState.value = it }
            )
        }
    }
}
