package vector

import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.DefaultFillType
import androidx.compose.ui.graphics.vector.DefaultStrokeLineCap
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathNode
import androidx.compose.ui.unit.dp

/**
 * ImageVector.Builder in its compiled constructor form: sizes in dp as floats, the tint as a packed
 * colour, the blend mode as its int, and the $default mask (bit 5 tint, bit 6 blend mode).
 */
class VectorBuilder(
    name: String,
    defaultWidth: Float,
    defaultHeight: Float,
    viewportWidth: Float,
    viewportHeight: Float,
    tintColor: Long,
    tintBlendMode: Int,
    autoMirror: Boolean,
    defaults: Int,
) {
    @JvmField
    val builder = ImageVector.Builder(
        name, defaultWidth.dp, defaultHeight.dp, viewportWidth, viewportHeight,
        if (defaults and 32 != 0) Color.Unspecified else Color(tintColor.toULong()),
        if (defaults and 64 != 0) BlendMode.SrcIn else @Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE") BlendMode(tintBlendMode),
        autoMirror,
    )

    fun build(): ImageVector = builder.build()

    companion object {
        /** One filled path with the material icon defaults. */
        @Suppress("UNCHECKED_CAST")
        fun addPath(builder: VectorBuilder, nodes: List<*>, fill: Brush) {
            builder.builder.addPath(
                nodes as List<PathNode>, DefaultFillType, "", fill, 1f, null, 1f, 1f,
                DefaultStrokeLineCap, StrokeJoin.Bevel, 1f,
            )
        }
    }
}
