/*
 * Gives the doorstep map screen's colour roles as packed Longs, each re-read from app.ui.theme
 * through packed() on every access.
 */
package theme

import app.ui.theme.Accent
import app.ui.theme.BorderColor
import app.ui.theme.CardSurface
import app.ui.theme.MutedColor
import app.ui.theme.OnAccent
import app.ui.theme.ScreenBackground
import app.ui.theme.TextPrimary
import app.ui.theme.TextSecondary

/** The doorstep map screen's colours in packed (Long) form, taken from the app.ui.theme palette. */
object Palette {
    val accent: Long get() = packed(Accent)
    val background: Long get() = packed(ScreenBackground)
    val border: Long get() = packed(BorderColor)
    /**
     * coordinateText and textSecondary hold the same bits, both from TextSecondary.
     */
    val coordinateText: Long get() = packed(TextSecondary)
    val onAccent: Long get() = packed(OnAccent)
    val surface: Long get() = packed(CardSurface)
    val textMuted: Long get() = packed(MutedColor)
    val textPrimary: Long get() = packed(TextPrimary)
    val textSecondary: Long get() = packed(TextSecondary)
}
