package graphics.draw

import android.graphics.Rect as AndroidRect
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toAndroidRect

/** Colour helpers on packed (Long) colours, the form the compiled code passes; withAlpha also takes a Color. */
object ColorValues {
    @JvmField val Black: Long = Color.Black.value.toLong()
    @JvmField val black: Long = Black
    /** A paint's default colour. */
    @JvmField val Default: Long = Black

    /** color.copy(alpha = alpha). */
    fun withAlpha(alpha: Float, color: Long): Long = Color(color.toULong()).copy(alpha = alpha).value.toLong()

    fun withAlpha(alpha: Float, color: Color): Color = color.copy(alpha = alpha)

    fun alphaOf(color: Long): Float = Color(color.toULong()).alpha

    fun areEqual(a: Long, b: Long): Boolean = Color(a.toULong()) == Color(b.toULong())
}

/** SolidColor brushes of packed colours. */
fun SolidColor(color: Long): androidx.compose.ui.graphics.SolidColor =
    androidx.compose.ui.graphics.SolidColor(Color(color.toULong()))

object FocusRectUtils {
    /** The packed colour of an ARGB int. */
    fun colorOf(argb: Int): Long = Color(argb).value.toLong()

    fun toRect(rect: Rect): AndroidRect = rect.toAndroidRect()
}
