package strokes

import androidx.compose.foundation.BorderStroke
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/** BorderStroke(width.dp, color); the colour is a Color or a packed colour Long. */
object BorderStrokeFactory {
    fun create(width: Int, color: Any?): BorderStroke =
        BorderStroke(width.dp, if (color is Color) color else Color((color as Long).toULong()))
}
