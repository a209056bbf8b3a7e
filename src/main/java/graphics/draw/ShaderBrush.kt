/*
 * Brush base class that builds a shader through createShader and reuses it while draw keeps
 * receiving the same size, then writes shader, color and alpha into the paint.
 */
package graphics.draw

import android.graphics.Shader
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.geometry.isUnspecified
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Paint

internal abstract class ShaderBrush : Brush() {
    var size = Size.Unspecified

    var cachedShader: Shader? = null

    override fun draw(alpha: Float, size: Size, paint: Paint) {
        // A new size rebuilds the shader; an unspecified size clears the cache and leaves the
        // paint with no shader.
        var shader = if (cachedShader != null && this.size == size) {
            cachedShader
        } else {
            if (size.isUnspecified) {
                cachedShader = null
                this.size = Size.Unspecified
                null
            } else {
                createShader(size).also {
                    cachedShader = it
                    this.size = size
                }
            }
        }

        // Color is forced to black before alpha is set, and each paint field is written only when
        // it differs.
        if (paint.color != Color.Black) {
            paint.color = Color.Black
        }
        if (paint.shader != shader) {
            paint.shader = shader
        }
        if (paint.alpha != alpha) {
            paint.alpha = alpha
        }
    }

    abstract fun createShader(size: Size): Shader
}
