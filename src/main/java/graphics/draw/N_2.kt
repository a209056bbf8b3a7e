package graphics.draw

import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape

/** `RectangleShape`. */
object N_2 {
    @JvmField
    val a: Shape = RectangleShape
}
