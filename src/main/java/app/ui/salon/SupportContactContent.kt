/*
 * Renders Compose UI for either a support-contact block or an about-app panel, chosen by the
 * integer given at construction. Callers construct an instance and then call it like a function
 * inside a composable scope, because rendering lives in the operator invoke. The about-app branch
 * reuses the contact layout by building a second instance with variant 0 and the same Context.
 * Tapping the phone or e-mail row hands a URI to the system through that Context's startActivity,
 * while the address row is display-only.
 */
package app.ui.salon

import android.content.Context
import android.content.Intent
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Email
import androidx.compose.material.icons.filled.LocationOn
import androidx.compose.material.icons.filled.Phone
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.net.toUri
import app.ui.dialogs.ColorTokens
import app.ui.dialogs.CutPartnerLogo

/**
 * Variant 0 draws the support contact block (phone, e-mail, address);
 * any other variant draws the about-app body, which embeds variant 0 in a card.
 */
class SupportContactContent(
    private val variant: Int,
    private val context: Context
) {
    @Composable
    operator fun invoke() {
        // Only an exact 0 selects the contact block; every other value, such as 1 or -3, falls
        // through to the about-app body.
        when (this.variant) {
            0 -> {
                Column(
                    modifier = Modifier.padding(12.dp),
                    verticalArrangement = Arrangement.spacedBy(8.dp),
                    horizontalAlignment = Alignment.Start
                ) {
                    Text(
                        text = "Partner Support Desk",
                        color = ColorTokens.TextPrimary,
                        fontSize = 13.sp,
                        fontWeight = FontWeight.SemiBold
                    )
                    // ACTION_DIAL opens the dialer with the number filled in but does not place
                    // the call, so no call permission is involved.
                    Row(
                        modifier = Modifier.clickable { context.startActivity(Intent(Intent.ACTION_DIAL, "tel:+919000000000".toUri())) },
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.spacedBy(8.dp)
                    ) {
                        // A null content description lets accessibility services skip the icon,
                        // since the text beside it carries the same information.
                        Icon(Icons.Filled.Phone, null, modifier = Modifier.size(15.dp), tint = ColorTokens.Accent)
                        Text(
                            text = "+91 90000 00000",
                            color = ColorTokens.TextHighlight,
                            fontSize = 13.sp,
                            fontWeight = FontWeight.SemiBold
                        )
                    }
                    // ACTION_SENDTO with a mailto: URI narrows the apps that can handle the tap to
                    // e-mail clients.
                    Row(
                        modifier = Modifier.clickable { context.startActivity(Intent(Intent.ACTION_SENDTO, "mailto:support@salonapp.example".toUri())) },
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.spacedBy(8.dp)
                    ) {
                        // Only the phone icon uses the accent tint; the e-mail and address icons
                        // share the secondary tint, so the phone row stands out as the main
                        // action.
                        Icon(Icons.Filled.Email, null, modifier = Modifier.size(15.dp), tint = ColorTokens.IconSecondary)
                        Text(
                            text = "support@salonapp.example",
                            color = ColorTokens.TextSecondary,
                            fontSize = 12.sp
                        )
                    }
                    // Top alignment keeps the icon level with the first line when a long address
                    // wraps, whereas the two rows above center their single-line text.
                    Row(
                        verticalAlignment = Alignment.Top,
                        horizontalArrangement = Arrangement.spacedBy(8.dp)
                    ) {
                        Icon(Icons.Filled.LocationOn, null, modifier = Modifier.size(15.dp), tint = ColorTokens.IconSecondary)
                        Text(
                            text = "Unit 1, Example Street, Sample City 000000",
                            color = ColorTokens.TextTertiary,
                            fontSize = 11.sp
                        )
                    }
                }
            }
            else -> {
                Column(
                    modifier = Modifier.padding(16.dp),
                    verticalArrangement = Arrangement.spacedBy(10.dp),
                    horizontalAlignment = Alignment.Start
                ) {
                    // The logo sits to the left of a column of title, version and credit lines,
                    // all centered vertically against it.
                    Row(
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.spacedBy(12.dp)
                    ) {
                        // The logo is always requested with darkMode set to true, whatever the
                        // system theme is.
                        CutPartnerLogo(darkMode = true)
                        Column {
                            Text(
                                text = "1Cut Partner",
                                color = ColorTokens.TextPrimary,
                                fontSize = 16.sp,
                                fontWeight = FontWeight.Bold
                            )
                            // The version is a literal string, so it must be edited by hand
                            // whenever the build number changes.
                            Text(
                                text = "v1.0.6 (Build 7)",
                                color = ColorTokens.Accent,
                                fontSize = 11.sp,
                                fontWeight = FontWeight.SemiBold
                            )
                            Text(
                                text = "A Product of Example Softworks",
                                color = ColorTokens.TextTertiary,
                                fontSize = 10.sp
                            )
                        }
                    }
                    // The lineHeight of 18.sp gives this multi-line description more spacing than
                    // its 12.sp font would get by default.
                    Text(
                        text = "Instant queue orchestration, verified customer QR check-ins, walk-in blocking, and live chair timers designed for Indian salons.",
                        color = ColorTokens.TextSecondary,
                        fontSize = 12.sp,
                        lineHeight = 18.sp
                    )
                    // fillMaxWidth makes the bordered card span the full column, even though the
                    // contact rows inside it are narrower.
                    Surface(
                        modifier = Modifier.fillMaxWidth(),
                        shape = RoundedCornerShape(12.dp),
                        color = ColorTokens.CardBackground,
                        border = BorderStroke(1.dp, ColorTokens.CardBorder)
                    ) {
                        // The nested instance is rebuilt on each recomposition, which is cheap
                        // because it holds only two references. The nesting stops after one level
                        // because variant 0 never creates another instance.
                        SupportContactContent(0, context)()
                    }
                }
            }
        }
    }
}
