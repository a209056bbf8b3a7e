package G

import androidx.compose.material3.Icon
import androidx.compose.material3.LocalContentColor
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector

/** material3 `Icon(ImageVector, …)` in compiled call form. */
object I_2 {
    /** Mask bits: modifier 2, tint 3. */
    @JvmStatic
    fun a(
        imageVector: ImageVector, contentDescription: String?, modifier: Modifier?, tint: Any?,
        composer: Composer, changed: Int, default: Int,
    ) = runOn(composer) {
        Icon(
            imageVector, contentDescription,
            modifier = if (default.masked(2) || modifier == null) Modifier else modifier,
            tint = if (default.masked(3)) LocalContentColor.current else colorOf(tint),
        )
    }
}
