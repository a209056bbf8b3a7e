package components

import androidx.compose.foundation.BorderStroke
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ProgressIndicatorDefaults
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.contentColorFor
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp

/**
 * material3 Text in the compiled call form: 14 of its 17 parameters (fontStyle, fontFamily and
 * onTextLayout dropped), the composer, two $changed ints and the 17-bit $default mask of the real
 * signature, whose set bits make the parameter take Text's own default.
 */
object TextComponent {
    @JvmStatic
    fun text(
        text: String, modifier: Modifier?, color: Any?, fontSize: Any?, fontWeight: FontWeight?, letterSpacing: Any?,
        textDecoration: TextDecoration?, textAlign: Any?, lineHeight: Any?, overflow: Int, softWrap: Boolean,
        maxLines: Int, minLines: Int, style: TextStyle?, composer: Composer, changed: Int, changed1: Int, default: Int,
    ) = runOn(composer) {
        Text(
            text,
            modifier = if (default.defaulted(1)) Modifier else modifier ?: Modifier,
            color = if (default.defaulted(2)) Color.Unspecified else colorArg(color),
            fontSize = if (default.defaulted(3)) TextUnit.Unspecified else unitArg(fontSize),
            fontWeight = if (default.defaulted(5)) null else fontWeight,
            letterSpacing = if (default.defaulted(7)) TextUnit.Unspecified else unitArg(letterSpacing),
            textDecoration = if (default.defaulted(8)) null else textDecoration,
            textAlign = if (default.defaulted(9)) null else textAlign as TextAlign?,
            lineHeight = if (default.defaulted(10)) TextUnit.Unspecified else unitArg(lineHeight),
            overflow = if (default.defaulted(11)) TextOverflow.Clip else overflowOf(overflow),
            softWrap = if (default.defaulted(12)) true else softWrap,
            maxLines = if (default.defaulted(13)) Int.MAX_VALUE else maxLines,
            minLines = if (default.defaulted(14)) 1 else minLines,
            style = if (default.defaulted(16)) LocalTextStyle.current else style ?: LocalTextStyle.current,
        )
    }

    fun render(
        text: String, modifier: Modifier?, color: Any?, fontSize: Any?, fontWeight: FontWeight?, letterSpacing: Any?,
        textDecoration: TextDecoration?, textAlign: TextAlign?, lineHeight: Any?, overflow: Int, softWrap: Boolean,
        maxLines: Int, minLines: Int, style: TextStyle?, composer: Composer, changed: Int, changed1: Int, default: Int,
    ) = text(text, modifier, color, fontSize, fontWeight, letterSpacing, textDecoration, textAlign, lineHeight, overflow,
        softWrap, maxLines, minLines, style, composer, changed, changed1, default)

    private fun overflowOf(value: Int): TextOverflow = when (value) {
        2 -> TextOverflow.Ellipsis
        3 -> TextOverflow.Visible
        else -> TextOverflow.Clip
    }
}

/** material3 Icon(imageVector, contentDescription, modifier, tint); mask bit 2 modifier, bit 3 tint. */
object IconComponent {
    @JvmStatic
    fun icon(
        imageVector: ImageVector, contentDescription: String?, modifier: Modifier?, tint: Any?,
        composer: Composer, changed: Int, default: Int,
    ) = runOn(composer) {
        Icon(
            imageVector,
            contentDescription,
            if (default.defaulted(2)) Modifier else modifier ?: Modifier,
            if (default.defaulted(3)) LocalContentColor.current else colorArg(tint),
        )
    }

    fun render(
        imageVector: ImageVector, contentDescription: String?, modifier: Modifier?, tint: Any?,
        composer: Composer, changed: Int, default: Int,
    ) = icon(imageVector, contentDescription, modifier, tint, composer, changed, default)
}

/** material3 CircularProgressIndicator(modifier, color, strokeWidth dp, trackColor, strokeCap). */
object ProgressComponent {
    fun show(
        modifier: Modifier?, color: Any?, strokeWidth: Int, trackColor: Any?, strokeCap: Int,
        composer: Composer, changed: Int, default: Int,
    ) = runOn(composer) {
        CircularProgressIndicator(
            modifier = if (default.defaulted(0)) Modifier else modifier ?: Modifier,
            color = if (default.defaulted(1)) ProgressIndicatorDefaults.circularColor else colorArg(color),
            strokeWidth = if (default.defaulted(2)) ProgressIndicatorDefaults.CircularStrokeWidth else strokeWidth.dp,
            trackColor = if (default.defaulted(3)) {
                ProgressIndicatorDefaults.circularIndeterminateTrackColor
            } else {
                colorArg(trackColor)
            },
            strokeCap = when {
                default.defaulted(4) -> ProgressIndicatorDefaults.CircularIndeterminateStrokeCap
                strokeCap == 1 -> StrokeCap.Round
                strokeCap == 2 -> StrokeCap.Square
                else -> StrokeCap.Butt
            },
        )
    }
}

/**
 * material3 Surface (not clickable) in compiled call form; the calls drop contentColor and shadowElevation.
 * Mask bits: modifier 0, shape 1, color 2, contentColor 3, tonalElevation 4, shadowElevation 5, border 6.
 */
object SurfaceComponent {
    @JvmStatic
    fun surface(
        modifier: Modifier?, shape: Shape?, color: Any?, tonalElevation: Float, border: BorderStroke?, content: Any,
        composer: Composer, changed: Int, default: Int,
    ) = runOn(composer) {
        val surfaceColor = if (default.defaulted(2)) MaterialTheme.colorScheme.surface else colorArg(color)
        Surface(
            modifier = if (default.defaulted(0) || modifier == null) Modifier else modifier,
            shape = if (default.defaulted(1) || shape == null) RectangleShape else shape,
            color = surfaceColor,
            contentColor = contentColorFor(surfaceColor),
            tonalElevation = if (default.defaulted(4)) 0.dp else tonalElevation.dp,
            border = if (default.defaulted(6)) null else border,
        ) { Slot(content) }
    }
}
