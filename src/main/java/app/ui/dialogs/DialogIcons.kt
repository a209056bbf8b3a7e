/*
 * Hands out the filled Material check-circle and shield icons as ImageVector values for dialogs.
 */
package app.ui.dialogs

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material.icons.filled.Shield
import androidx.compose.ui.graphics.vector.ImageVector

fun checkCircleIcon(): ImageVector = Icons.Filled.CheckCircle

fun shieldIcon(): ImageVector = Icons.Filled.Shield
