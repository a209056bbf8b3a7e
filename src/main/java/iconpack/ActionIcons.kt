/*
 * Returns Material's filled wallet icon and holds a nullable icon cache slot, empty until
 * assigned.
 */
package iconpack

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AccountBalanceWallet
import androidx.compose.ui.graphics.vector.ImageVector

object ActionIcons {
    fun wallet(): ImageVector = Icons.Filled.AccountBalanceWallet
    @JvmField var deleteCache: ImageVector? = null
}
