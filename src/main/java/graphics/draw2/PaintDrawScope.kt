/*
 * Implements a draw scope by forwarding each call to drawParams.canvas with one of two lazily
 * created, reused paints: fillPaint for Fill and strokePaint for Stroke. configureStylePaint
 * prepares a paint for solid colors and obtainPaint for brushes, images and color filters; both
 * pick the paint through getStrokePaint. Each property is written only when it differs, so
 * whatever a call does not set stays from earlier calls.
 */
package graphics.draw2

import graphics.draw.Brush
import androidx.compose.ui.graphics.ColorFilter
import graphics.draw.ColorValues
import graphics.draw.DrawPaint
import graphics.draw.FocusRectUtils
import graphics.draw.Image
import androidx.compose.ui.graphics.Path
import graphics.geometry.CornerRadiusUtils
import graphics.geometry.OffsetUtils
import graphics.geometry.SizeUtils
import graphics.draw2.DrawContext
import androidx.compose.ui.unit.LayoutDirection

class PaintDrawScope : PhotoPickerCallback {

    /**
     * Starts with default density, left-to-right layout, an EmptyCanvas and a packed size of 0.
     * Draw methods read canvas from here at call time, so replacing drawParams.canvas redirects
     * later draws.
     */
    @JvmField
    val drawParams: DrawParams = DrawParams().apply {
        density = DrawDefaults.density
        layoutDirection = LayoutDirection.Ltr
        canvas = EmptyCanvas()
        size = 0L
    }
    @JvmField
    val drawContext: DrawContext = DrawContext(this)
    /**
     * Shared by every fill draw, so each call inherits the previous call's settings unless it
     * overwrites them.
     */
    @JvmField
    var fillPaint: DrawPaint? = null
    /**
     * Created by getStrokePaint or drawLine on first use and then shared in the same way.
     */
    @JvmField
    var strokePaint: DrawPaint? = null

    override fun drawImageAt(
        image: Image,
        brush: Brush?,
        alpha: Float,
        style: PhotoSelectCallback,
        blendMode: Int
    ) {
        // The brush may be null, in which case obtainPaint falls back to the default color at the
        // given alpha.
        drawParams.canvas.drawImage(image, obtainPaint(brush, style, alpha, null, blendMode, 1))
    }

    override fun drawImageRect(
        image: Image,
        offset: Long,
        size: Long,
        cornerRadius: Long,
        alpha: Float,
        colorFilter: ColorFilter?,
        blendMode: Int
    ) {
        // Always uses the fill paint, with no brush.
        drawParams.canvas.drawImageRect(
            image,
            offset,
            size,
            cornerRadius,
            obtainPaint(null, Fill.INSTANCE, alpha, colorFilter, blendMode, 1)
        )
    }

    override fun getDrawContext(): DrawContext {
        return drawContext
    }

    override fun getDensity(): Float {
        return drawParams.density.getDensity()
    }

    override fun drawRect(
        color: Long,
        offset: Long,
        size: Long,
        cornerRadius: Long,
        style: PhotoSelectCallback
    ) {
        // offset and size are packed Longs. Right is x plus width and bottom is y plus height, so
        // offset (10,20) with size (30,40) gives the rect 10,20,40,60.
        drawParams.canvas.drawRoundRect(
            OffsetUtils.x(offset),
            OffsetUtils.y(offset),
            OffsetUtils.x(offset) + SizeUtils.width(size),
            OffsetUtils.y(offset) + SizeUtils.height(size),
            CornerRadiusUtils.x(cornerRadius),
            CornerRadiusUtils.y(cornerRadius),
            configureStylePaint(color, style, 1.0f, 3)
        )
    }

