/*
 * Other names for VectorBuilder and Compose's default path fill type.
 */
package vectors

import androidx.compose.ui.graphics.vector.DefaultFillType

typealias ImageVectorBuilder = vector.VectorBuilder

object VectorDefaults {
    val defaultFillType = DefaultFillType
}
