/*
 * Converts colors between two RGB color spaces with a single 3x3 matrix built at construction
 * time. The matrix takes linear source RGB to XYZ through the source transform, then to linear
 * destination RGB through the destination's inverse. When the white points differ, each side that
 * is not already D50 is first adapted to D50 with the Bradford matrix, so both sides meet in D50
 * XYZ. transform decodes with the source eotf, applies the matrix, then encodes with the
 * destination oetf, passing alpha through unchanged.
 */
package app.colorspace

import androidx.compose.ui.graphics.Color

class ColorConnector(
    val srcColorSpace: RgbColorSpace,
    val dstColorSpace: RgbColorSpace
) : ColorTransform(dstColorSpace, srcColorSpace, dstColorSpace, null) {

    val matrix: FloatArray

    init {
        val srcWhitePoint: xyY = srcColorSpace.whitePoint
        val dstWhitePoint: xyY = dstColorSpace.whitePoint

        // With equal white points no adaptation is needed, so the matrix is just the destination's
        // inverse times the source transform.
        matrix = if (isSame(srcWhitePoint, dstWhitePoint)) {
            multiply(dstColorSpace.inverseTransform, srcColorSpace.transform)
        } else {
            val srcWXYZ: FloatArray = srcWhitePoint.toXyz()
            val dstWXYZ: FloatArray = dstWhitePoint.toXyz()

            var transform = srcColorSpace.transform
            var inverted = dstColorSpace.inverseTransform

            // White points other than D50 are first adapted to D50
            if (!isSame(srcWhitePoint, D50)) {
                // copyOf(3) gives adapt its own array instead of the shared XYZ_D50 array.
                val d50XYZ: FloatArray = XYZ_D50.copyOf(3)
                transform = multiply(
                    adapt(
                        Adaptation.Bradford.transform, srcWXYZ, d50XYZ
                    ), transform
                )
            }

            if (!isSame(dstWhitePoint, D50)) {
                val d50XYZ: FloatArray = XYZ_D50.copyOf(3)
                inverted = invert(
                    multiply(
                        adapt(
                            Adaptation.Bradford.transform, dstWXYZ, d50XYZ
                        ), dstColorSpace.transform
                    )
                )
            }

            multiply(inverted, transform)
        }
    }

    override fun transform(color: Long): Long {
        var r: Float = Color(color.toULong()).red
        var g: Float = Color(color.toULong()).green
        var b: Float = Color(color.toULong()).blue
        val a: Float = Color(color.toULong()).alpha

        r = srcColorSpace.eotf(r.toDouble()).toFloat()
        g = srcColorSpace.eotf(g.toDouble()).toFloat()
        b = srcColorSpace.eotf(b.toDouble()).toFloat()

        // The matrix is read column-major: entries 0, 3 and 6 form the first row, so rr = m0·r +
        // m3·g + m6·b.
        val rr = (matrix.get(0) * r + matrix.get(3) * g + matrix.get(6) * b).toFloat()
        val rg = (matrix.get(1) * r + matrix.get(4) * g + matrix.get(7) * b).toFloat()
        val rb = (matrix.get(2) * r + matrix.get(5) * g + matrix.get(8) * b).toFloat()

        return Color(
            dstColorSpace.oetf(rr.toDouble()).toFloat(),
            dstColorSpace.oetf(rg.toDouble()).toFloat(),
            dstColorSpace.oetf(rb.toDouble()).toFloat(),
            a,
            dstColorSpace
        ).value.toLong()
    }
}
