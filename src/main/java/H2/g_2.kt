package H2

import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.graphics.vector.PathNode

/** `PathBuilder` under its compiled member letters; a is the recorded nodes. */
class g_2 {
    private val builder = PathBuilder()
    val a: List<PathNode> get() = builder.nodes

    fun v(x: Float, y: Float) { builder.moveTo(x, y) }
    fun t(x: Float, y: Float) { builder.lineTo(x, y) }
    fun u(dx: Float, dy: Float) { builder.lineToRelative(dx, dy) }
    fun E(dy: Float) { builder.verticalLineToRelative(dy) }
    fun r(x: Float) { builder.horizontalLineTo(x) }
    fun s(dx: Float) { builder.horizontalLineToRelative(dx) }
    fun j() { builder.close() }
}
