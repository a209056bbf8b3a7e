package shapes

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.unit.dp

/** RoundedCornerShape(radius.dp). */
object Shapes {
    fun rounded(radius: Int): RoundedCornerShape = RoundedCornerShape(radius.dp)
}

object RoundedCorners {
    fun withRadius(radius: Int): RoundedCornerShape = RoundedCornerShape(radius.dp)
}
