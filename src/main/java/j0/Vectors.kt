package j0

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathNode
import androidx.compose.ui.unit.dp

/**
 * `ImageVector.Builder` in compiled form: the `$default` mask (bit 5 tint, bit 6 blend mode) marks the
 * defaulted arguments; a is addPath with a fill, b is build.
 */
class e_2(
    name: String, width: Float, height: Float, viewportWidth: Float, viewportHeight: Float, tint: Long,
    blendMode: Int, autoMirror: Boolean, mask: Int,
) {
    private val builder = ImageVector.Builder(
        name, width.dp, height.dp, viewportWidth, viewportHeight,
        tintColor = if (mask and 32 != 0) Color.Unspecified else Color(tint.toULong()),
        autoMirror = autoMirror,
    )

    fun b(): ImageVector = builder.build()

    companion object {
        @JvmStatic
        fun a(builder: e_2, nodes: List<*>, fill: Brush?) {
            @Suppress("UNCHECKED_CAST")
            builder.builder.addPath(nodes as List<PathNode>, fill = fill)
        }
    }
}
