/*
 * Draws the dialog for closing the salon for the day: a card listing preset apology messages, a
 * text field for a custom one, and cancel and confirm buttons. Any kind other than 0 draws the
 * bordered card, then builds a kind 0 instance with the same state to fill it. The preset rows and
 * the text field read and write the same selectedItem state, so tapping a preset fills the field
 * and editing the field changes which row is highlighted. The buttons only change isLoading or
 * pass the current text to onConfirm.
 */
package app.ui.salon

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Info
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import apology.ApologyPresets
import components.outlinedFieldColors
import theme.ColorTokens

/**
 * Holds no state of its own: the composable body reads and writes the state and callback
 * parameters, so the caller owns them and observes every change made here.
 */
class ApologyScreenContent(
    private val selectedItem: MutableState<String>,
    private val onConfirm: (Any?, Any?) -> Any?,
    private val isLoading: MutableState<Boolean>,
    private val kind: Int
) {

    // kind 0 draws the card's inner column, any other kind draws the card around it
    @Composable
    operator fun invoke() {
        when (kind) {
            0 -> {
                Column(
                    modifier = Modifier.padding(18.dp),
                    verticalArrangement = Arrangement.spacedBy(10.dp)
                ) {
                    Row(
                        horizontalArrangement = Arrangement.spacedBy(8.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Icon(imageVector = Icons.Filled.Info, contentDescription = null, tint = ColorTokens.heading)
                        Text(
                            text = "Close Salon for Today Only",
                            color = ColorTokens.heading,
                            fontSize = 16.sp,
                            fontWeight = FontWeight.SemiBold
                        )
                    }
                    Text(
                        text = "Pick or customize the apology message shown to customers today. Automatically resets tomorrow.",
                        color = ColorTokens.secondaryText,
                        fontSize = 12.sp
                    )
                    // A row is highlighted only when the current text equals that preset exactly,
                    // so after any edit in the field no row is highlighted unless the text matches
                    // another preset.
                    ApologyPresets.messages.forEach { message ->
                        val selected = selectedItem.value == message
                        Surface(
                            modifier = Modifier.fillMaxWidth().clickable { selectedItem.value = message },
                            shape = RoundedCornerShape(10.dp),
                            color = if (selected) ColorTokens.selectedBackground else ColorTokens.optionBackground,
                            border = BorderStroke(1.dp, if (selected) ColorTokens.accent else ColorTokens.optionBorder)
                        ) {
                            Text(text = message)
                        }
                    }
                    // Editing here overwrites the same state that a preset tap sets, so a custom
                    // message replaces the chosen preset.
                    OutlinedTextField(
                        value = selectedItem.value,
                        onValueChange = { selectedItem.value = it },
                        modifier = Modifier.fillMaxWidth(),
                        label = ApologyScreenSingletons.messageLabel,
                        colors = outlinedFieldColors()
                    )
                    Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                        // Cancel only sets isLoading to false; it leaves the message as it is and
                        // does not call onConfirm.
                        OutlinedButton(
                            onClick = { isLoading.value = false },
                            modifier = Modifier.weight(1f),
                            content = ApologyScreenSingletons.cancelButtonContent
                        )
                        // onConfirm receives the current message and the isLoading state object
                        // itself rather than its value, so the callee can raise or clear it.
                        Button(
                            onClick = { onConfirm(selectedItem.value, isLoading) },
                            modifier = Modifier.weight(1f),
                            colors = ButtonDefaults.buttonColors(
                                containerColor = ColorTokens.accent,
                                contentColor = Color.White
                            ),
                            content = ApologyScreenSingletons.confirmButtonContent
                        )
                    }
                }
            }
            else -> {
                Surface(
                    modifier = Modifier.fillMaxWidth().padding(18.dp),
                    shape = RoundedCornerShape(22.dp),
                    color = ColorTokens.cardBackground,
                    border = BorderStroke(1.dp, ColorTokens.accent)
                ) {
                    // kind 0 never reaches this branch, so this nested call goes only one level
                    // deep.
                    ApologyScreenContent(selectedItem, onConfirm, isLoading, 0)()
                }
            }
        }
    }
}