    /**
     * Returns the paint for style set to a plain color, with no shader or color filter, so an
     * earlier brush or filter does not carry over.
     */
    fun configureStylePaint(
        color: Long,
        style: PhotoSelectCallback,
        alpha: Float,
        blendMode: Int
    ): DrawPaint {
        val paint = getStrokePaint(style)
        var targetColor = color
        if (alpha != 1.0f) {
            // Multiplies the color's own alpha by alpha: 0.8 times 0.5 gives 0.4. An alpha of 1
            // leaves the color untouched.
            targetColor = ColorValues.withAlpha(ColorValues.alphaOf(targetColor) * alpha, targetColor)
        }
        if (!ColorValues.areEqual(FocusRectUtils.colorOf(paint.paint.getColor()), targetColor)) {
            paint.setColor(targetColor)
        }
        if (paint.getShader() != null) {
            paint.setShader(null)
        }
        if (paint.getColorFilter() != null) {
            paint.setColorFilter(null)
        }
        if (paint.getBlendMode() != blendMode) {
            paint.setBlendMode(blendMode)
        }
        // This only switches bitmap filtering on; it never turns it off.
        if (!paint.paint.isFilterBitmap()) {
            paint.setFilterQuality(1)
        }
        return paint
    }

    override fun drawRoundRectCorners(
        color: Long,
        cornerX: Float,
        cornerY: Float,
        offset: Long,
        size: Long,
        alpha: Float,
        style: Stroke
    ) {
        // A Stroke style routes this through strokePaint.
        drawParams.canvas.drawRoundRectCorners(
            OffsetUtils.x(offset),
            OffsetUtils.y(offset),
            OffsetUtils.x(offset) + SizeUtils.width(size),
            OffsetUtils.y(offset) + SizeUtils.height(size),
            cornerX,
            cornerY,
            configureStylePaint(color, style, alpha, 3)
        )
    }

    public fun drawPath(path: Path, colorFilter: ColorFilter?) {
        drawParams.canvas.drawPath(path, obtainPaint(null, Fill.INSTANCE, 1.0f, colorFilter, 3, 1))
    }

    override fun drawImageAlpha(
        image: Image,
        color: Long,
        alpha: Float,
        style: PhotoSelectCallback
    ) {
        drawParams.canvas.drawImage(image, configureStylePaint(color, style, alpha, 3))
    }

    override fun getLayoutDirection(): LayoutDirection {
        return drawParams.layoutDirection
    }

    // Returns the shared fill paint for Fill, or the shared stroke paint updated to the given Stroke.
    fun getStrokePaint(style: PhotoSelectCallback): DrawPaint {
        // Only the Fill singleton selects the fill paint.
        if (style == Fill.INSTANCE) {
            val existingFill = fillPaint
            if (existingFill != null) {
                return existingFill
            }
            val newFill = DrawPaint()
            newFill.setStyle(0)
            fillPaint = newFill
            return newFill
        }
        if (style is Stroke) {
            val existingStroke = strokePaint ?: DrawPaint().also {
                it.setStyle(1)
                strokePaint = it
            }
            val woven = existingStroke.paint
            val strokeWidth = woven.getStrokeWidth()
            val targetWidth = style.width
            // Each stroke attribute is copied from style only when it differs from the cached
            // paint.
            if (strokeWidth != targetWidth) {
                existingStroke.setStrokeWidth(targetWidth)
            }
            val currentCap = existingStroke.getStrokeCap()
            val targetCap = style.cap
            if (currentCap != targetCap) {
                existingStroke.setStrokeCap(targetCap)
            }
            val strokeMiter = woven.getStrokeMiter()
            val targetMiter = style.miter
            if (strokeMiter != targetMiter) {
                existingStroke.paint.setStrokeMiter(targetMiter)
            }
            val currentJoin = existingStroke.getStrokeJoin()
            val targetJoin = style.join
            if (currentJoin != targetJoin) {
                existingStroke.setStrokeJoin(targetJoin)
            }
            return existingStroke
        }
        // Any style other than Fill or Stroke is rejected.
        throw NoWhenBranchMatchedException()
    }

