package components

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
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape

/**
 * material3 `Button`, `IconButton` and `ButtonDefaults.buttonColors` in compiled call form; the buttons drop
 * interactionSource.
 */
object ButtonComponent {
    /** Mask bits: modifier 1, enabled 2, shape 3, colors 4, elevation 5, border 6, contentPadding 7. */
    @JvmStatic
    fun button(
        onClick: Function0<*>, modifier: Modifier?, enabled: Boolean, shape: Shape?, colors: ButtonColors?,
        elevation: ButtonElevation?, border: BorderStroke?, contentPadding: PaddingValues?, content: Any,
        composer: Composer, changed: Int, default: Int,
    ) = runOn(composer) {
        Button(
            onClick = { onClick() },
            modifier = if (default.defaulted(1) || modifier == null) Modifier else modifier,
            enabled = default.defaulted(2) || enabled,
            shape = if (default.defaulted(3) || shape == null) ButtonDefaults.shape else shape,
            colors = if (default.defaulted(4) || colors == null) ButtonDefaults.buttonColors() else colors,
            elevation = if (default.defaulted(5)) ButtonDefaults.buttonElevation() else elevation,
            border = if (default.defaulted(6)) null else border,
            contentPadding = if (default.defaulted(7) || contentPadding == null) ButtonDefaults.ContentPadding
            else contentPadding,
        ) { RowSlot(content) }
    }

    /** Mask bits: modifier 1, enabled 2, colors 3. */
    @JvmStatic
    fun iconButton(
        onClick: Function0<*>, modifier: Modifier?, enabled: Boolean, colors: IconButtonColors?, content: Any,
        composer: Composer, changed: Int, default: Int,
    ) = runOn(composer) {
        IconButton(
            onClick = { onClick() },
            modifier = if (default.defaulted(1) || modifier == null) Modifier else modifier,
            enabled = default.defaulted(2) || enabled,
            colors = if (default.defaulted(3) || colors == null) IconButtonDefaults.iconButtonColors() else colors,
        ) { Slot(content) }
    }

    /** Mask bits: containerColor 0, contentColor 1, disabledContainerColor 2, disabledContentColor 3. */
    @JvmStatic
    fun buttonColors(
        containerColor: Any?, contentColor: Any?, disabledContainerColor: Any?, disabledContentColor: Any?,
        composer: Composer, default: Int,
    ): ButtonColors {
        var colors: ButtonColors? = null
        runOn(composer) {
            colors = ButtonDefaults.buttonColors(
                containerColor = if (default.defaulted(0)) Color.Unspecified else colorArg(containerColor),
                contentColor = if (default.defaulted(1)) Color.Unspecified else colorArg(contentColor),
                disabledContainerColor = if (default.defaulted(2)) Color.Unspecified else colorArg(disabledContainerColor),
                disabledContentColor = if (default.defaulted(3)) Color.Unspecified else colorArg(disabledContentColor),
            )
        }
        return colors!!
    }
}
