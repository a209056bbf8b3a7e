@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package g4

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AccountBalanceWallet
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.vector.ImageVector
import app.ui.dialogs.CutPartnerLogo

/**
 * Merged class: Result.throwOnFailure (O), Modifier.clip (p), the app's CutPartnerLogo in compiled form (h)
 * and the credits-chip icon (x).
 */
object a_2 {
    @JvmStatic
    fun O(result: Any?) {
        if (result is Result.Failure) throw result.exception
    }

    @JvmStatic
    fun p(modifier: Modifier, shape: Shape): Modifier = modifier.clip(shape)

    /** A null modifier is the default one. */
    @JvmStatic
    fun h(darkMode: Boolean, modifier: Modifier?, composer: Composer, changed: Int) =
        K.runOn(composer) { CutPartnerLogo(darkMode, modifier ?: Modifier) }

    @JvmStatic
    fun x(): ImageVector = Icons.Filled.AccountBalanceWallet
}
