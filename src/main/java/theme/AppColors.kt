package theme

import androidx.compose.ui.graphics.Color
import app.ui.theme.Accent
import app.ui.theme.BorderColor
import app.ui.theme.ChipBackground
import app.ui.theme.ErrorColor
import app.ui.theme.Highlight
import app.ui.theme.MutedColor
import app.ui.theme.OnAccent
import app.ui.theme.ScreenBackground
import app.ui.theme.TextPrimary as PaletteTextPrimary
import app.ui.theme.TextSecondary as PaletteTextSecondary
import app.ui.theme.WarningColor

/**
 * Theme colours under the names the salon screens use, all taken from the app.ui.theme palette.
 * PascalCase members (and the few camelCase ones read by Kotlin-source screens) are Colors; the
 * other camelCase members are the packed Long form that the compiled-form screens pass on.
 */
object AppColors {
    val Accent: Color get() = app.ui.theme.Accent
    val Background: Color get() = ScreenBackground
    val TextPrimary: Color get() = PaletteTextPrimary
    val SecondaryText: Color get() = PaletteTextSecondary
    val Border: Color get() = BorderColor
    val ButtonBorder: Color get() = BorderColor
    val ThumbnailBorder: Color get() = BorderColor
    val BadgeBackground: Color get() = OnAccent
    val optionBackground: Color get() = ChipBackground
    val optionBorder: Color get() = BorderColor
    val errorText: Color get() = ErrorColor
    val onAccent: Color get() = OnAccent

    val accent: Long get() = packed(app.ui.theme.Accent)
    val accentText: Long get() = packed(app.ui.theme.Accent)
    val priceAccent: Long get() = packed(app.ui.theme.Accent)
    val accentSurface: Long get() = packed(app.ui.theme.Accent.copy(alpha = 0.14f))
    val textPrimary: Long get() = packed(PaletteTextPrimary)
    val primaryText: Long get() = packed(PaletteTextPrimary)
    val textSecondary: Long get() = packed(PaletteTextSecondary)
    val bodyText: Long get() = packed(PaletteTextSecondary)
    val mutedText: Long get() = packed(MutedColor)
    val subtleIcon: Long get() = packed(MutedColor)
    val buttonContent: Long get() = packed(OnAccent)
    val danger: Long get() = packed(ErrorColor)
    val warning: Long get() = packed(WarningColor)
    val warningOutline: Long get() = packed(WarningColor)
    val warningSurface: Long get() = packed(WarningColor.copy(alpha = 0.14f))
    val owner: Long get() = packed(Highlight)
    val ownerOutline: Long get() = packed(Highlight)
    val ownerSurface: Long get() = packed(Highlight.copy(alpha = 0.14f))
}

/** A Color in the packed Long form that compiled-form code passes around. */
internal fun packed(color: Color): Long = color.value.toLong()
