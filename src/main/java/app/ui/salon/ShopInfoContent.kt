package app.ui.salon

import K.*
import com.lanrevex.app.data.model.BarberShop
import theme.AppColors

/**
 * tag picks the content. With 0, state must be a PartnerUiState and a salon-count row is drawn.
 * Any other value needs a BarberShop, and a mismatched state throws ClassCastException at the
 * cast.
 */
class ShopInfoContent(val state: Any, val tag: Int) : kotlin.jvm.functions.Function2<K.p_2, Int, Unit> {
    override fun invoke(composer: K.p_2, changed: Int) {
        val modifier = W.l_2.a
        when (tag) {
            0 -> {
                // When the low two bits of changed equal 2 and composer.C() allows it, the whole
                // body is skipped with composer.Q().
                if ((changed and 3) == 2 && composer.C()) {
                    composer.Q()
                } else {
                    val chipModifier = androidx.compose.foundation.layout.b_2.f(modifier, 6f, 2f)
                    val centerVertically = W.b_2.p
                    s.j_2.a
                    val rowPolicy = B.e_2.r(3f, centerVertically, composer, 54)
                    // Start the layout node and apply measure policy, locals and modifier.
                    val rowKey = composer.P
                    val rowLocals = composer.n()
                    val rowModifier = W.a_2.c(composer, chipModifier)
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
                    // The key hash is written only when the node is new or the stored value
                    // differs from rowKey.
                    if (composer.O || composer.L() != rowKey) {
                        m.a_2.i(rowKey, composer, rowKey, setKeyHash)
                    }
                    K.d_2.Q(composer, v0.i_2.c, rowModifier)
                    // The swap icon is built once and cached.
                    var swapIcon = P3.a_2.f
                    // The vector is cached in the static field P3.a_2.f, so it is shared by every
                    // instance and built only while that field is null.
                    if (swapIcon == null) {
                        // The path coordinates below are in this 24 by 24 viewport.
                        val builder = j0.e_2("Filled.SwapHoriz", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
                        j0.G_2.a
                        val fill = graphics.draw.V_2(d0.v_2.b)
                        val path = H2.g_2()
                        path.v(6.99f, 11.0f)
                        path.t(3.0f, 15.0f)
                        path.u(3.99f, 4.0f)
                        path.E(-3.0f)
                        path.r(14.0f)
                        path.E(-2.0f)
                        path.r(6.99f)
                        path.E(-3.0f)
                        path.j()
                        path.v(21.0f, 9.0f)
                        path.u(-3.99f, -4.0f)
                        path.E(3.0f)
                        path.r(10.0f)
                        path.E(2.0f)
                        path.s(7.01f)
                        path.E(3.0f)
                        path.t(21.0f, 9.0f)
                        path.j()
                        j0.e_2.a(builder, path.a as ArrayList<*>, fill)
                        swapIcon = builder.b()
                        P3.a_2.f = swapIcon
                    }
                    val ownerColor = AppColors.owner
                    G.I_2.a(swapIcon, null, androidx.compose.foundation.layout.c_2.i(modifier, 11f), ownerColor, composer, 432, 0)
                    // The label counts every shop in state. For example, 3 shops give "Salons (3)"
                    // and an empty list gives "Salons (0)".
                    G.F0_2.b(
                        "Salons (${(state as PartnerUiState).shops.size})", null, ownerColor, n0.c_2.K(9), J0.k_2.f, 0L,
                        null, null, 0L, 0, false, 0, 0, null, composer, 199680, 0, 131026,
                    )
                    // This closes the row node that composer.Z() opened above.
                    composer.q(true)
                }
            }
            else -> {
                if ((3 and changed) == 2 && composer.C()) {
                    composer.Q()
                } else {
                    val infoModifier = androidx.compose.foundation.layout.b_2.e(modifier, 12f)
                    val columnPolicy = s.s_2.a(s.j_2.c, W.b_2.q, composer, 0)
                    // Start the layout node and apply measure policy, locals and modifier.
                    val columnKey = composer.P
                    val columnLocals = composer.n()
                    val columnModifier = W.a_2.c(composer, infoModifier)
                    val factory = v0.i_2.b
                    composer.Z()
                    if (composer.O) {
                        composer.m(factory)
                    } else {
                        composer.i0()
                    }
                    K.d_2.Q(composer, v0.i_2.e, columnPolicy)
                    K.d_2.Q(composer, v0.i_2.d, columnLocals)
                    val setKeyHash = v0.i_2.f
                    if (composer.O || composer.L() != columnKey) {
                        m.a_2.i(columnKey, composer, columnKey, setKeyHash)
                    }
                    K.d_2.Q(composer, v0.i_2.c, columnModifier)
                    // For any tag other than 0, state must be a BarberShop.
                    val shop = state as BarberShop
                    val name = shop.name
                    G.F0_2.b(
                        name, null, AppColors.textPrimary, n0.c_2.K(14), J0.k_2.f, 0L, null, null, 0L, 0, false, 0, 0,
                        null, composer, 199680, 0, 131026,
                    )
                    val walletBalance = shop.walletBalance
                    G.F0_2.b(
                        "${shop.city} · ${shop.phone} · Wallet ₹${walletBalance?.toInt() ?: 0}", null,
                        AppColors.textSecondary, n0.c_2.K(11), null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        composer, 3072, 0, 131058,
                    )
                    composer.q(true)
                }
            }
        }
    }
}
