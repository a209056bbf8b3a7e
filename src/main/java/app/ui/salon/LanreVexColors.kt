package app.ui.salon

import androidx.compose.ui.graphics.Color
import app.ui.theme.Accent
import app.ui.theme.BorderColor
import app.ui.theme.CardSurface
import app.ui.theme.ChipBackground
import app.ui.theme.MutedColor

/** Theme colours for the salon booking and service items, taken from the app.ui.theme palette. */
object LanreVexColors {
    val Border: Color get() = BorderColor
    val Info: Color get() = Accent
    val Primary: Color get() = Accent
    val Surface: Color get() = CardSurface
    val SurfaceLight: Color get() = ChipBackground
    val TextDim: Color get() = MutedColor
    val TextPrimary: Color get() = app.ui.theme.TextPrimary
}
