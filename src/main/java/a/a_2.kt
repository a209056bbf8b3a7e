package a

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Info
import androidx.compose.material.icons.filled.LocationOn
import androidx.compose.material.icons.filled.Warning
import androidx.compose.ui.graphics.vector.ImageVector

/** Material icon getters: Warning (r), LocationOn (u), Info (w). */
object a_2 {
    @JvmStatic fun r(): ImageVector = Icons.Filled.Warning
    @JvmStatic fun u(): ImageVector = Icons.Filled.LocationOn
    @JvmStatic fun w(): ImageVector = Icons.Filled.Info
}
