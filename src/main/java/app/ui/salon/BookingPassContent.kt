/*
 * Two composables for a salon screen. BookingPassContent draws a card for checking a client's
 * booking, either by a scan action or by a typed PIN. It holds no state of its own: it reads
 * isVerifying, verifyPin and verifyError from BookingScreenState and sends every action out
 * through its callbacks, so the caller must update that state and recompose for any change to
 * show. OwnerAccountDetails edits the owner's name, email and option through MutableState holders
 * the caller passes in. Its save button launches onSave in the given scope and sets isSaving for
 * as long as that call runs.
 */
package app.ui.salon

import android.app.Activity
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.QrCodeScanner
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.data.OwnerOptions
import app.ui.theme.Accent
import app.ui.theme.BorderColor
import app.ui.theme.CardBackground
import app.ui.theme.ChipBackground
import app.ui.theme.ConfirmColor
import app.ui.theme.ErrorColor
import app.ui.theme.OnAccent
import app.ui.theme.TextPrimary
import app.ui.theme.TextSecondary
import app.ui.theme.formFieldColors
import com.lanrevex.app.data.model.Booking
import com.lanrevex.app.data.model.User
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The scan button calls callback with host, so the scan flow starts from that Activity. A typed
 * PIN goes out through onPinChange and appears in the field only after the caller writes it back
 * into state.verifyPin.
 */
@Composable
fun BookingPassContent(
    booking: Booking,
    state: BookingScreenState,
    callback: (Activity) -> Unit,
    host: Activity,
    onPinChange: (String) -> Unit,
    onCancel: () -> Unit,
    onConfirm: () -> Unit
)
{
    Surface(
        shape = RoundedCornerShape(22.dp),
        color = CardBackground,
        border = BorderStroke(1.dp, Accent.copy(alpha = 0.5f))
    ) {
        Column(
            modifier = Modifier.padding(20.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Icon(
                Icons.Filled.QrCodeScanner,
                contentDescription = null,
                modifier = Modifier.size(34.dp),
                tint = Accent
            )
            Text(
                "Verify Client Digital Pass",
                color = TextPrimary,
                fontSize = 17.sp,
                fontWeight = FontWeight.Bold
            )
            // With a blank displayTime and a time of 14:30, the subtitle reads the customer name,
            // a middle dot, then 14:30. Any non-blank displayTime replaces time entirely.
            val displayTime = booking.displayTime
            // Fall back to the raw booking time when no display time is set
            Text(
                booking.customerName + " \u00b7 " + (if (displayTime.isBlank()) booking.time else displayTime),
                color = TextSecondary,
                fontSize = 12.sp
            )
            // While state.isVerifying is true, the button is disabled and shows a spinner instead
            // of its label, so taps made during a check do not call callback again.
            Button(
                onClick = { callback(host) },
                modifier = Modifier.fillMaxWidth().height(48.dp),
                enabled = !state.isVerifying,
                shape = RoundedCornerShape(12.dp),
                colors = ButtonDefaults.buttonColors(containerColor = Accent, contentColor = OnAccent)
            ) {
                if (state.isVerifying) {
                    CircularProgressIndicator(
                        modifier = Modifier.size(20.dp),
                        color = OnAccent,
                        strokeWidth = 2.dp
                    )
                } else {
                    Text("Scan Client Pass", fontWeight = FontWeight.Bold)
                }
            }
            Text(
                "OR ENTER CLIENT 4-DIGIT PIN",
                color = TextSecondary,
                fontSize = 10.sp,
                fontWeight = FontWeight.SemiBold
            )
            // This composable does not filter input. Whatever text the keyboard produces goes
            // straight to onPinChange, so any limit to four digits has to be applied by the caller
            // before it stores verifyPin.
            OutlinedTextField(
                value = state.verifyPin,
                onValueChange = onPinChange,
                modifier = Modifier.fillMaxWidth(),
                label = { Text("Client PIN") },
                placeholder = { Text("0000") },
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                singleLine = true,
                shape = RoundedCornerShape(12.dp),
                colors = OutlinedTextFieldDefaults.colors(
                    focusedTextColor = TextPrimary,
                    unfocusedTextColor = TextPrimary,
                    focusedBorderColor = Accent,
                    unfocusedBorderColor = BorderColor
                )
            )
            val error = state.verifyError
            // Both a null error and a blank one, such as an empty string or only spaces, hide the
            // message row.
            if (error != null && !error.isBlank()) {
                Text(
                    error,
                    color = ErrorColor,
                    fontSize = 11.sp,
                    fontWeight = FontWeight.Medium
                )
            }
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                // Both buttons use weight 1f, so each takes half of the row's width after the 8dp
                // gap.
                OutlinedButton(
                    onClick = onCancel,
                    modifier = Modifier.weight(1f),
                    border = BorderStroke(1.dp, BorderColor)
                ) {
                    Text("Cancel", color = TextPrimary)
                }
                // Verify turns on once verifyPin holds any non-blank character and does not depend
                // on isVerifying. onConfirm takes no arguments, so the caller reads the PIN from
                // its own state.
                Button(
                    onClick = onConfirm,
                    modifier = Modifier.weight(1f),
                    enabled = !state.verifyPin.isBlank(),
                    colors = ButtonDefaults.buttonColors(containerColor = ConfirmColor, contentColor = OnAccent)
                ) {
                    Text("Verify", fontWeight = FontWeight.Bold)
                }
            }
        }
    }
}

