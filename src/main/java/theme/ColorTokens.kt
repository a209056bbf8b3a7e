/*
 * Maps the booking and schedule screens' colour roles onto the app.ui.theme palette, with each
 * getter reading the palette again on every access. Members come in two forms. Color properties
 * hold the palette value directly, or as an alpha copy. Long properties pass the same palette
 * colours through packed(), which keeps the raw bits of Color.value. Many roles share one palette
 * entry: Accent, PassText, accent, iconColor, Primary, accentColor and linkColor all resolve to
 * the palette accent, so changing that one colour moves all of them.
 */
package theme

import androidx.compose.ui.graphics.Color
import app.ui.theme.Accent as PaletteAccent
import app.ui.theme.BorderColor
import app.ui.theme.CardBackground as PaletteCardBackground
import app.ui.theme.CardSurface
import app.ui.theme.ChipBackground
import app.ui.theme.DisabledText
import app.ui.theme.ErrorColor
import app.ui.theme.MutedColor
import app.ui.theme.OnAccent as PaletteOnAccent
import app.ui.theme.SuccessColor
import app.ui.theme.TextPrimary as PaletteTextPrimary
import app.ui.theme.TextSecondary as PaletteTextSecondary
import app.ui.theme.WarningColor

/**
 * Theme colours for the booking and schedule screens, taken from the app.ui.theme palette.
 * Members read by Kotlin-source screens are Colors; the rest are the packed Long form that the
 * compiled-form screens (ButtonLambdas, PartnerComposables, VerifyButtonContent) pass on.
 */
object ColorTokens {
    val Accent: Color get() = PaletteAccent
    /**
     * The palette accent at 18% opacity: Color.copy changes only alpha, so this matches
     * selectedBackground exactly.
     */
    val AccentContainer: Color get() = PaletteAccent.copy(alpha = 0.18f)
    val Alert: Color get() = ErrorColor
    val CardBackground: Color get() = PaletteCardBackground
    val IconMuted: Color get() = MutedColor
    val OnAccent: Color get() = PaletteOnAccent
    val Outline: Color get() = BorderColor
    val Panel: Color get() = ChipBackground
    val PassText: Color get() = PaletteAccent
    val WalkInText: Color get() = PaletteOnAccent
    val TextDisabled: Color get() = DisabledText
    val TextMuted: Color get() = MutedColor
    val TextPrimary: Color get() = PaletteTextPrimary
    val TextSecondary: Color get() = PaletteTextSecondary
    // The lower-case names would share their getters' JVM names with Accent and CardBackground.
    @get:JvmName("getAccentLowerCase")
    val accent: Color get() = PaletteAccent
    @get:JvmName("getCardBackgroundLowerCase")
    val cardBackground: Color get() = PaletteCardBackground
    /**
     * heading takes the warning colour, not a text colour, so it changes whenever WarningColor
     * does.
     */
    val heading: Color get() = WarningColor
    val iconColor: Color get() = PaletteAccent
    val optionBackground: Color get() = ChipBackground
    val optionBorder: Color get() = BorderColor
    val secondaryText: Color get() = PaletteTextSecondary
    val selectedBackground: Color get() = PaletteAccent.copy(alpha = 0.18f)
    val textColor: Color get() = PaletteTextPrimary

    /**
     * Long members hold Color.value's bits as a Long; VectorBuilder turns such a value back into a
     * Color with Color(value.toULong()).
     */
    val Primary: Long get() = packed(PaletteAccent)
    val Muted: Long get() = packed(MutedColor)
    /**
     * Surface and cardColor use CardSurface, while the Color members CardBackground and
     * cardBackground use the palette CardBackground, so the two forms can differ.
     */
    val Surface: Long get() = packed(CardSurface)
    val accentColor: Long get() = packed(PaletteAccent)
    val linkColor: Long get() = packed(PaletteAccent)
    val borderColor: Long get() = packed(BorderColor)
    val cardColor: Long get() = packed(CardSurface)
    val dangerColor: Long get() = packed(ErrorColor)
    val mutedColor: Long get() = packed(MutedColor)
    /**
     * statusColor is the only member that uses SuccessColor.
     */
    val statusColor: Long get() = packed(SuccessColor)
}
