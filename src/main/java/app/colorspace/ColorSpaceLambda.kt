package app.colorspace

import kotlin.jvm.internal.Lambda

// Transfer function of an RGB color space, clamped to its min/max range;
// kind 0 clamps the input, any other kind clamps the output.
class ColorSpaceLambda(val owner: RgbColorSpace,
                       val kind: Int) : Lambda<Double>(1), (Double) -> Double {
    override fun invoke(x: Double): Double {
        return when (kind) {
            0 -> {
                // Example: with min 0 and max 1, an input of 1.5 is evaluated at 1.0.
                owner.eotf(x.coerceIn(owner.getMinValue(0).toDouble(), owner.getMaxValue(0).toDouble()))
            }

            else -> {
                // Here the input is passed through as is; only the result is limited to min..max.
                owner.oetf(x).coerceIn(owner.getMinValue(0).toDouble(), owner.getMaxValue(0).toDouble())
            }
        }
    }
}
