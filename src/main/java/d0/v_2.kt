package d0

import androidx.compose.ui.graphics.Color

/** `Color.Black` (b) and `Color.copy(alpha)` with the arguments swapped (b(alpha, color)). */
object v_2 {
    val b: Color = Color.Black

    @JvmStatic
    fun b(alpha: Float, color: Color): Color = color.copy(alpha = alpha)

    /** The packed (Long) form in, the packed form out. */
    @JvmStatic
    fun b(alpha: Float, color: Long): Long = Color(color.toULong()).copy(alpha = alpha).value.toLong()
}