    override fun getFontScale(): Float {
        return drawParams.density.getFontScale()
    }

    override fun drawOval(color: Long, offset: Long, size: Long, blendMode: Int) {
        drawParams.canvas.drawOval(
            OffsetUtils.x(offset),
            OffsetUtils.y(offset),
            OffsetUtils.x(offset) + SizeUtils.width(size),
            OffsetUtils.y(offset) + SizeUtils.height(size),
            configureStylePaint(color, Fill.INSTANCE, 1.0f, blendMode)
        )
    }

    /**
     * Configures strokePaint directly instead of via getStrokePaint. The miter is fixed at 4, the
     * join at 0 and the blend mode at 3.
     */
    override fun drawLine(color: Long, start: Long, end: Long, strokeWidth: Float, blendMode: Int) {
        val canvas = drawParams.canvas
        val paint = strokePaint ?: DrawPaint().also {
            it.setStyle(1)
            strokePaint = it
        }
        if (!ColorValues.areEqual(FocusRectUtils.colorOf(paint.paint.getColor()), color)) {
            paint.setColor(color)
        }
        if (paint.getShader() != null) {
            paint.setShader(null)
        }
        if (paint.getColorFilter() != null) {
            paint.setColorFilter(null)
        }
        if (paint.getBlendMode() != 3) {
            paint.setBlendMode(3)
        }
        val woven = paint.paint
        if (woven.getStrokeWidth() != strokeWidth) {
            paint.setStrokeWidth(strokeWidth)
        }
        if (woven.getStrokeMiter() != 4.0f) {
            paint.paint.setStrokeMiter(4.0f)
        }
        // The blendMode argument is what sets the stroke cap here.
        if (paint.getStrokeCap() != blendMode) {
            paint.setStrokeCap(blendMode)
        }
        if (paint.getStrokeJoin() != 0) {
            paint.setStrokeJoin(0)
        }
        if (!woven.isFilterBitmap()) {
            paint.setFilterQuality(1)
        }
        canvas.drawLine(start, end, paint)
    }

    override fun drawCircle(radius: Float, color: Long, center: Long) {
        drawParams.canvas.drawCircle(radius, center, configureStylePaint(color, Fill.INSTANCE, 1.0f, 3))
    }

    /**
     * With a brush, the brush configures the paint from alpha and the current size. Without one,
     * the shader is cleared and the color is reset to ColorValues.Default at the given alpha.
     */
    fun obtainPaint(
        brush: Brush?, 
        style: PhotoSelectCallback, 
        alpha: Float, 
        colorFilter: ColorFilter?, 
        blendMode: Int, 
        filterQuality: Int
    ): DrawPaint {
        val paint = getStrokePaint(style)
        if (brush != null) {
            brush.applyTo(alpha, getSize(), paint)
        } else {
            if (paint.getShader() != null) {
                paint.setShader(null)
            }
            if (!ColorValues.areEqual(FocusRectUtils.colorOf(paint.paint.getColor()), ColorValues.Default)) {
                paint.setColor(ColorValues.Default)
            }
            // Paint alpha is 0 to 255, so 128 reads as about 0.502. That does not equal 0.5, so
            // setAlpha runs.
            if (paint.paint.getAlpha() / 255.0f != alpha) {
                paint.setAlpha(alpha)
            }
        }
        // This also clears a previous filter when colorFilter is null.
        if (paint.getColorFilter() != colorFilter) {
            paint.setColorFilter(colorFilter)
        }
        if (paint.getBlendMode() != blendMode) {
            paint.setBlendMode(blendMode)
        }
        // Bitmap filtering counts as quality 1 and its absence as 0. A match returns without
        // touching the paint.
        if ((if (paint.paint.isFilterBitmap()) 1 else 0) == filterQuality) {
            return paint
        }
        paint.setFilterQuality(filterQuality)
        return paint
    }

}
