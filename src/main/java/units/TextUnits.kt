package units

import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

/** n.sp */
object KeyEventUtils {
    fun sp(n: Int): TextUnit = n.sp
}

object TextUnits {
    fun sp(n: Int): TextUnit = n.sp
}
