package icons

import androidx.compose.material.icons.filled.Call
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Phone
import androidx.compose.material.icons.filled.Place
import androidx.compose.material.icons.filled.Save
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.material.icons.Icons as MaterialIcons

/** Material icon getters, and the caches of the icons the content lambdas build themselves. */
object UiIcons {
    fun phone(): ImageVector = MaterialIcons.Filled.Phone
    fun save(): ImageVector = MaterialIcons.Filled.Save
}

object Icons {
    fun callIcon(): ImageVector = MaterialIcons.Filled.Call
    @JvmField var cachedLogoutIcon: ImageVector? = null
}

object CommonIcons {
    fun close(): ImageVector = MaterialIcons.Filled.Close
    @JvmField var refreshCache: ImageVector? = null
}

object AppIcons {
    fun placeIcon(): ImageVector = MaterialIcons.Filled.Place
}
