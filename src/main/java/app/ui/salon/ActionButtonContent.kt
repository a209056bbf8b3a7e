/*
 * Draws the inside of one of four action buttons, chosen by an integer code: 0 scans a client QR
 * pass, 1 checks bank status, 2 verifies on-site GPS, and any other value saves. Each branch reads
 * one busy flag from the shared PartnerUiState. While that flag is set, the branch shows a
 * progress spinner in place of its icon and label. The bank check is the exception: it only swaps
 * its label text.
 */
package app.ui.salon

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MyLocation
import androidx.compose.material.icons.filled.QrCodeScanner
import androidx.compose.material.icons.filled.Save
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.theme.Accent
import app.ui.theme.OnAccent

/**
 * Implements the composable RowScope function type, so an instance can be passed wherever a
 * button's row content lambda is expected. State and action are fixed when it is built, so showing
 * newer state takes a new instance.
 */
class ActionButtonContent(
    private val state: PartnerUiState,
    private val action: Int
) : @Composable ((RowScope) -> Unit) {
        @Composable
        override fun invoke(scope: RowScope) {
        // Codes outside 0 to 2, such as 3 or -1, fall through to the else branch and draw the save
        // button.
        when (action) {
                0 -> {
                    if (state.isScanningQr) {
                        // The spinner is 18 dp, the same size as the icon it replaces.
                        CircularProgressIndicator(Modifier.size(18.dp), color = OnAccent, strokeWidth = 2.dp)
                    } else {
                        Icon(Icons.Default.QrCodeScanner, null, Modifier.size(18.dp))
                        Spacer(Modifier.width(6.dp))
                        Text("Scan Client Pass QR", fontWeight = FontWeight.Bold)
                    }
                }
                1 -> {
                    // There is no spinner here; while isCheckingBank is true only the label
                    // changes, to Checking....
                    Text(
                        if (state.isCheckingBank) "Checking..." else "Check Bank Status",
                        fontSize = 12.sp,
                        fontWeight = FontWeight.Bold
                    )
                }
                2 -> {
                    if (state.isVerifyingGps) {
                        // Drawn in Accent rather than OnAccent, matching this button's
                        // Accent-tinted icon and text. Its sizes are a step smaller: 14 dp
                        // spinner, 15 dp icon, 11 sp text.
                        CircularProgressIndicator(Modifier.size(14.dp), color = Accent, strokeWidth = 2.dp)
                    } else {
                        Icon(Icons.Default.MyLocation, null, Modifier.size(15.dp), tint = Accent)
                        Spacer(Modifier.width(5.dp))
                        Text(
                            "Verify On-Site GPS",
                            color = Accent,
                            fontSize = 11.sp,
                            fontWeight = FontWeight.Medium
                        )
                    }
                }
                else -> {
                    // This fallback reads isSavingService for every action code other than 0, 1
                    // and 2.
                    if (state.isSavingService) {
                        CircularProgressIndicator(Modifier.size(18.dp), color = OnAccent, strokeWidth = 2.dp)
                    } else {
                        Icon(Icons.Default.Save, null, Modifier.size(18.dp))
                        Spacer(Modifier.width(6.dp))
                        Text("Save Modifications", fontSize = 15.sp, fontWeight = FontWeight.Bold)
                    }
                }
            }
        }
    }
