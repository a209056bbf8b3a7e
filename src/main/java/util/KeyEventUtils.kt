package util

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Collections
import androidx.compose.material.icons.filled.PhotoCamera
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

/** n.sp, the photo-source icons of ButtonLambdas' upload buttons, and the cache of its hand-built map icon. */
object KeyEventUtils {
    fun sp(n: Int): TextUnit = n.sp

    fun cameraIcon(): ImageVector = Icons.Filled.PhotoCamera

    fun galleryIcon(): ImageVector = Icons.Filled.Collections

    @JvmField var cachedMapIcon: ImageVector? = null
}
