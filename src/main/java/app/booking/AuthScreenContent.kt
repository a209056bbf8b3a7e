/*
 * Draws the two steps of phone sign-in from an AuthUiState: a phone entry step, then a code entry
 * step once otpSent is true. The composable holds no state of its own, and every input and tap is
 * passed out through the given callbacks. The title, icon and subtitle switch on otpSent. Each
 * step shows errorText only when it is non-blank. Each main button is enabled only when isLoading
 * is false and the current input has enough characters. Sending and resending both call
 * signInHandler with the activity, and its Boolean tells the two apart.
 */
package app.booking

import android.app.Activity
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Lock
import androidx.compose.material.icons.filled.PhoneAndroid
import androidx.compose.material.icons.filled.Sms
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import theme.ErrorColor
import theme.FieldBorder
import theme.OnAccent
import theme.TextPrimary
import theme.TextSecondary

/**
 * resendHandler only chooses the header icon while no code has been sent. signInHandler gets false
 * from the send paths and true from Resend OTP.
 */
@Composable
fun AuthScreenContent(
    state: AuthUiState,
    signInHandler: (Activity, Boolean) -> Unit,
    activity: Activity,
    accentColor: Color,
    onPhoneChange: (String) -> Unit,
    onSendClick: () -> Unit,
    onOtpChange: (String) -> Unit,
    resendHandler: Boolean,
    onSubmitClick: () -> Unit
) {
    // Any value other than otpSent true gives the phone-entry title.
    val title = when {
        state.otpSent -> "Verify 6-Digit Code"
        else -> "Enter Mobile Number"
    }
    Column(modifier = Modifier.padding(20.dp)) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(10.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Box(
                modifier = Modifier
                    .size(38.dp)
                    .clip(CircleShape)
                    .background(accentColor.copy(alpha = 0.15f)),
                contentAlignment = Alignment.Center
            ) {
                // otpSent is checked first, so the lock icon wins even when resendHandler is true;
                // the Sms icon shows only before a code is sent and with resendHandler true.
                val icon = when {
                    state.otpSent -> Icons.Filled.Lock
                    resendHandler -> Icons.Filled.Sms
                    else -> Icons.Filled.PhoneAndroid
                }
                Icon(icon, contentDescription = null, modifier = Modifier.size(20.dp), tint = accentColor)
            }
            Column {
                Text(title, color = TextPrimary, fontSize = 16.sp, fontWeight = FontWeight.Bold)
                // The subtitle puts the fixed +91 prefix before phoneInput as typed, without
                // reformatting it.
                Text(
                    if (state.otpSent) {
                        "Sent to +91 ${state.phoneInput}"
                    } else {
                        "Fast OTP sign-in · ₹10 welcome bonus for new users"
                    },
                    color = TextSecondary,
                    fontSize = 12.sp
                )
            }
        }
        Spacer(modifier = Modifier.height(18.dp))

        // Only one step's field and buttons are ever composed, so switching otpSent replaces the
        // phone field with the code field rather than stacking them.
        if (!state.otpSent) {
            // Each keystroke goes straight to onPhoneChange; the field shows whatever
            // state.phoneInput holds next, so any filtering or trimming is left to that callback.
            // The keyboard's Done action calls signInHandler(activity, false) even when the Send
            // button is disabled.
            OutlinedTextField(
                value = state.phoneInput,
                onValueChange = onPhoneChange,
                modifier = Modifier.fillMaxWidth(),
                label = { Text("Mobile number") },
                placeholder = { Text("10-digit number") },
                leadingIcon = { Text("+91", color = accentColor, fontWeight = FontWeight.SemiBold) },
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Phone, imeAction = ImeAction.Done),
                keyboardActions = KeyboardActions(onDone = { signInHandler(activity, false) }),
                singleLine = true,
                shape = RoundedCornerShape(14.dp),
                colors = OutlinedTextFieldDefaults.colors(
                    focusedTextColor = TextPrimary,
                    unfocusedTextColor = TextPrimary,
                    focusedBorderColor = accentColor,
                    unfocusedBorderColor = FieldBorder,
                    focusedLabelColor = accentColor,
                    unfocusedLabelColor = TextSecondary
                )
            )
            // A null, empty or whitespace-only errorText shows nothing, and its spacer is skipped
            // as well.
            state.errorText?.takeIf { it.isNotBlank() }?.let {
                Spacer(modifier = Modifier.height(10.dp))
                Text(it, color = ErrorColor, fontSize = 12.sp, fontWeight = FontWeight.Medium)
            }
            Spacer(modifier = Modifier.height(18.dp))
            // The length must be exactly 10: "98765" gives 5 and "98765432101" gives 11, so both
            // leave Send disabled. Ten characters are enough even if they are not all digits.
            val phoneReady = !state.isLoading && state.phoneInput.length == 10
            Button(
                onClick = { signInHandler(activity, false) },
                modifier = Modifier
                    .fillMaxWidth()
                    .height(52.dp),
                enabled = phoneReady,
                shape = RoundedCornerShape(14.dp),
                colors = ButtonDefaults.buttonColors(
                    containerColor = accentColor,
                    contentColor = OnAccent,
                    disabledContainerColor = accentColor.copy(alpha = 0.35f)
                )
            ) {
                Text("Send OTP", fontWeight = FontWeight.SemiBold)
            }
        } else {
            // The banner shows only when infoBanner is non-blank; AuthUiState's default gives it
            // text, so it appears unless it is set to null or blank.
            state.infoBanner?.takeIf { it.isNotBlank() }?.let {
                Surface(
                    modifier = Modifier.fillMaxWidth(),
                    shape = RoundedCornerShape(10.dp),
                    color = accentColor.copy(alpha = 0.12f),
                    border = BorderStroke(1.dp, accentColor.copy(alpha = 0.3f))
                ) {
                    Text(it, color = accentColor, fontSize = 12.sp, modifier = Modifier.padding(10.dp))
                }
                Spacer(modifier = Modifier.height(12.dp))
            }
            // The keyboard's Done action calls onSendClick, the same callback as the Verify
            // button. Unlike the button, it does not check verifyReady or isLoading.
            OutlinedTextField(
                value = state.otpInput,
                onValueChange = onOtpChange,
                modifier = Modifier.fillMaxWidth(),
                label = { Text("OTP") },
                placeholder = { Text("6-digit code") },
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.NumberPassword, imeAction = ImeAction.Done),
                keyboardActions = KeyboardActions(onDone = { onSendClick() }),
                singleLine = true,
                shape = RoundedCornerShape(14.dp),
                colors = OutlinedTextFieldDefaults.colors(
                    focusedTextColor = TextPrimary,
                    unfocusedTextColor = TextPrimary,
                    focusedBorderColor = accentColor,
                    unfocusedBorderColor = FieldBorder,
                    focusedLabelColor = accentColor,
                    unfocusedLabelColor = TextSecondary
                )
            )
            state.errorText?.takeIf { it.isNotBlank() }?.let {
                Spacer(modifier = Modifier.height(10.dp))
                Text(it, color = ErrorColor, fontSize = 12.sp, fontWeight = FontWeight.Medium)
            }
            Spacer(modifier = Modifier.height(18.dp))
            // Four or more characters enable Verify: "123" keeps it disabled, while "1234" and
            // "123456" enable it.
            val verifyReady = !state.isLoading && state.otpInput.length >= 4
            Button(
                onClick = onSendClick,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(52.dp),
                enabled = verifyReady,
                shape = RoundedCornerShape(14.dp),
                colors = ButtonDefaults.buttonColors(
                    containerColor = accentColor,
                    contentColor = OnAccent,
                    disabledContainerColor = accentColor.copy(alpha = 0.35f)
                )
            ) {
                Text("Verify", fontWeight = FontWeight.SemiBold)
            }
            Spacer(modifier = Modifier.height(10.dp))
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween
            ) {
                // Both text buttons are disabled while isLoading is true, so the number cannot be
                // changed and no resend can be sent while a request is running.
                TextButton(onClick = onSubmitClick, enabled = !state.isLoading) {
                    Text("Change number")
                }
                // Resend passes true as the Boolean, which is the only difference from the Send
                // path.
                TextButton(onClick = { signInHandler(activity, true) }, enabled = !state.isLoading) {
                    Text("Resend OTP", color = accentColor)
                }
            }
        }
    }
}
