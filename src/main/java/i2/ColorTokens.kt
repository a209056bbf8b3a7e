package i2

import androidx.compose.ui.graphics.Color
import app.ui.theme.Accent
import app.ui.theme.BorderColor
import app.ui.theme.BreakColor
import app.ui.theme.CardSurface
import app.ui.theme.Highlight
import app.ui.theme.OnAccent
import app.ui.theme.TextPrimary
import app.ui.theme.TextSecondary

/**
 * Theme colours for the booking list and the early-finish dialog, taken from the app.ui.theme
 * palette. outline is the packed Long form that the compiled-form booking list passes on.
 */
object ColorTokens {
    val accent: Color get() = Accent
    val border: Color get() = BorderColor
    val borderSecondary: Color get() = Accent
    val borderTertiary: Color get() = BreakColor
    val highlight: Color get() = Highlight
    val onAccent: Color get() = OnAccent
    val surface: Color get() = CardSurface
    val textPrimary: Color get() = TextPrimary
    val textSecondary: Color get() = TextSecondary
    val outline: Long get() = BorderColor.value.toLong()
}
