package vectoricons

import androidx.compose.ui.graphics.vector.ImageVector

/** Caches of the arrow, bolt and swap icons the partner content lambdas build on first use. */
object FilledIcons {
    @JvmField var arrowForward: ImageVector? = null
    @JvmField var bolt: ImageVector? = null
    @JvmField var swapHoriz: ImageVector? = null
}
