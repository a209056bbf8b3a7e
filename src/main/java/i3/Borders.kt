package i3

import androidx.compose.foundation.BorderStroke
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/** `BorderStroke(width.dp, color)`; the colour comes packed (Long) or as a Color. */
object q_2 {
    @JvmStatic
    fun a(width: Float, color: Long): BorderStroke = BorderStroke(width.dp, Color(color.toULong()))

    @JvmStatic
    fun a(width: Float, color: Color): BorderStroke = BorderStroke(width.dp, color)
}

object BorderStrokeFactory {
    @JvmStatic
    fun create(width: Number, color: Long): BorderStroke = q_2.a(width.toFloat(), color)

    @JvmStatic
    fun create(width: Number, color: Color): BorderStroke = q_2.a(width.toFloat(), color)
}
