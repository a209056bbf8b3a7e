package androidx.compose.foundation.layout

import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Size modifiers in compiled form (numbers of dp): fillMaxWidth (a), fillMaxSize (b), height (d), size (i),
 * size(width, height) (j), heightIn with its `$default` mask (f) and width on the empty modifier (l).
 */
object c_2 {
    @JvmField
    val a: Modifier = Modifier.fillMaxWidth()

    @JvmField
    val b: Modifier = Modifier.fillMaxSize()

    @JvmStatic
    fun d(modifier: Modifier, height: Number): Modifier = modifier.height(height.toFloat().dp)

    @JvmStatic
    fun i(modifier: Modifier, size: Number): Modifier = modifier.size(size.toFloat().dp)

    @JvmStatic
    fun j(modifier: Modifier, width: Number, height: Number): Modifier =
        modifier.size(width.toFloat().dp, height.toFloat().dp)

    /** Mask bits: min 0, max 1 (a set bit keeps Dp.Unspecified). */
    @JvmStatic
    fun f(modifier: Modifier, min: Float, max: Float, mask: Int): Modifier = modifier.heightIn(
        min = if (mask and 1 != 0) Dp.Unspecified else min.dp,
        max = if (mask and 2 != 0) Dp.Unspecified else max.dp,
    )

    @JvmStatic
    fun l(width: Number): Modifier = Modifier.width(width.toFloat().dp)
}
