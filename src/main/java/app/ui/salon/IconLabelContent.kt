/*
 * Holds a label string and a style switch in a callable composable, so a caller builds it once and
 * invokes it where the label belongs. The icon variant builds its vector image inside the
 * composition instead of loading a resource, and caches it per call site with remember.
 */
package app.ui.salon

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

// Either a row with a timer icon (14dp) and a bold label, or a plain padded muted label
internal class IconLabelContent(
    private val kind: Int, // 0 = timer icon + label, anything else = plain label
    private val label: String
) {
    @Composable
    operator fun invoke() {
        // Only the exact value 0 selects the icon row; for example, kind 1 or -1 both fall through
        // to the plain text branch.
        if (kind == 0) {
            Row(
                modifier = Modifier.padding(horizontal = 10.dp, vertical = 6.dp),
                horizontalArrangement = Arrangement.spacedBy(4.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Timer icon
                val timerIcon = remember {
                    // With no keys, remember builds the ImageVector once and reuses it across
                    // recompositions; without it, a new vector would be built on every
                    // recomposition. The default size is 24dp over a 24 by 24 viewport, so the
                    // path coordinates below lie in that space.
                    ImageVector.Builder("Filled.Timer", 24.dp, 24.dp, 24f, 24f).apply {
                        // The black fill only marks the shape, because the Icon below repaints the
                        // whole image with its tint.
                        path(fill = SolidColor(Color.Black)) {
                            moveTo(9f, 1f)
                            lineTo(15f, 1f)
                            lineTo(15f, 2f)
                            lineTo(9f, 2f)
                            close()
                        }
                        // This path holds two subpaths: the second starts at the moveTo that
                        // follows the first close.
                        path(fill = SolidColor(Color.Black)) {
                            moveTo(19.03f, 7.39f)
                            lineTo(20.45f, 5.97f)
                            curveTo(20.02f, 5.46f, 19.55f, 4.98f, 19.04f, 4.56f)
                            lineTo(17.62f, 5.98f)
                            curveTo(16.07f, 4.74f, 14.12f, 4f, 12f, 4f)
                            curveTo(7.03f, 4f, 3f, 8.03f, 3f, 13f)
                            curveTo(3f, 17.97f, 7.02f, 22f, 12f, 22f)
                            reflectiveCurveTo(21f, 17.97f, 21f, 13f)
                            curveTo(21f, 10.88f, 20.26f, 8.93f, 19.03f, 7.39f)
                            close()
                            moveTo(13f, 14f)
                            horizontalLineTo(11f)
                            verticalLineTo(8f)
                            horizontalLineTo(13f)
                            verticalLineTo(14f)
                            close()
                        }
                    }.build()
                }
                // Icon is written out in full because it is not imported here. A null
                // contentDescription marks the icon as decorative, so the label text carries the
                // meaning for accessibility.
                androidx.compose.material3.Icon(
                    imageVector = timerIcon,
                    contentDescription = null,
                    tint = LanreVexColors.Primary,
                    modifier = Modifier.size(14.dp)
                )
                // The text sits 4dp from the icon through spacedBy and is centred vertically with
                // it.
                Text(
                    text = label,
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Bold,
                    color = LanreVexColors.TextPrimary,
                )
            }
        } else {
            // Plain muted label
            Text(
                text = label,
                modifier = Modifier.padding(10.dp),
                fontSize = 11.sp,
                color = LanreVexColors.TextDim,
            )
        }
    }
}
