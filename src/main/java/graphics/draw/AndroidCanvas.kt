/*
 * Adapts the DrawTarget drawing calls onto an android.graphics.Canvas held in a mutable field, so
 * one instance can be pointed at a new canvas and reused. Each method forwards to that canvas and
 * unwraps its arguments: paints through asFrameworkPaint, bitmaps through asAndroidBitmap and
 * paths through AndroidPath. It also converts a 4x4 float transform into a framework Matrix and an
 * int clip code into a Region.Op. save, restore and saveLayer push and pop canvas state around
 * transforms and clips, while drawImageRect keeps two Rect objects between calls and fills them in
 * place.
 */
package graphics.draw

import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Rect
import android.graphics.Region
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.asAndroidBitmap
import androidx.compose.ui.graphics.setFrom

internal class AndroidCanvas : DrawTarget {
    /**
     * Callers assign the target canvas here before drawing; every method reads this field at call
     * time, so swapping it redirects later calls without rebuilding the object.
     */
    var canvas: Canvas = EmptyCanvas
    /**
     * Created together with dstRect on the first drawImageRect call and then refilled in place on
     * every later call.
     */
    var srcRect: Rect? = null
    var dstRect: Rect? = null

    override fun save() {
        canvas.save()
    }

    override fun restore() {
        canvas.restore()
    }

    override fun concatTransform(values: FloatArray) {
        // Skipping the identity leaves the canvas matrix untouched and avoids allocating a Matrix
        // when there is no transform.
        if (!values.isIdentity()) {
            val matrix = Matrix()
            // The 16 floats are wrapped in a Compose Matrix and copied into the framework Matrix
            // that Canvas.concat accepts.
            matrix.setFrom(androidx.compose.ui.graphics.Matrix(values))
            canvas.concat(matrix)
        }
    }

    override fun translate(dx: Float, dy: Float) {
        canvas.translate(dx, dy)
    }

    override fun scale(sx: Float, sy: Float) {
        canvas.scale(sx, sy)
    }

    override fun rotate(degrees: Float) {
        canvas.rotate(degrees)
    }

    override fun clipPath(path: Path) {
        // Only AndroidPath exposes the framework path, so any other Path implementation throws
        // here instead of being clipped.
        if (path !is AndroidPath) {
            throw UnsupportedOperationException("Unable to obtain android.graphics.Path")
        }
        // INTERSECT narrows the current clip to the area inside the path.
        canvas.clipPath(path.internalPath, Region.Op.INTERSECT)
    }

    override fun enableZ() {
        canvas.setZ(true)
    }

    override fun disableZ() {
        canvas.setZ(false)
    }

    override fun clipRect(left: Float, top: Float, right: Float, bottom: Float, clipOp: Int) {
        canvas.clipRect(left, top, right, bottom, clipOp.toRegionOp())
    }

    override fun saveLayer(bounds: androidx.compose.ui.geometry.Rect, paint: AndroidPaint) {
        canvas.saveLayer(
            bounds.left, bounds.top, bounds.right, bounds.bottom, paint.asFrameworkPaint()
            , 31
        )
    }

    override fun drawLine(p1: Offset, p2: Offset, paint: AndroidPaint) {
        canvas.drawLine(p1.x, p1.y, p2.x, p2.y, paint.asFrameworkPaint())
    }

    override fun drawImage(image: ImageBitmap, paint: AndroidPaint) {
        // The image is always drawn at the origin
        canvas.drawBitmap(
            image.asAndroidBitmap(),
            0f,
            0f,
            paint.asFrameworkPaint()
        )
    }

    override fun drawImageRect(
        image: ImageBitmap,
        srcOffset: IntOffset,
        srcSize: IntSize,
        dstSize: IntSize,
        paint: AndroidPaint
    ) {
        if (srcRect == null) {
            // Only create Rects to be cached if needed
            srcRect = Rect()
            dstRect = Rect()
        }

        val bitmap = image.asAndroidBitmap()
        // The source region spans from the offset by the given size, e.g. offset (10, 20) with
        // size 30x40 gives left 10, top 20, right 40, bottom 60.
        srcRect!!.run {
            left = srcOffset.x
            top = srcOffset.y
            right = srcOffset.x + srcSize.width
            bottom = srcOffset.y + srcSize.height
        }
        // The destination always starts at the origin, so any placement must come from the canvas
        // transform; e.g. dstSize 100x50 yields (0, 0, 100, 50) and the source region is stretched
        // to fill it.
        dstRect!!.run {
            left = 0
            top = 0
            right = dstSize.width
            bottom = dstSize.height
        }
        canvas.drawBitmap(bitmap, srcRect, dstRect!!, paint.asFrameworkPaint())
    }

    override fun drawRect(left: Float, top: Float, right: Float, bottom: Float, paint: AndroidPaint) {
        canvas.drawRect(left, top, right, bottom, paint.asFrameworkPaint())
    }

    override fun drawRoundRect(
        left: Float,
        top: Float,
        right: Float,
        bottom: Float,
        radiusX: Float,
        radiusY: Float,
        paint: AndroidPaint
    ) {
        canvas.drawRoundRect(
            left, top, right, bottom, radiusX, radiusY, paint.asFrameworkPaint()
        )
    }

    override fun drawArc(
        left: Float,
        top: Float,
        right: Float,
        bottom: Float,
        startAngle: Float,
        sweepAngle: Float,
        paint: AndroidPaint
    ) {
        // useCenter is false, so the arc is drawn without wedge lines back to the center.
        canvas.drawArc(
            left, top, right, bottom, startAngle, sweepAngle, false,
            paint.asFrameworkPaint()
        )
    }

    override fun drawCircle(radius: Float, center: Offset, paint: AndroidPaint) {
        canvas.drawCircle(center.x, center.y, radius, paint.asFrameworkPaint())
    }

    override fun drawPath(path: Path, paint: AndroidPaint) {
        if (path !is AndroidPath) {
            throw UnsupportedOperationException("Unable to obtain android.graphics.Path")
        }
        canvas.drawPath(path.internalPath, paint.asFrameworkPaint())
    }

    // 0 selects the difference op, everything else intersects
    private fun Int.toRegionOp(): Region.Op {
        return if (this == 0) {
            Region.Op.DIFFERENCE
        } else {
            Region.Op.INTERSECT
        }
    }

    // Checks whether the 4x4 matrix values form the identity matrix
    private fun FloatArray.isIdentity(): Boolean {
        // Reads the array row-major as i * 4 + j and needs at least 16 elements; e.g. a scale of 2
        // at index 0 fails the first check and returns false.
        for (i in 0 until 4) {
            for (j in 0 until 4) {
                val elem = if (i == j) 1f else 0f
                if (this[i * 4 + j] != elem) {
                    return false
                }
            }
        }
        return true
    }
}
