package app.ui.theme

import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.TextFieldColors
import androidx.compose.material3.darkColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.graphics.Color

private val AppColorScheme = darkColorScheme(
    primary = Accent,
    onPrimary = OnAccent,
    secondary = SecondaryAccentColor,
    onSecondary = OnAccent,
    tertiary = Highlight,
    onTertiary = OnAccent,
    background = ScreenBackground,
    onBackground = TextPrimary,
    surface = CardSurface,
    onSurface = TextPrimary,
    surfaceVariant = ChipBackground,
    onSurfaceVariant = TextSecondary,
    outline = BorderColor,
    error = ErrorColor,
    onError = OnAccent,
)

/**
 * The app theme: MaterialTheme with the dark palette around content, whose text colour is the
 * content colour. Called in compiled form (content lambda, composer, changed flags) by
 * ActionLambda, so it runs the real composable on the composer it is given.
 */
fun AppTheme(content: Function2<Composer, Int, Any?>, composer: Composer, changed: Int) {
    components.runOn(composer) {
        MaterialTheme(colorScheme = AppColorScheme) {
            // Text with no colour of its own is drawn in the palette's text colour.
            CompositionLocalProvider(LocalContentColor provides TextPrimary) { content(currentComposer, 0) }
        }
    }
}

/** Outlined text field colours in the palette: light text, accent when focused. */
@Composable
fun formFieldColors(): TextFieldColors = fieldColors(Accent)

/** Outlined text field colours in the palette, focused in the given colour. */
@Composable
internal fun fieldColors(focused: Color): TextFieldColors = OutlinedTextFieldDefaults.colors(
    focusedTextColor = TextPrimary,
    unfocusedTextColor = TextPrimary,
    focusedBorderColor = focused,
    unfocusedBorderColor = BorderColor,
    focusedLabelColor = focused,
    unfocusedLabelColor = TextSecondary,
    cursorColor = focused,
    focusedPlaceholderColor = MutedColor,
    unfocusedPlaceholderColor = MutedColor,
)
