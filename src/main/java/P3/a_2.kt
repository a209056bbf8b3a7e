package P3

import androidx.compose.ui.graphics.vector.ImageVector

/** The cache of the hand-built SwapHoriz icon. */
object a_2 {
    @JvmField
    var f: ImageVector? = null
}
