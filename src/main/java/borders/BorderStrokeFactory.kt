package borders

import androidx.compose.foundation.BorderStroke

object BorderStrokeFactory {
    fun create(width: Int, color: Any?): BorderStroke = strokes.BorderStrokeFactory.create(width, color)
}
