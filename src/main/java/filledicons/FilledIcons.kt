package filledicons

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.DirectionsWalk
import androidx.compose.ui.graphics.vector.ImageVector

object FilledIcons {
    fun walkInIcon(): ImageVector = Icons.AutoMirrored.Filled.DirectionsWalk
}
