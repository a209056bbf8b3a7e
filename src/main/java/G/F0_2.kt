package G

import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit

/** material3 `Text(String, …)` in compiled call form; the calls drop fontStyle, fontFamily and onTextLayout. */
object F0_2 {
    /** [default] keeps the real 17-parameter mask: text 0, modifier 1, color 2, fontSize 3, fontWeight 5,
     * letterSpacing 7, textDecoration 8, textAlign 9, lineHeight 10, overflow 11, softWrap 12, maxLines 13,
     * minLines 14, style 16. */
    @JvmStatic
    fun b(
        text: String, modifier: Modifier?, color: Any?, fontSize: Any?, fontWeight: FontWeight?,
        letterSpacing: Any?, textDecoration: TextDecoration?, textAlign: Any?, lineHeight: Any?, overflow: Int,
        softWrap: Boolean, maxLines: Int, minLines: Int, style: TextStyle?,
        composer: Composer, changed: Int, changed1: Int, default: Int,
    ) = runOn(composer) {
        Text(
            text,
            modifier = if (default.masked(1) || modifier == null) Modifier else modifier,
            color = colorOf(if (default.masked(2)) null else color),
            fontSize = if (default.masked(3)) TextUnit.Unspecified else textUnitOf(fontSize),
            fontWeight = if (default.masked(5)) null else fontWeight,
            letterSpacing = if (default.masked(7)) TextUnit.Unspecified else textUnitOf(letterSpacing),
            textDecoration = if (default.masked(8)) null else textDecoration,
            textAlign = if (default.masked(9)) null else textAlign as TextAlign?,
            lineHeight = if (default.masked(10)) TextUnit.Unspecified else textUnitOf(lineHeight),
            overflow = when (if (default.masked(11)) 1 else overflow) {
                2 -> TextOverflow.Ellipsis
                3 -> TextOverflow.Visible
                else -> TextOverflow.Clip
            },
            softWrap = default.masked(12) || softWrap,
            maxLines = if (default.masked(13)) Int.MAX_VALUE else maxLines,
            minLines = if (default.masked(14)) 1 else minLines,
            style = if (default.masked(16) || style == null) LocalTextStyle.current else style,
        )
    }
}
