package graphics.draw2

import graphics.draw.Brush
import graphics.draw.ColorFilter
import graphics.draw.DrawPaint
import graphics.draw.Image
import graphics.draw.Path
import androidx.compose.ui.unit.LayoutDirection

// The names PaintDrawScope (a copy of Compose's CanvasDrawScope in compiled form: packed Long
// colours, offsets and sizes) uses besides its own class.

/** The draw scope PaintDrawScope implements (Compose's DrawScope). */
interface PhotoPickerCallback {
    fun getDrawContext(): DrawContext
    fun getDensity(): Float
    fun getFontScale(): Float
    fun getLayoutDirection(): LayoutDirection

    /** The size of the drawing area, packed. */
    fun getSize(): Long = getDrawContext().getSize()

    fun drawImageAt(image: Image, brush: Brush?, alpha: Float, style: PhotoSelectCallback, blendMode: Int)
    fun drawImageRect(image: Image, offset: Long, size: Long, cornerRadius: Long, alpha: Float, colorFilter: ColorFilter?, blendMode: Int)
    fun drawRect(color: Long, offset: Long, size: Long, cornerRadius: Long, style: PhotoSelectCallback)
    fun drawRoundRectCorners(color: Long, cornerX: Float, cornerY: Float, offset: Long, size: Long, alpha: Float, style: Stroke)
    fun drawImageAlpha(image: Image, color: Long, alpha: Float, style: PhotoSelectCallback)
    fun drawOval(color: Long, offset: Long, size: Long, blendMode: Int)
    fun drawLine(color: Long, start: Long, end: Long, strokeWidth: Float, blendMode: Int)
    fun drawCircle(radius: Float, color: Long, center: Long)
}

/** How a shape is drawn (Compose's DrawStyle): filled or stroked. */
sealed class PhotoSelectCallback

/** Fill the shape. */
class Fill private constructor() : PhotoSelectCallback() {
    companion object {
        @JvmField
        val INSTANCE = Fill()
    }
}

/** Stroke the outline: width, miter limit, cap (0 butt, 1 round, 2 square), join (0 miter, 1 round, 2 bevel). */
class Stroke(
    val width: Float = 0.0f,
    val miter: Float = 4.0f,
    val cap: Int = 0,
    val join: Int = 0
) : PhotoSelectCallback()

/** Screen density and font scale. */
interface DrawDensity {
    fun getDensity(): Float
    fun getFontScale(): Float
}

object DrawDefaults {
    /** Density 1 and font scale 1. */
    val density: DrawDensity = object : DrawDensity {
        override fun getDensity(): Float = 1.0f
        override fun getFontScale(): Float = 1.0f
    }
}

/** The canvas PaintDrawScope draws on; offsets, sizes and corner radii are packed Longs. */
interface DrawCanvas {
    fun drawImage(image: Image, paint: DrawPaint)
    fun drawImageRect(image: Image, offset: Long, size: Long, cornerRadius: Long, paint: DrawPaint)
    fun drawRoundRect(left: Float, top: Float, right: Float, bottom: Float, radiusX: Float, radiusY: Float, paint: DrawPaint)
    fun drawRoundRectCorners(left: Float, top: Float, right: Float, bottom: Float, cornerX: Float, cornerY: Float, paint: DrawPaint)
    fun drawPath(path: Path, paint: DrawPaint)
    fun drawOval(left: Float, top: Float, right: Float, bottom: Float, paint: DrawPaint)
    fun drawLine(start: Long, end: Long, paint: DrawPaint)
    fun drawCircle(radius: Float, center: Long, paint: DrawPaint)
}

/** The canvas of a scope that has none yet: every draw call fails. */
class EmptyCanvas : DrawCanvas {
    override fun drawImage(image: Image, paint: DrawPaint) = unsupported()
    override fun drawImageRect(image: Image, offset: Long, size: Long, cornerRadius: Long, paint: DrawPaint) = unsupported()
    override fun drawRoundRect(left: Float, top: Float, right: Float, bottom: Float, radiusX: Float, radiusY: Float, paint: DrawPaint) = unsupported()
    override fun drawRoundRectCorners(left: Float, top: Float, right: Float, bottom: Float, cornerX: Float, cornerY: Float, paint: DrawPaint) = unsupported()
    override fun drawPath(path: Path, paint: DrawPaint) = unsupported()
    override fun drawOval(left: Float, top: Float, right: Float, bottom: Float, paint: DrawPaint) = unsupported()
    override fun drawLine(start: Long, end: Long, paint: DrawPaint) = unsupported()
    override fun drawCircle(radius: Float, center: Long, paint: DrawPaint) = unsupported()

    private fun unsupported(): Nothing = throw UnsupportedOperationException()
}

/** What PaintDrawScope draws with: density, layout direction, canvas and packed size. */
class DrawParams(
    var density: DrawDensity = DrawDefaults.density,
    var layoutDirection: LayoutDirection = LayoutDirection.Ltr,
    var canvas: DrawCanvas = EmptyCanvas(),
    var size: Long = 0L
)

/** The drawing context of a PaintDrawScope: its canvas and size. */
class DrawContext(private val scope: PaintDrawScope) {
    fun getCanvas(): DrawCanvas = scope.drawParams.canvas
    fun getSize(): Long = scope.drawParams.size
}

/** A new paint. */