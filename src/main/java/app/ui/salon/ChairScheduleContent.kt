/*
 * Renders a scrollable card where a partner picks a staff member, enters a walk-in customer's
 * name, and taps a slot to block it. The composable holds no state of its own. It reads the
 * selected staff, the name, the loading flag and the slots from PartnerUiState, and it reports
 * every interaction through the callbacks. A chip or field therefore changes only after the caller
 * writes a new state back. Slots are laid out three per row. Each cell is drawn by slotCell, which
 * picks a label and colour from the slot's flags and leaves only available slots tappable.
 */
package app.ui.salon

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.lanrevex.app.data.model.BarberShop
import com.lanrevex.app.data.model.SlotAvailability
import com.lanrevex.app.data.model.Staff
import theme.ColorTokens

@Composable
fun ChairScheduleContent(
    state: PartnerUiState,
    onWalkInNameChange: (String) -> Unit,
    onClose: () -> Unit,
    shop: BarberShop,
    onSelectStaff: (Staff) -> Unit,
    onSlotSelected: (SlotAvailability) -> Unit,
) {
    Surface(
        modifier = Modifier.fillMaxWidth().padding(14.dp),
        shape = RoundedCornerShape(22.dp),
        color = ColorTokens.CardBackground,
        border = BorderStroke(1.dp, ColorTokens.Accent.copy(alpha = 0.45f))
    ) {
        // This column scrolls vertically so that a long slot grid still fits inside the card. The
        // staff row below scrolls on the other axis, so the two scroll states do not conflict.
        Column(
            modifier = Modifier.verticalScroll(rememberScrollState()).padding(18.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Column {
                    Text(
                        "LIVE CHAIR BLOCKER",
                        color = ColorTokens.Accent,
                        fontSize = 10.sp,
                        fontWeight = FontWeight.Black
                    )
                    Text(
                        "Block Walk-In Counter Slot",
                        color = ColorTokens.TextPrimary,
                        fontSize = 17.sp,
                        fontWeight = FontWeight.Black
                    )
                }
                IconButton(onClick = onClose) {
                    Icon(Icons.Default.Close, contentDescription = null)
                }
            }

            Text(
                "1. Select Stylist / Chair",
                color = ColorTokens.TextMuted,
                fontSize = 11.sp,
                fontWeight = FontWeight.Bold
            )
            Row(
                modifier = Modifier.fillMaxWidth().horizontalScroll(rememberScrollState()),
                horizontalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                // A chip is highlighted when its id equals state.selectedStaffId, so every staff
                // entry sharing that id lights up. An empty staff list leaves this row blank.
                shop.staff.forEach { staff ->
                    val isSelected = state.selectedStaffId == staff.id
                    Surface(
                        modifier = Modifier.clickable { onSelectStaff(staff) },
                        shape = RoundedCornerShape(10.dp),
                        color = if (isSelected) ColorTokens.Accent else ColorTokens.Panel,
                        border = BorderStroke(1.dp, if (isSelected) ColorTokens.Accent else ColorTokens.Outline)
                    ) {
                        Text(staff.name, modifier = Modifier.padding(horizontal = 14.dp, vertical = 8.dp))
                    }
                }
            }

            // The field always shows state.walkInName and forwards each keystroke, so typing has
            // no visible effect unless onWalkInNameChange updates that state.
            OutlinedTextField(
                value = state.walkInName,
                onValueChange = onWalkInNameChange,
                modifier = Modifier.fillMaxWidth(),
                label = { Text("Walk-In Name") },
                placeholder = { Text("Customer name") },
                singleLine = true,
                shape = RoundedCornerShape(12.dp),
                colors = OutlinedTextFieldDefaults.colors(
                    focusedTextColor = ColorTokens.TextPrimary,
                    unfocusedTextColor = ColorTokens.TextPrimary,
                    focusedBorderColor = ColorTokens.Accent,
                    unfocusedBorderColor = ColorTokens.Outline
                )
            )

            Text(
                "2. Tap Any Green Slot to Lock Walk-In",
                color = ColorTokens.TextMuted,
                fontSize = 11.sp,
                fontWeight = FontWeight.Bold
            )
            // While slots load, the spinner replaces the grid entirely, so no slot can be tapped
            // until loading finishes.
            if (state.isLoadingSlots) {
                Box(
                    modifier = Modifier.fillMaxWidth().padding(vertical = 24.dp),
                    contentAlignment = Alignment.Center
                ) {
                    CircularProgressIndicator(modifier = Modifier.size(26.dp), color = ColorTokens.Accent)
                }
            } else {
                Column(
                    modifier = Modifier.fillMaxWidth(),
                    verticalArrangement = Arrangement.spacedBy(8.dp)
                ) {
                    // Slots are split into rows of at most three. For example, 7 slots give rows
                    // of 3, 3 and 1, and the last row gets 2 spacers. An empty slot list draws no
                    // rows at all.
                    state.slots.chunked(3).forEach { row ->
                        Row(
                            modifier = Modifier.fillMaxWidth(),
                            horizontalArrangement = Arrangement.spacedBy(8.dp)
                        ) {
                            row.forEach { slot ->
                                slotCell(slot, state, onSlotSelected)
                            }
                            // Pad a short last row so every cell keeps the same width
                            repeat(3 - row.size) {
                                Spacer(Modifier.weight(1f))
                            }
                        }
                    }
                }
            }
        }
    }
}

/**
 * This is declared on RowScope so that weight(1f) can share the row's width equally. It can
 * therefore only be called inside a Row.
 */
@Composable
private fun RowScope.slotCell(
    slot: SlotAvailability,
    state: PartnerUiState,
    onSlotSelected: (SlotAvailability) -> Unit
) {
    val isAvail = slot.resolvedAvailable()
    // Comparing with true makes a null flag count as false. The same applies to isPast and
    // isWalkIn.
    val isLunch = slot.isLunchBreak == true
    val isPast = slot.isPast == true

    // The first matching branch wins, so lunch and past outrank availability. A booked slot shows
    // WALK-IN, otherwise the first 8 characters of bookedBy (so "abcdefghij" shows as "abcdefgh"),
    // or BOOKED when bookedBy is null.
    val tag = when {
        isLunch -> "LUNCH"
        isPast -> "PASSED"
        isAvail -> "FREE"
        slot.isWalkIn == true -> "WALK-IN"
        else -> slot.bookedBy?.let { it.take(8) } ?: "BOOKED"
    }

    // Here availability is checked first, unlike for the tag. A slot flagged both lunch and
    // available therefore reads LUNCH in the accent colour.
    val tagColor = when {
        isAvail -> ColorTokens.Accent
        isLunch -> ColorTokens.TextMuted
        isPast -> ColorTokens.TextDisabled
        else -> ColorTokens.Alert
    }

    // Unavailable cells are dimmed to 65% and cannot be clicked. Available cells also stop
    // responding while state.walkInBlocking is true.
    Surface(
        modifier = Modifier
            .weight(1f)
            .alpha(if (isAvail) 1f else 0.65f)
            .clickable(enabled = isAvail && !state.walkInBlocking) {
                onSlotSelected(slot)
            },
        shape = RoundedCornerShape(10.dp),
        color = if (isAvail) ColorTokens.AccentContainer else ColorTokens.Panel,
        border = BorderStroke(1.dp, tagColor.copy(alpha = 0.55f))
    ) {
        Text(tag, color = tagColor)
    }
}
