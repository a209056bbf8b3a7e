package app.colorspace

import androidx.compose.ui.graphics.colorspace.Illuminant
import androidx.compose.ui.graphics.colorspace.Rgb
import androidx.compose.ui.graphics.colorspace.WhitePoint
import kotlin.math.abs

// The names ColorConnector, ColorSpace and ColorSpaceLambda use, pointed at Compose's public
// colour-space API (androidx.compose.ui.graphics.colorspace); the matrix helpers are written out
// here because Compose keeps its own internal.

typealias RgbColorSpace = Rgb
typealias ColorModel = androidx.compose.ui.graphics.colorspace.ColorModel
typealias Adaptation = androidx.compose.ui.graphics.colorspace.Adaptation
typealias xyY = WhitePoint

/** A transfer function (EOTF or OETF) of an RGB colour space. */
fun interface TransferFunction {
    fun evaluate(x: Double): Double
}

/** Electro-optical transfer function: encoded value to linear, input clamped to min..max. */
val RgbColorSpace.eOTF: TransferFunction get() = TransferFunction { eotf(it) }

/** Opto-electronic transfer function: linear value to encoded, output clamped to min..max. */
val RgbColorSpace.oETF: TransferFunction get() = TransferFunction { oetf(it) }

/** The inverse of the OETF, i.e. the EOTF. */
val RgbColorSpace.inverseOETF: TransferFunction get() = eOTF

/** The inverse of the EOTF, i.e. the OETF. */
val RgbColorSpace.inverseEOTF: TransferFunction get() = oETF

/** RGB to XYZ matrix (column-major). */
val RgbColorSpace.transform: FloatArray get() = getTransform()

/** XYZ to RGB matrix (column-major). */
val RgbColorSpace.inverseTransform: FloatArray get() = getInverseTransform()

val RgbColorSpace.min: Float get() = getMinValue(0)
val RgbColorSpace.max: Float get() = getMaxValue(0)

val D50: WhitePoint get() = Illuminant.D50

/** CIE XYZ of the D50 white point. */
val XYZ_D50: FloatArray = floatArrayOf(0.964212f, 1.0f, 0.825188f)

/** CIE XYZ (Y = 1) of a white point given in xyY. */
fun xyY.toXyz(): FloatArray = floatArrayOf(x / y, 1.0f, (1.0f - x - y) / y)

/** The adaptation's cone-response matrix (column-major). */
val Adaptation.transform: FloatArray
    get() = when (this) {
        Adaptation.Bradford -> floatArrayOf(
            0.8951f, -0.7502f, 0.0389f,
            0.2664f, 1.7135f, -0.0685f,
            -0.1614f, 0.0367f, 1.0296f
        )
        Adaptation.VonKries -> floatArrayOf(
            0.40024f, -0.2263f, 0.0f,
            0.7076f, 1.16532f, 0.0f,
            -0.08081f, 0.0457f, 0.91822f
        )
        else -> floatArrayOf(
            0.7328f, -0.7036f, 0.003f,
            0.4296f, 1.6975f, 0.0136f,
            -0.1624f, 0.0061f, 0.9834f
        )
    }

/** Two white points are the same when both coordinates agree within 1e-3. */
fun isSame(a: WhitePoint, b: WhitePoint): Boolean =
    a === b || (abs(a.x - b.x) < 1e-3f && abs(a.y - b.y) < 1e-3f)

/** Product of two column-major 3x3 matrices. */
fun multiply(lhs: FloatArray, rhs: FloatArray): FloatArray {
    val r = FloatArray(9)
    for (col in 0..2) {
        for (row in 0..2) {
            r[col * 3 + row] = lhs[row] * rhs[col * 3] + lhs[3 + row] * rhs[col * 3 + 1] + lhs[6 + row] * rhs[col * 3 + 2]
        }
    }
    return r
}

/** Inverse of a column-major 3x3 matrix. */
fun invert(m: FloatArray): FloatArray {
    val a = m[0]; val b = m[3]; val c = m[6]
    val d = m[1]; val e = m[4]; val f = m[7]
    val g = m[2]; val h = m[5]; val i = m[8]
    val xA = e * i - f * h
    val xB = f * g - d * i
    val xC = d * h - e * g
    val det = a * xA + b * xB + c * xC
    return floatArrayOf(
        xA / det, xB / det, xC / det,
        (c * h - b * i) / det, (a * i - c * g) / det, (b * g - a * h) / det,
        (b * f - c * e) / det, (c * d - a * f) / det, (a * e - b * d) / det
    )
}

/** Chromatic adaptation matrix from srcWhite to dstWhite (both XYZ) in the given cone space. */
fun adapt(matrix: FloatArray, srcWhite: FloatArray, dstWhite: FloatArray): FloatArray {
    val srcLms = multiply3(matrix, srcWhite)
    val dstLms = multiply3(matrix, dstWhite)
    val scale = FloatArray(9)
    scale[0] = dstLms[0] / srcLms[0]
    scale[4] = dstLms[1] / srcLms[1]
    scale[8] = dstLms[2] / srcLms[2]
    return multiply(invert(matrix), multiply(scale, matrix))
}

private fun multiply3(m: FloatArray, v: FloatArray): FloatArray = floatArrayOf(
    m[0] * v[0] + m[3] * v[1] + m[6] * v[2],
    m[1] * v[0] + m[4] * v[1] + m[7] * v[2],
    m[2] * v[0] + m[5] * v[1] + m[8] * v[2]
)

/**
 * Base of a colour conversion between two colour spaces; subclasses convert packed colours
 * with transform(color).
 */
open class ColorTransform(
    val source: androidx.compose.ui.graphics.colorspace.ColorSpace,
    val destination: androidx.compose.ui.graphics.colorspace.ColorSpace,
    val transformSource: androidx.compose.ui.graphics.colorspace.ColorSpace,
    val transformMatrix: FloatArray?
) {
    /** Converts a packed colour; the base converts nothing. */
    open fun transform(color: Long): Long = color
}