/**
 * Each field writes straight into the MutableState it was given, so the caller sees every
 * keystroke at once and the values outlive this composable's recompositions.
 */
@Composable
fun OwnerAccountDetails(
    ownerName: MutableState<String>,
    ownerEmail: MutableState<String>,
    user: User?,
    scope: CoroutineScope,
    onSave: suspend (String, String, String) -> Unit,
    selectedOption: MutableState<String>,
    isSaving: MutableState<Boolean>
)
{
    Column(
        modifier = Modifier.padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        Text(
            "OWNER ACCOUNT DETAILS",
            color = Accent,
            fontSize = 11.sp,
            fontWeight = FontWeight.Bold
        )
        OutlinedTextField(
            value = ownerName.value,
            onValueChange = { ownerName.value = it },
            modifier = Modifier.fillMaxWidth(),
            label = { Text("Owner Name") },
            singleLine = true,
            colors = formFieldColors()
        )
        OutlinedTextField(
            value = ownerEmail.value,
            onValueChange = { ownerEmail.value = it },
            modifier = Modifier.fillMaxWidth(),
            label = { Text("Email") },
            singleLine = true,
            colors = formFieldColors()
        )
        // When user is null or has no phone, the label reads "Registered Phone: " with nothing
        // after it.
        Text(
            "Registered Phone: " + (user?.phone ?: ""),
            color = TextSecondary,
            fontSize = 12.sp
        )
        // The chip row scrolls sideways, so a long OwnerOptions.all list does not squeeze the
        // chips.
        Row(
            modifier = Modifier.horizontalScroll(rememberScrollState()),
            horizontalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            for (option in OwnerOptions.all) {
                // The match ignores case, so a stored value that differs from an option only in
                // capitals still highlights that chip. Tapping a chip stores the option's exact
                // spelling.
                val selected = selectedOption.value.equals(option, ignoreCase = true)
                Surface(
                    modifier = Modifier.clickable { selectedOption.value = option },
                    shape = RoundedCornerShape(8.dp),
                    color = if (selected) Accent else ChipBackground
                ) {
                    Text(
                        option,
                        modifier = Modifier.padding(horizontal = 12.dp, vertical = 8.dp),
                        color = if (selected) OnAccent else TextPrimary,
                        fontSize = 12.sp
                    )
                }
            }
        }
        // Saving needs a name of at least two characters
        Button(
            onClick = {
                scope.launch {
                    // isSaving is raised before onSave runs, so the button is disabled and shows a
                    // spinner for as long as the save suspends.
                    isSaving.value = true
                    // Name and email are trimmed before saving, but the option is passed as
                    // stored. The two-character minimum also counts trimmed characters, so " a "
                    // does not qualify.
                    // Lowered however onSave ends, so a failed save can be retried.
                    try {
                        onSave(ownerName.value.trim(), ownerEmail.value.trim(), selectedOption.value)
                    } finally {
                        isSaving.value = false
                    }
                }
            },
            modifier = Modifier.fillMaxWidth().height(48.dp),
            enabled = !isSaving.value && ownerName.value.trim().length >= 2,
            colors = ButtonDefaults.buttonColors(containerColor = Accent, contentColor = OnAccent)
        ) {
            if (isSaving.value) {
                CircularProgressIndicator(
                    modifier = Modifier.size(20.dp),
                    color = OnAccent,
                    strokeWidth = 2.dp
                )
            } else {
                Text("Save Details", fontWeight = FontWeight.Bold)
            }
        }
    }
}
