package androidx.compose.foundation.layout

import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Padding and offset modifiers in compiled form (numbers of dp): offset(y) (c), padding(all) (e),
 * padding(horizontal, vertical) (f) and padding(start, top, end, bottom) with its `$default` mask (h).
 */
object b_2 {
    @JvmStatic
    fun c(modifier: Modifier, y: Number): Modifier = modifier.offset(y = y.toFloat().dp)

    @JvmStatic
    fun e(modifier: Modifier, all: Number): Modifier = modifier.padding(all.toFloat().dp)

    @JvmStatic
    fun f(modifier: Modifier, horizontal: Number, vertical: Number): Modifier =
        modifier.padding(horizontal = horizontal.toFloat().dp, vertical = vertical.toFloat().dp)

    /** Mask bits: start 0, top 1, end 2, bottom 3 (a set bit keeps 0). */
    @JvmStatic
    fun h(modifier: Modifier, start: Float, top: Float, end: Float, bottom: Float, mask: Int): Modifier {
        fun side(bit: Int, value: Float) = if (mask and (1 shl bit) != 0) 0.dp else value.dp
        return modifier.padding(side(0, start), side(1, top), side(2, end), side(3, bottom))
    }
}
