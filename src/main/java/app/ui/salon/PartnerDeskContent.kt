package app.ui.salon

import K.*
import com.lanrevex.app.data.model.BarberShop
import com.lanrevex.app.data.model.User
import theme.AppColors

/**
 * This draws the partner header. It holds a brand row (title, role badge, and a salons chip for
 * owners) and an action row (credits chip, action button and initial avatar).
 */
class PartnerDeskContent(
    val shop: BarberShop?,
    val user: User?,
    val isOwner: Boolean,
    val state: PartnerUiState,
    val listState: K.d0_2,
    val credits: Double,
    val onCreditsClick: () -> Unit,
    val onActionClick: () -> Unit,
    val onHistoryClick: () -> Unit,
) : kotlin.jvm.functions.Function2<K.p_2, Int, Unit> {
    override fun invoke(composer: K.p_2, changed: Int) {
        if ((changed and 3) == 2 && composer.C()) {
            composer.Q()
        } else {
            val modifier = W.l_2.a
            val spacing = 10f
            val outerModifier = androidx.compose.foundation.layout.b_2.f(modifier, 14f, spacing)
            val top = s.j_2.c
            val start = W.b_2.q
            val outerPolicy = s.s_2.a(top, start, composer, 0)
            // Start the layout node and apply measure policy, locals and modifier.
            val outerKey = composer.P
            val outerLocals = composer.n()
            val outerMaterialized = W.a_2.c(composer, outerModifier)
            val factory = v0.i_2.b
            // This opens the outer column node, and the last composer.q(true) at the end closes
            // it.
            composer.Z()
            if (composer.O) {
                composer.m(factory)
            } else {
                composer.i0()
            }
            val setMeasurePolicy = v0.i_2.e
            K.d_2.Q(composer, setMeasurePolicy, outerPolicy)
            val setLocals = v0.i_2.d
            K.d_2.Q(composer, setLocals, outerLocals)
            val setKeyHash = v0.i_2.f
            if (composer.O || composer.L() != outerKey) {
                m.a_2.i(outerKey, composer, outerKey, setKeyHash)
            }
            val setModifier = v0.i_2.c
            K.d_2.Q(composer, setModifier, outerMaterialized)

            // The header row fills the available width.
            val fillWidth = androidx.compose.foundation.layout.c_2.a
            val centerVertically = W.b_2.p
            val headerPolicy = s.K_2.a(s.j_2.f, centerVertically, composer, 54)
            val headerKey = composer.P
            val headerLocals = composer.n()
            val headerMaterialized = W.a_2.c(composer, fillWidth)
            composer.Z()
            if (composer.O) {
                composer.m(factory)
            } else {
                composer.i0()
            }
            K.d_2.Q(composer, setMeasurePolicy, headerPolicy)
            K.d_2.Q(composer, setLocals, headerLocals)
            if (composer.O || composer.L() != headerKey) {
                m.a_2.i(headerKey, composer, headerKey, setKeyHash)
            }
            K.d_2.Q(composer, setModifier, headerMaterialized)

            // Items in the brand row are separated by spacing (10).
            val brandArrangement = s.g_2(spacing)
            val brandModifier = s.M_2.a()
            val brandPolicy = s.K_2.a(brandArrangement, centerVertically, composer, 54)
            val brandKey = composer.P
            val brandLocals = composer.n()
            val brandMaterialized = W.a_2.c(composer, brandModifier)
            composer.Z()
            if (composer.O) {
                composer.m(factory)
            } else {
                composer.i0()
            }
            K.d_2.Q(composer, setMeasurePolicy, brandPolicy)
            K.d_2.Q(composer, setLocals, brandLocals)
            if (composer.O || composer.L() != brandKey) {
                m.a_2.i(brandKey, composer, brandKey, setKeyHash)
            }
            K.d_2.Q(composer, setModifier, brandMaterialized)
            // Nested nodes still open at this point: outer column, header row and brand row.
            g4.a_2.h(true, null, composer, 6)

            val titleModifier = s.M_2.a()
            val titlePolicy = s.s_2.a(top, start, composer, 0)
            val titleKey = composer.P
            val titleLocals = composer.n()
            val titleMaterialized = W.a_2.c(composer, titleModifier)
            composer.Z()
            if (composer.O) {
                composer.m(factory)
            } else {
                composer.i0()
            }
            K.d_2.Q(composer, setMeasurePolicy, titlePolicy)
            K.d_2.Q(composer, setLocals, titleLocals)
            if (composer.O || composer.L() != titleKey) {
                m.a_2.i(titleKey, composer, titleKey, setKeyHash)
            }
            K.d_2.Q(composer, setModifier, titleMaterialized)
            val user = this.user
            // The name comes from the shop, then the user's salonName, then "Partner Studio" when
            // both are null.
            val shopName = shop?.name ?: user?.salonName ?: "Partner Studio"
            val boldWeight = J0.k_2.l
            G.F0_2.b(
                shopName, null, AppColors.textPrimary, n0.c_2.K(14), boldWeight, 0L, null, null, 0L, 2, false, 1, 0,
                null, composer, 199680, 3120, 120786,
            )

            val gap = 6f
            val badgePolicy = B.e_2.r(gap, centerVertically, composer, 54)
            val badgeKey = composer.P
            val badgeLocals = composer.n()
            val badgeMaterialized = W.a_2.c(composer, modifier)
            composer.Z()
            if (composer.O) {
                composer.m(factory)
            } else {
                composer.i0()
            }
            K.d_2.Q(composer, setMeasurePolicy, badgePolicy)
            K.d_2.Q(composer, setLocals, badgeLocals)
            if (composer.O || composer.L() != badgeKey) {
                m.a_2.i(badgeKey, composer, badgeKey, setKeyHash)
            }
            K.d_2.Q(composer, setModifier, badgeMaterialized)
            val isOwner = this.isOwner
            // The badge text and colour both depend only on isOwner.
            G.F0_2.b(
                if (isOwner) "\uD83D\uDC51 Platform Owner" else "PARTNER DESK", null,
                if (isOwner) AppColors.owner else AppColors.accent, n0.c_2.K(10), boldWeight, 0L, null, null, 0L, 0,
                false, 0, 0, null, composer, 199680, 0, 131026,
            )

            // This group is closed by composer.q(false) after the if, so composition keeps the
            // same group structure whether or not the chip is emitted.
            composer.V(-1835836032)
            if (isOwner) {
                val state = this.state
                // The salons chip appears only for an owner with at least one shop.
                if (!state.shops.isEmpty()) {
                    val chipShape = x.e_2.a(gap)
                    val chipColor = AppColors.ownerSurface
                    val chipBorder = i3.q_2.a(1f, d0.v_2.b(0.5f, AppColors.ownerOutline))
                    composer.V(-1835823726)
                    // The click lambda is stored on first composition, when the slot still holds
                    // the K.l_2.a sentinel. Later compositions reuse it, so it keeps the listState
                    // captured then.
                    var remembered = composer.L()
                    if (remembered == K.l_2.a) {
                        // A chip click sets listState's value to true.
                        remembered = { listState.setValue(true) }
                        composer.f0(remembered)
                    }
                    @Suppress("UNCHECKED_CAST")
                    val onChipClick = remembered as () -> Unit
                    composer.q(false)
                    G.x0.a(
                        androidx.compose.foundation.a_2.f(modifier, false, null, onChipClick, 7), chipShape, chipColor,
                        0f, chipBorder, S.i_2.b(106476996, ShopInfoContent(state, 0), composer), composer, 12582912,
                        56,
                    )
                }
            }
            // First the conditional group closes. The three node closes then end the badge row,
            // title column and brand row, leaving the header row open for the actions.
            composer.q(false)
            composer.q(true)
            composer.q(true)
            composer.q(true)

            val actionsPolicy = B.e_2.r(gap, centerVertically, composer, 54)
            val actionsKey = composer.P
            val actionsLocals = composer.n()
            val actionsMaterialized = W.a_2.c(composer, modifier)
            composer.Z()
            if (composer.O) {
                composer.m(factory)
            } else {
                composer.i0()
            }
            K.d_2.Q(composer, setMeasurePolicy, actionsPolicy)
            K.d_2.Q(composer, setLocals, actionsLocals)
            if (composer.O || composer.L() != actionsKey) {
                m.a_2.i(actionsKey, composer, actionsKey, setKeyHash)
            }
            K.d_2.Q(composer, setModifier, actionsMaterialized)
            val creditsShape = x.e_2.a(spacing)
            val credits = this.credits
            // This uses the same below-10.0 threshold as CreditsBalanceContent, switching the chip
            // surface and outline to warning colours.
            val creditTone = if (credits < 10.0) AppColors.warningSurface else AppColors.accentSurface
            val borderWidth = 1f
            val creditsBorder = i3.q_2.a(borderWidth, if (credits < 10.0) AppColors.warningOutline else AppColors.accent)
            G.x0.a(
                androidx.compose.foundation.a_2.f(modifier, false, null, onCreditsClick, 7), creditsShape, creditTone,
                0f, creditsBorder, S.i_2.b(-785991418, CreditsBalanceContent(credits), composer), composer, 12582912,
                56,
            )
            val buttonSize = 34f
            val actionModifier = androidx.compose.foundation.layout.c_2.i(modifier, buttonSize)
            val actionContent = PartnerComposableSingletons.actionIconContent
            // The action button is 34 square, the same size as the avatar.
            G.o0_2.b(onActionClick, actionModifier, false, null, actionContent, composer, 196656, 28)

            // The avatar is 34 square and clipped to x.e_2.a before the accent background is
            // applied, so the fill follows the clip. A click opens history.
            val avatarModifier = androidx.compose.foundation.a_2.f(
                androidx.compose.foundation.a_2.b(
                    g4.a_2.p(androidx.compose.foundation.layout.c_2.i(modifier, buttonSize), x.e_2.a),
                    AppColors.accent,
                    graphics.draw.N_2.a,
                ),
                false, null, onHistoryClick, 7,
            )
            val avatarPolicy = s.o_2.e(W.b_2.e, false)
            val avatarKey = composer.P
            val avatarLocals = composer.n()
            val avatarMaterialized = W.a_2.c(composer, avatarModifier)
            composer.Z()
            if (composer.O) {
                composer.m(factory)
            } else {
                composer.i0()
            }
            K.d_2.Q(composer, setMeasurePolicy, avatarPolicy)
            K.d_2.Q(composer, setLocals, avatarLocals)
            if (composer.O || composer.L() != avatarKey) {
                m.a_2.i(avatarKey, composer, avatarKey, setKeyHash)
            }
            K.d_2.Q(composer, setModifier, avatarMaterialized)
            // A null user, a null name or an empty name all fall back to 'P'. Otherwise the first
            // character is shown uppercased, for example "ravi" gives 'R'.
            val initials = user?.name?.firstOrNull()?.uppercaseChar() ?: 'P'
            G.F0_2.b(
                initials.toString(), null, AppColors.onAccent, n0.c_2.K(14), boldWeight, 0L, null, null, 0L, 0,
                false, 0, 0, null, composer, 199680, 0, 131026,
            )
            // These four closes end the avatar box, action row, header row and outer column, in
            // that order.
            composer.q(true)
            composer.q(true)
            composer.q(true)
            composer.q(true)
        }
    }
}
