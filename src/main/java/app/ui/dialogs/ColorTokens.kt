package app.ui.dialogs

import androidx.compose.ui.graphics.Color
import app.ui.theme.BorderColor
import app.ui.theme.CardSurface
import app.ui.theme.MutedColor
import app.ui.theme.ScreenBackground

/** Theme colours for the update and support dialogs, taken from the app.ui.theme palette. */
object ColorTokens {
    val Accent: Color get() = app.ui.theme.Accent
    val BrandAccent: Color get() = app.ui.theme.Accent
    val Background: Color get() = ScreenBackground
    val Border: Color get() = BorderColor
    val CardBackground: Color get() = CardSurface
    val CardBorder: Color get() = app.ui.theme.CardBorder
    val IconSecondary: Color get() = app.ui.theme.TextSecondary
    val OnAccent: Color get() = app.ui.theme.OnAccent
    val TextHighlight: Color get() = app.ui.theme.Accent
    val TextPrimary: Color get() = app.ui.theme.TextPrimary
    val TextSecondary: Color get() = app.ui.theme.TextSecondary
    val TextMuted: Color get() = MutedColor
    val TextSubtle: Color get() = MutedColor
    val TextTertiary: Color get() = MutedColor
}
