package graphics

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.colorspace.ColorSpace

/** SolidColor brush of a packed colour. */
fun SolidBrush(color: Long): SolidColor = SolidColor(Color(color.toULong()))

/** Components of a packed colour. */
fun alpha(color: Long): Float = Color(color.toULong()).alpha

fun red(color: Long): Float = Color(color.toULong()).red

fun green(color: Long): Float = Color(color.toULong()).green

fun blue(color: Long): Float = Color(color.toULong()).blue

/** The packed value of the colour (red, green, blue, alpha) in colorSpace. */
fun packColor(red: Float, green: Float, blue: Float, alpha: Float, colorSpace: ColorSpace): Long =
    Color(red, green, blue, alpha, colorSpace).value.toLong()
