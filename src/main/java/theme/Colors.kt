package theme

import androidx.compose.ui.graphics.Color

// The sign-in screen's colours, taken from the app.ui.theme palette.
val ErrorColor: Color get() = app.ui.theme.ErrorColor
val FieldBorder: Color get() = app.ui.theme.BorderColor
val OnAccent: Color get() = app.ui.theme.OnAccent
val TextPrimary: Color get() = app.ui.theme.TextPrimary
val TextSecondary: Color get() = app.ui.theme.TextSecondary
