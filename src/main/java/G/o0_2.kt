package G

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ButtonElevation
import androidx.compose.material3.IconButton
import androidx.compose.material3.IconButtonColors
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape

/** material3 `Button` (a) and `IconButton` (b) in compiled call form; both calls drop interactionSource. */
object o0_2 {
    /** Mask bits: modifier 1, enabled 2, shape 3, colors 4, elevation 5, border 6, contentPadding 7. */
    @JvmStatic
    fun a(
        onClick: Function0<*>, modifier: Modifier?, enabled: Boolean, shape: Shape?, colors: ButtonColors?,
        elevation: ButtonElevation?, border: BorderStroke?, contentPadding: PaddingValues?, content: Any,
        composer: Composer, changed: Int, default: Int,
    ) = runOn(composer) {
        Button(
            onClick = { onClick() },
            modifier = if (default.masked(1) || modifier == null) Modifier else modifier,
            enabled = default.masked(2) || enabled,
            shape = if (default.masked(3) || shape == null) ButtonDefaults.shape else shape,
            colors = if (default.masked(4) || colors == null) ButtonDefaults.buttonColors() else colors,
            elevation = if (default.masked(5)) ButtonDefaults.buttonElevation() else elevation,
            border = if (default.masked(6)) null else border,
            contentPadding = if (default.masked(7) || contentPadding == null) ButtonDefaults.ContentPadding
            else contentPadding,
        ) { RowSlot(content) }
    }

    /** Mask bits: modifier 1, enabled 2, colors 3. */
    @JvmStatic
    fun b(
        onClick: Function0<*>, modifier: Modifier?, enabled: Boolean, colors: IconButtonColors?, content: Any,
        composer: Composer, changed: Int, default: Int,
    ) = runOn(composer) {
        IconButton(
            onClick = { onClick() },
            modifier = if (default.masked(1) || modifier == null) Modifier else modifier,
            enabled = default.masked(2) || enabled,
            colors = if (default.masked(3) || colors == null) IconButtonDefaults.iconButtonColors() else colors,
        ) { Slot(content) }
    }
}
