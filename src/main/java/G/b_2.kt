package G

import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ButtonDefaults
import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.Color

/** material3 `ButtonDefaults.buttonColors(…)` in compiled call form; the int is the `$default` mask. */
object b_2 {
    /** Mask bits: containerColor 0, contentColor 1, disabledContainerColor 2, disabledContentColor 3. */
    @JvmStatic
    fun a(
        containerColor: Any?, contentColor: Any?, disabledContainerColor: Any?, disabledContentColor: Any?,
        composer: Composer, default: Int,
    ): ButtonColors {
        var colors: ButtonColors? = null
        runOn(composer) {
            colors = ButtonDefaults.buttonColors(
                containerColor = if (default.masked(0)) Color.Unspecified else colorOf(containerColor),
                contentColor = if (default.masked(1)) Color.Unspecified else colorOf(contentColor),
                disabledContainerColor = if (default.masked(2)) Color.Unspecified else colorOf(disabledContainerColor),
                disabledContentColor = if (default.masked(3)) Color.Unspecified else colorOf(disabledContentColor),
            )
        }
        return colors!!
    }
}
