package app.ui.theme

import androidx.compose.ui.graphics.Color

// The app's one dark palette. Every other colour holder (theme.AppColors, theme.ColorTokens,
// theme.Palette, i2.ColorTokens, app.theme.ColorTokens, app.ui.dialogs.ColorTokens,
// app.ui.salon.LanreVexColors) hands out these values, so one role has one value.
// Text colours stay readable on the dark surfaces; the state colours (success, warning, error,
// locked, accent) are different hues so the states can be told apart.

// Surfaces, darkest first. ScreenBackground matches the splash background (res/values/themes.xml).
internal val ScreenBackground = Color(0xFF121212)
val SurfaceMutedColor = Color(0xFF18181C)
val CardSurface = Color(0xFF1E1E24)
val CardBackground = CardSurface
val ChipBackground = Color(0xFF2A2A32)
val ImagePlaceholderColor = ChipBackground

// Borders and outlines.
val CardBorder = Color(0xFF3A3A44)
val BorderColor = CardBorder
val OutlineColor = CardBorder

// Text.
val TextPrimary = Color(0xFFF3F4F6)
val TextPrimaryColor = TextPrimary
val TextSecondary = Color(0xFFA1A1AA)
val TextSecondaryColor = TextSecondary
val MutedColor = Color(0xFF7C7C86)
internal val DisabledText = Color(0xFF52525B)

// Brand fields write their text in this colour (UiHelpersKt.brandColors), so it is the text colour.
val BrandSurfaceColor = TextPrimary

// Accent and the dark content drawn on it.
val Accent = Color(0xFF38BDF8)
val AccentColor = Accent
val SecondaryAccentColor = Color(0xFF818CF8)
val OnAccent = Color(0xFF07141C)
val OnAccentColor = OnAccent

// States.
val SuccessColor = Color(0xFF22C55E)
val ConfirmColor = SuccessColor
val ActiveText = SuccessColor
val WarningColor = Color(0xFFF59E0B)
val WarningText = WarningColor
val ErrorColor = Color(0xFFF87171)
val AlertText = ErrorColor
// A filled danger button carries white text, so it is a deeper red than the error text colour.
val Danger = Color(0xFFDC2626)
val LockedColor = Color(0xFFA78BFA)
val Highlight = Color(0xFFFACC15)
val HighlightColor = Highlight
val BreakColor = Color(0xFFE0B088)
