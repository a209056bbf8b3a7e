package G

import androidx.compose.foundation.BorderStroke
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.contentColorFor
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp

/** material3 `Surface` (not clickable) in compiled call form; the calls drop contentColor and shadowElevation. */
object x0 {
    /** Mask bits: modifier 0, shape 1, color 2, contentColor 3, tonalElevation 4, shadowElevation 5, border 6. */
    @JvmStatic
    fun a(
        modifier: Modifier?, shape: Shape?, color: Any?, tonalElevation: Float, border: BorderStroke?, content: Any,
        composer: Composer, changed: Int, default: Int,
    ) = runOn(composer) {
        val surfaceColor = if (default.masked(2)) MaterialTheme.colorScheme.surface else colorOf(color)
        Surface(
            modifier = if (default.masked(0) || modifier == null) Modifier else modifier,
            shape = if (default.masked(1) || shape == null) RectangleShape else shape,
            color = surfaceColor,
            contentColor = contentColorFor(surfaceColor),
            tonalElevation = if (default.masked(4)) 0.dp else tonalElevation.dp,
            border = if (default.masked(6)) null else border,
        ) { Slot(content) }
    }
}
