/*
 * Draws the app-update prompt inside a rounded, bordered surface: an icon, a title marking the
 * update as required or optional with its version, and the release notes. Below these comes either
 * a progress bar while downloading or the action buttons. All state comes from the parameters, so
 * the caller switches between the two modes by changing isDownloading and progress.
 */
package app.prompt

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.SystemUpdate
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.lanrevex.app.data.model.AppVersionResponse
import app.ui.dialogs.ColorTokens

// Update Dialog Content
@Composable
fun UpdateDialogContent(
    response: AppVersionResponse,
    isRequired: Boolean,
    isDownloading: Boolean,
    progress: Float,
    onDownloadNow: () -> Unit,
    onLater: () -> Unit
) {
    // The border uses the accent colour at 40% alpha to frame the dialog against its background.
    Surface(
        color = ColorTokens.Background,
        shape = RoundedCornerShape(22.dp),
        border = BorderStroke(1.dp, ColorTokens.BrandAccent.copy(alpha = 0.4f))
    ) {
        Column(
            modifier = Modifier.padding(22.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Icon(
                Icons.Default.SystemUpdate,
                contentDescription = null,
                modifier = Modifier.size(38.dp),
                tint = ColorTokens.BrandAccent
            )
            Spacer(Modifier.height(10.dp))
            // A null version prints as "vLatest", for example "Required Update (vLatest)".
            Text(
                text = if (isRequired) "Required Update (v${response.version ?: "Latest"})" else "Update Available (v${response.version ?: "Latest"})",
                color = ColorTokens.TextPrimary,
                fontWeight = FontWeight.SemiBold,
                fontSize = 17.sp,
                textAlign = TextAlign.Center
            )
            Spacer(Modifier.height(8.dp))
            // ifBlank turns empty or whitespace-only notes into null, so both null and "  " fall
            // through to the built-in description.
            Text(
                text = response.releaseNotes?.ifBlank { null } ?: "A newer version of 1Cut is available with faster chair bookings and reliability upgrades.",
                color = ColorTokens.TextMuted,
                fontSize = 13.sp,
                textAlign = TextAlign.Center
            )
            // During a download the bar replaces both buttons, so the dialog offers no way to
            // leave or restart from here.
            if (isDownloading) {
                Spacer(Modifier.height(16.dp))
                // The indicator reads progress as a fraction, from 0 for empty to 1 for full.
                // Passing it as a lambda lets the value be read when the bar is drawn.
                LinearProgressIndicator(
                    progress = { progress },
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(6.dp)
                        .clip(RoundedCornerShape(3.dp)),
                    color = ColorTokens.BrandAccent,
                    trackColor = ColorTokens.Border
                )
                Spacer(Modifier.height(6.dp))
                // toInt truncates, so progress 0.427 becomes 42.7 and is shown as "42%".
                Text("Downloading update ${(progress * 100).toInt()}%...", fontSize = 12.sp, color = ColorTokens.TextSubtle)
            } else {
                Spacer(Modifier.height(18.dp))
                // Tapping only calls onDownloadNow; the progress view appears only once the caller
                // sets isDownloading.
                Button(
                    onClick = onDownloadNow,
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(46.dp),
                    colors = ButtonDefaults.buttonColors(containerColor = ColorTokens.BrandAccent, contentColor = ColorTokens.OnAccent),
                    shape = RoundedCornerShape(12.dp)
                ) { Text("Download & Install", fontWeight = FontWeight.SemiBold) }

                // Required updates hide Later, which leaves Download & Install as the only action.
                if (!isRequired) {
                    Spacer(Modifier.height(8.dp))
                    OutlinedButton(
                        onClick = onLater,
                        modifier = Modifier.fillMaxWidth(),
                        border = BorderStroke(1.dp, ColorTokens.Border)
                    ) { Text("Later", color = ColorTokens.TextSecondary) }
                }
            }
        }
    }
}
