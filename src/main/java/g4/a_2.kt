@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package g4

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AccountBalanceWallet
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.vector.ImageVector

/**
 * Merged class: Result.throwOnFailure (O), Modifier.clip (p), a call at the head of the desk header's brand
 * row (h) and the credits-chip icon (x).
 */
object a_2 {
    @JvmStatic
    fun O(result: Any?) {
        if (result is Result.Failure) throw result.exception
    }

    @JvmStatic
    fun p(modifier: Modifier, shape: Shape): Modifier = modifier.clip(shape)

    /**
     * PartnerDeskContent's call before its title column. Its compiled form (a static Boolean, a null, no
     * default mask) is not CutPartnerLogo's, whose modifier has a default, and the header's comments name
     * no logo there; CutPartnerLogo drawn here took 70 dp of the brand row and left the owner's salons chip
     * no width on a 360 dp phone. It draws nothing.
     */
    @Suppress("UNUSED_PARAMETER")
    @JvmStatic
    fun h(darkMode: Boolean, modifier: Modifier?, composer: Composer, changed: Int) = Unit

    @JvmStatic
    fun x(): ImageVector = Icons.Filled.AccountBalanceWallet
}
