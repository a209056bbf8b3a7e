package app.ui.salon

import K.*
import theme.AppColors

class CreditsBalanceContent(val credits: Double) : kotlin.jvm.functions.Function2<K.p_2, Int, Unit> {
    override fun invoke(composer: K.p_2, changed: Int) {
        if ((changed and 3) == 2 && composer.C()) {
            composer.Q()
        } else {
            val modifier = W.l_2.a
            val rowModifier = androidx.compose.foundation.layout.b_2.f(modifier, 9f, 6f)
            val centerVertically = W.b_2.p
            s.j_2.a
            val rowPolicy = B.e_2.r(4f, centerVertically, composer, 54)
            // Start the layout node and apply measure policy, locals and modifier.
            val rowKey = composer.P
            val rowLocals = composer.n()
            val materialized = W.a_2.c(composer, rowModifier)
            val factory = v0.i_2.b
            composer.Z()
            if (composer.O) {
                composer.m(factory)
            } else {
                composer.i0()
            }
            K.d_2.Q(composer, v0.i_2.e, rowPolicy)
            K.d_2.Q(composer, v0.i_2.d, rowLocals)
            val setKeyHash = v0.i_2.f
            if (composer.O || composer.L() != rowKey) {
                m.a_2.i(rowKey, composer, rowKey, setKeyHash)
            }
            K.d_2.Q(composer, v0.i_2.c, materialized)
            val icon = g4.a_2.x()
            val credits = this.credits
            // Below 10.0 the icon uses the warning tint, and exactly 10.0 uses accent.
            val iconTint = if (credits < 10.0) AppColors.warning else AppColors.accent
            G.I_2.a(icon, "Credits", androidx.compose.foundation.layout.c_2.i(modifier, 13f), iconTint, composer, 432, 0)
            // toInt() truncates before formatting, while the colour tests use the unrounded
            // Double. So 9.99 is passed as 9 and still gets warning colours.
            val amount = B.e_2.g(credits.toInt(), "₹")
            val textColor = if (credits < 10.0) AppColors.warning else AppColors.accentText
            val fontWeight = J0.k_2.l
            G.F0_2.b(
                amount, null, textColor, n0.c_2.K(12), fontWeight, 0L, null, null, 0L, 0, false, 0, 0, null, composer,
                199680, 0, 131026,
            )
            // This closes the row node opened by composer.Z().
            composer.q(true)
        }
    }
}
