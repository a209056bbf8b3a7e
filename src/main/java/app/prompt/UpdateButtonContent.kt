/*
 * Renders a full-width button in the brand accent colour, with a lock icon and a label, that calls
 * onSubmit when tapped.
 */
package app.prompt

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Lock
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.dialogs.ColorTokens

@Composable
fun PinSetupDialogContent(
    onSubmit: () -> Unit
) {
    Button(
        onClick = onSubmit,
        modifier = Modifier.fillMaxWidth(),
        colors = ButtonDefaults.buttonColors(containerColor = ColorTokens.BrandAccent)
    ) {
        // The icon is decorative, so contentDescription is null and the label text carries the
        // meaning for accessibility.
        Icon(Icons.Default.Lock, contentDescription = null, modifier = Modifier.size(18.dp))
        // An 8dp gap separates the 18dp icon from the label in the button's content row.
        Spacer(Modifier.width(8.dp))
        Text("Confirm & Lock Salon Pin", fontSize = 15.sp, fontWeight = FontWeight.SemiBold)
    }
}
