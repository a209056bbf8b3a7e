package graphics.draw

import android.graphics.BlendMode
import android.graphics.Paint
import android.graphics.Shader
import android.os.Build
import androidx.compose.ui.graphics.asAndroidColorFilter
import androidx.compose.ui.graphics.toArgb
import kotlin.math.roundToInt

/**
 * An Android paint set up with the packed values graphics.draw2.PaintDrawScope passes: colours as
 * packed Longs, and blend mode, stroke cap, stroke join, style and filter quality as Compose's Int
 * values.
 */
class DrawPaint {
    val paint: Paint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.DITHER_FLAG or Paint.FILTER_BITMAP_FLAG)

    private var colorFilter: ColorFilter? = null
    // Compose's BlendMode.SrcOver, a new paint's mode.
    private var blendMode = 3

    fun setColor(color: Long) {
        paint.color = Color(color.toULong()).toArgb()
    }

    /** Alpha 0..1, stored as 0..255. */
    fun setAlpha(alpha: Float) {
        paint.alpha = (alpha * 255.0f).roundToInt()
    }

    fun getShader(): Shader? = paint.shader

    fun setShader(shader: Shader?) {
        paint.shader = shader
    }

    fun getColorFilter(): ColorFilter? = colorFilter

    fun setColorFilter(filter: ColorFilter?) {
        colorFilter = filter
        paint.colorFilter = filter?.asAndroidColorFilter()
    }

    fun getBlendMode(): Int = blendMode

    /** Compose's blend modes are numbered in the order of android.graphics.BlendMode (API 29). */
    fun setBlendMode(mode: Int) {
        blendMode = mode
        if (Build.VERSION.SDK_INT >= 29) {
            paint.blendMode = BlendMode.values()[mode]
        }
    }

    /** 0 = fill, otherwise stroke. */
    fun setStyle(style: Int) {
        paint.style = if (style == 1) Paint.Style.STROKE else Paint.Style.FILL
    }

    fun setStrokeWidth(width: Float) {
        paint.strokeWidth = width
    }

    /** 0 = butt, 1 = round, 2 = square. */
    fun getStrokeCap(): Int = paint.strokeCap.ordinal

    fun setStrokeCap(cap: Int) {
        paint.strokeCap = Paint.Cap.values()[cap]
    }

    /** 0 = miter, 1 = round, 2 = bevel. */
    fun getStrokeJoin(): Int = paint.strokeJoin.ordinal

    fun setStrokeJoin(join: Int) {
        paint.strokeJoin = Paint.Join.values()[join]
    }

    /** 0 = no bitmap filtering, otherwise filtered. */
    fun setFilterQuality(quality: Int) {
        paint.isFilterBitmap = quality != 0
    }
}
