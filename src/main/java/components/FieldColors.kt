/*
 * Builds material3 outlined text field colours in two call forms. The composable form passes eight
 * colours straight to OutlinedTextFieldDefaults.colors. The static compiled form takes untyped
 * values, a Composer and a default mask, and resolves each colour through the local pick. The
 * result is built inside runOn's block and handed back through a captured variable.
 * outlinedFieldColors only forwards to the theme's formFieldColors.
 */
package components

import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.TextFieldColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.Color
import app.ui.theme.formFieldColors

/** Outlined text field colours in the palette (the same as app.ui.theme.formFieldColors). */
@Composable
fun outlinedFieldColors(): TextFieldColors = formFieldColors()

/**
 * material3 `OutlinedTextFieldDefaults.colors(…)` with the eight colours the callers set: focused and
 * unfocused text, container, border and label colours.
 */
object FieldColorsComponent {
    /** Kotlin-source form. */
    @Composable
    fun colors(
        focusedText: Color, unfocusedText: Color, focusedContainer: Color, unfocusedContainer: Color,
        focusedBorder: Color, unfocusedBorder: Color, focusedLabel: Color, unfocusedLabel: Color,
    ): TextFieldColors = OutlinedTextFieldDefaults.colors(
        focusedTextColor = focusedText,
        unfocusedTextColor = unfocusedText,
        focusedContainerColor = focusedContainer,
        unfocusedContainerColor = unfocusedContainer,
        focusedBorderColor = focusedBorder,
        unfocusedBorderColor = unfocusedBorder,
        focusedLabelColor = focusedLabel,
        unfocusedLabelColor = unfocusedLabel,
    )

    /** Compiled form. The mask keeps the real bit positions: focusedText 0, unfocusedText 1,
     * focusedContainer 4, unfocusedContainer 5, focusedBorder 11, unfocusedBorder 12, focusedLabel 23,
     * unfocusedLabel 24. */
    @JvmStatic
    fun colors(
        focusedText: Any?, unfocusedText: Any?, focusedContainer: Any?, unfocusedContainer: Any?,
        focusedBorder: Any?, unfocusedBorder: Any?, focusedLabel: Any?, unfocusedLabel: Any?,
        composer: Composer, default: Int,
    ): TextFieldColors {
        // For example, if default.defaulted(11) is true, focusedBorder becomes Color.Unspecified
        // whatever value was passed; if it is false, the passed value goes through colorArg.
        fun pick(bit: Int, value: Any?): Color = if (default.defaulted(bit)) Color.Unspecified else colorArg(value)
        // The colours are built inside runOn's block, so the result leaves that block through this
        // nullable captured var.
        var colors: TextFieldColors? = null
        runOn(composer) {
            colors = OutlinedTextFieldDefaults.colors(
                focusedTextColor = pick(0, focusedText),
                unfocusedTextColor = pick(1, unfocusedText),
                focusedContainerColor = pick(4, focusedContainer),
                unfocusedContainerColor = pick(5, unfocusedContainer),
                focusedBorderColor = pick(11, focusedBorder),
                unfocusedBorderColor = pick(12, unfocusedBorder),
                focusedLabelColor = pick(23, focusedLabel),
                unfocusedLabelColor = pick(24, unfocusedLabel),
            )
        }
        // The !! assumes runOn ran its block before returning; if it did not, colors is still null
        // and this throws NullPointerException.
        return colors!!
    }
}
