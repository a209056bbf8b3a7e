package graphics.draw

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Build
import androidx.compose.ui.geometry.isUnspecified as isSizeUnspecified
import androidx.compose.ui.graphics.asAndroidBitmap as toAndroidBitmap
import androidx.compose.ui.graphics.asComposePaint
import androidx.compose.ui.graphics.setFrom as setFromMatrix
import geometry.Offset
import geometry.Size
import graphics.draw2.DrawCanvas

// The names the graphics.draw copies of Compose's canvas code (AndroidCanvas, ShaderBrush) and
// graphics.draw2.PaintDrawScope use, pointed at Compose's public graphics API.

typealias Color = androidx.compose.ui.graphics.Color
typealias AndroidPaint = androidx.compose.ui.graphics.Paint
typealias Path = androidx.compose.ui.graphics.Path
typealias AndroidPath = androidx.compose.ui.graphics.AndroidPath
typealias ImageBitmap = androidx.compose.ui.graphics.ImageBitmap
typealias Image = androidx.compose.ui.graphics.ImageBitmap
typealias ColorFilter = androidx.compose.ui.graphics.ColorFilter
typealias IntOffset = androidx.compose.ui.unit.IntOffset
typealias IntSize = androidx.compose.ui.unit.IntSize

/** The canvas AndroidCanvas draws on until a real one is assigned. */
val EmptyCanvas: Canvas = Canvas()

/** Whether the size is Size.Unspecified. */
val Size.isUnspecified: Boolean get() = isSizeUnspecified

/** The Android bitmap behind an ImageBitmap. */
fun ImageBitmap.asAndroidBitmap(): Bitmap = toAndroidBitmap()

/** Sets this matrix from a 4x4 column-major transform (Compose's Matrix values). */
fun android.graphics.Matrix.setFrom(values: FloatArray) {
    setFromMatrix(androidx.compose.ui.graphics.Matrix(values))
}

/** Turns reordering of the following draws by z on (true) or off (false); needs API 29. */
fun Canvas.setZ(enable: Boolean) {
    if (Build.VERSION.SDK_INT >= 29) {
        if (enable) enableZ() else disableZ()
    }
}

/** A brush: sets up a paint to draw with it at a given alpha and size. */
abstract class Brush {
    abstract fun draw(alpha: Float, size: Size, paint: AndroidPaint)

    /** draw with the packed size (width in the high 32 bits, height in the low) on paint. */
    fun applyTo(alpha: Float, size: Long, paint: DrawPaint) {
        val width = Float.fromBits((size shr 32).toInt())
        val height = Float.fromBits((size and 0xFFFFFFFFL).toInt())
        draw(alpha, androidx.compose.ui.geometry.Size(width, height), paint.paint.asComposePaint())
    }
}

/**
 * The drawing surface AndroidCanvas implements, in the form its copy of Compose's Canvas uses. It is
 * also the DrawCanvas graphics.draw2.PaintDrawScope draws on: those calls, with packed offsets and
 * sizes and a DrawPaint, land on the members here (an oval as a full arc).
 */
interface DrawTarget : DrawCanvas {
    fun save()
    fun restore()
    fun concatTransform(values: FloatArray)
    fun translate(dx: Float, dy: Float)
    fun scale(sx: Float, sy: Float)
    fun rotate(degrees: Float)
    fun clipPath(path: Path)
    fun enableZ()
    fun disableZ()
    fun clipRect(left: Float, top: Float, right: Float, bottom: Float, clipOp: Int)
    fun saveLayer(bounds: geometry.Rect, paint: AndroidPaint)
    fun drawLine(p1: Offset, p2: Offset, paint: AndroidPaint)
    fun drawImage(image: ImageBitmap, paint: AndroidPaint)
    fun drawImageRect(image: ImageBitmap, srcOffset: IntOffset, srcSize: IntSize, dstSize: IntSize, paint: AndroidPaint)
    fun drawRect(left: Float, top: Float, right: Float, bottom: Float, paint: AndroidPaint)
    fun drawRoundRect(left: Float, top: Float, right: Float, bottom: Float, radiusX: Float, radiusY: Float, paint: AndroidPaint)
    fun drawArc(left: Float, top: Float, right: Float, bottom: Float, startAngle: Float, sweepAngle: Float, paint: AndroidPaint)
    fun drawCircle(radius: Float, center: Offset, paint: AndroidPaint)
    fun drawPath(path: Path, paint: AndroidPaint)

    override fun drawImage(image: Image, paint: DrawPaint) = drawImage(image, paint.paint.asComposePaint())
    override fun drawImageRect(image: Image, offset: Long, size: Long, cornerRadius: Long, paint: DrawPaint) =
        drawImageRect(image, IntOffset(offset), IntSize(size), IntSize(cornerRadius), paint.paint.asComposePaint())
    override fun drawRoundRect(left: Float, top: Float, right: Float, bottom: Float, radiusX: Float, radiusY: Float, paint: DrawPaint) =
        drawRoundRect(left, top, right, bottom, radiusX, radiusY, paint.paint.asComposePaint())
    override fun drawRoundRectCorners(left: Float, top: Float, right: Float, bottom: Float, cornerX: Float, cornerY: Float, paint: DrawPaint) =
        drawRoundRect(left, top, right, bottom, cornerX, cornerY, paint.paint.asComposePaint())
    override fun drawPath(path: Path, paint: DrawPaint) = drawPath(path, paint.paint.asComposePaint())
    override fun drawOval(left: Float, top: Float, right: Float, bottom: Float, paint: DrawPaint) =
        drawArc(left, top, right, bottom, 0f, 360f, paint.paint.asComposePaint())
    override fun drawLine(start: Long, end: Long, paint: DrawPaint) = drawLine(Offset(start), Offset(end), paint.paint.asComposePaint())
    override fun drawCircle(radius: Float, center: Long, paint: DrawPaint) = drawCircle(radius, Offset(center), paint.paint.asComposePaint())
}
