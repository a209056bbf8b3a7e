package icons

import androidx.compose.material.icons.filled.Call
import androidx.compose.material.icons.filled.Close
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.material.icons.Icons as MaterialIcons

/** Material icon getters, and the caches of the icons the content lambdas build themselves. */
object Icons {
    fun callIcon(): ImageVector = MaterialIcons.Filled.Call
    @JvmField var cachedLogoutIcon: ImageVector? = null
}

object CommonIcons {
    fun close(): ImageVector = MaterialIcons.Filled.Close
    @JvmField var refreshCache: ImageVector? = null
}
