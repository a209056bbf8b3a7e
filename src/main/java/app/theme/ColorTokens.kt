package app.theme

import androidx.compose.ui.graphics.Color

/** Theme colours read by the sign-in buttons, taken from the app.ui.theme palette. */
object ColorTokens {
    val Accent: Color get() = app.ui.theme.Accent
}
