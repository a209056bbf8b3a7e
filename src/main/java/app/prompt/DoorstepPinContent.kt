package app.prompt

import G.F0_2
import K.*
import G.o0_2
import K.d0_2
import K.g0_2
import java.util.Locale
import s.K_2
import theme.Palette

/**
 * Content of the bottom pin card: the pin coordinates, the resolved address
 * (or a progress line while it is still being resolved) and the confirm button.
 */
class DoorstepPinContent(
    @JvmField val onConfirm: e4.d_2,
    @JvmField val latitude: g0_2,
    @JvmField val longitude: g0_2,
    @JvmField val addressLine: d0_2,
    @JvmField val cityName: d0_2,
    @JvmField val placeName: d0_2,
    @JvmField val onClose: e4.a_2,
    @JvmField val isResolving: d0_2,
) : e4.f_2 {

    override fun invoke(composerArg: Any?, changedArg: Any?): Any? {
        val composer = composerArg as K.p_2
        // Only the low two bits of the change flags are tested. When they equal 2 and C() returns
        // true, the Q() branch runs and none of the card below is emitted.
        if (((changedArg as Number).toInt() and 3) == 2 && composer.C()) {
            composer.Q()
        } else {
            val base = W.l_2.a
            val columnModifier = androidx.compose.foundation.layout.b_2.e(s.c_2.e(base), 20f)
            val columnPolicy = s.s_2.a(s.j_2.c, W.b_2.q, composer, 0)
            val columnKey = composer.P
            val columnLocals = composer.n()
            val columnMaterialized = W.a_2.c(composer, columnModifier)
            val nodeFactory = v0.i_2.b
            // Each Z() here is closed by one q(true). The header row closes right after the
            // coordinates, and this column closes at the end of the else branch.
            composer.Z()
            if (composer.O) {
                composer.m(nodeFactory)
            } else {
                composer.i0()
            }
            val setMeasurePolicy = v0.i_2.e
            K.d_2.Q(composer, setMeasurePolicy, columnPolicy)
            val setLocals = v0.i_2.d
            K.d_2.Q(composer, setLocals, columnLocals)
            val setCompositeKey = v0.i_2.f
            if (composer.O || composer.L() != columnKey) {
                m.a_2.i(columnKey, composer, columnKey, setCompositeKey)
            }
            val setModifier = v0.i_2.c
            K.d_2.Q(composer, setModifier, columnMaterialized)

            // Header row: title and coordinates
            val fillWidth = androidx.compose.foundation.layout.c_2.a
            val rowPolicy = K_2.a(s.j_2.f, W.b_2.p, composer, 54)
            val rowKey = composer.P
            val rowLocals = composer.n()
            val rowMaterialized = W.a_2.c(composer, fillWidth)
            composer.Z()
            if (composer.O) {
                composer.m(nodeFactory)
            } else {
                composer.i0()
            }
            K.d_2.Q(composer, setMeasurePolicy, rowPolicy)
            K.d_2.Q(composer, setLocals, rowLocals)
            if (composer.O || composer.L() != rowKey) {
                m.a_2.i(rowKey, composer, rowKey, setCompositeKey)
            }
            K.d_2.Q(composer, setModifier, rowMaterialized)
            val accent = Palette.accent
            val labelSize = n0.c_2.K(10)
            val boldWeight = J0.k_2.l
            F0_2.b("DELIVERY-PRECISION DOORSTEP PIN", null, accent, labelSize, boldWeight, n0.c_2.J(0.8), null, null, 0L,
                    0, false, 0, 0, null, composer, 12782598, 0, 130898)
            // Locale.US keeps a dot as the decimal separator whatever the device locale. With
            // "%.4f", 20.296123 and 85.824512 render as "20.2961°N, 85.8245°E". The N and E
            // suffixes are fixed text whatever the sign of the values.
            F0_2.b(String.format(Locale.US, "%.4f\u00b0N, %.4f\u00b0E", latitude.g(), longitude.g()), null,
                    Palette.coordinateText, n0.c_2.K(11), J0.k_2.f, 0L, null, null, 0L, 0, false, 0, 0, null, composer,
                    199680, 0, 131026)
            composer.q(true)
            s.c_2.a(composer, androidx.compose.foundation.layout.c_2.d(base, 8f))

            // While this is true, only the progress line is shown and the place and address lines
            // are skipped.
            val resolving = isResolving.getValue() as Boolean
            if (resolving) {
                // Each branch passes its own constant to V and closes with q(false), so exactly
                // one V/q pair is emitted on either path.
                composer.V(-1095593219)
                F0_2.b("Detecting exact street address...", null, Palette.textMuted, n0.c_2.K(13), null, 0L, null, null,
                        0L, 0, false, 0, 0, null, composer, 3078, 0, 131058)
                composer.q(false)
            } else {
                composer.V(-1095421727)
                val place = placeName.getValue() as String
                // When m4.f_2.H(place) is true, the city name is shown in place of the place name.
                F0_2.b(if (m4.f_2.H(place)) cityName.getValue() as String else place, null, Palette.textPrimary,
                        n0.c_2.K(16), boldWeight, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 199680, 0, 131026)
                s.c_2.a(composer, androidx.compose.foundation.layout.c_2.d(base, 3f))
                val address = addressLine.getValue() as String
                // Without an address line, fall back to the city name with the state
                F0_2.b(if (m4.f_2.H(address)) B.e_2.i(cityName.getValue() as String, ", Odisha") else address, null,
                        Palette.textSecondary, n0.c_2.K(12), null, 0L, null, null, 0L, 2, false, 2, 0, null, composer,
                        3072, 3120, 120818)
                composer.q(false)
            }
            s.c_2.a(composer, androidx.compose.foundation.layout.c_2.d(base, 16f))

            // This V is closed by the q(false) after the cast, before the button is emitted.
            composer.V(1904355819)
            // `or` does not short-circuit, so every g() call runs on each pass even after one
            // returns true. The handler is rebuilt only when one of these captured values changes
            // or nothing is stored yet. isResolving is neither captured nor checked.
            val clickChanged = composer.g(onConfirm) or composer.g(latitude) or composer.g(longitude) or
                    composer.g(addressLine) or composer.g(cityName) or composer.g(placeName) or composer.g(onClose)
            var remembered = composer.L()
            if (clickChanged || remembered === K.l_2.a) {
                val click = ConfirmPinClick(onConfirm, onClose, latitude, longitude, addressLine, cityName, placeName)
                composer.f0(click)
                remembered = click
            }
            val confirmClick = remembered as e4.a_2
            composer.q(false)
            // The button spans the full width at a height of 50, with corners of 14.
            val buttonModifier = androidx.compose.foundation.layout.c_2.d(fillWidth, 50f)
            val buttonShape = x.e_2.a(14f)
            val onAccent = Palette.onAccent
            o0_2.a(confirmClick, buttonModifier, false, buttonShape, G.b_2.a(accent, onAccent, 0L, 0L, composer, 12),
                    null, null, null, DoorstepSingletons.confirmButtonContent, composer, 805306416, 484)
            composer.q(true)
        }
        return R3.o_2.a
    }
}
