/*
 * Builds the partner desk header by emitting nested layout nodes directly into the Composer. An
 * outer padded column holds one full-width SpaceBetween row. Its left side nests a brand row, a
 * title column with the shop name, and a badge row with the role label plus, for owners with
 * salons, a clickable salons chip. Its right side is an actions row with the credits surface, an
 * icon button and an initial avatar. Every node follows the same sequence (start, create or reuse,
 * then set policy, locals, key hash and modifier), and each startReusableNode is matched by an
 * endNode in reverse order.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package app.ui.salon

import layout.ColumnPolicies
import layout.Rows
import layout.Boxes
import components.ButtonComponent
import components.SurfaceComponent
import components.TextComponent
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Updater
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.materialize
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.lanrevex.app.data.model.BarberShop
import com.lanrevex.app.data.model.User
import lambdas.LambdaFactory
import node.NodeSetters
import theme.AppColors

/**
 * state supplies the shop list for the owner chip, and listState is the flag the chip sets.
 * credits drives the surface colours here and the inner CreditsBalanceContent. The three callbacks
 * go to the credits surface, the icon button and the avatar.
 */
class PartnerDeskContent(
    val shop: BarberShop?,
    val user: User?,
    val isOwner: Boolean,
    val state: PartnerUiState,
    val listState: MutableState<*>,
    val credits: Double,
    val onCreditsClick: () -> Unit,
    val onActionClick: () -> Unit,
    val onHistoryClick: () -> Unit,
) : kotlin.jvm.functions.Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // This is the same skip test as the other content lambdas: if the low two bits of changed
        // are 2 while skipping, the whole header is left as it was.
        if ((changed and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val modifier = Modifier
            // spacing sets the outer vertical padding, the brand row gap and the credits corner
            // radius, so changing it moves all three.
            val spacing = 10f
            val outerModifier = modifier.padding(horizontal = 14.dp, vertical = spacing.dp)
            val top = Arrangement.Top
            val start = Alignment.Start
            // The outer column stacks its children from the top and aligns them to the start edge.
            val outerPolicy = ColumnPolicies.columnPolicy(top, start, composer, 0)
            // Start the layout node and apply measure policy, locals and modifier.
            val outerKey = composer.compoundKeyHash
            val outerLocals = composer.currentCompositionLocalMap
            val outerMaterialized = composer.materialize(outerModifier)
            val factory = NodeSetters.nodeFactory
            // This opens the outer column node, and the last composer.endNode() at the end closes
            // it.
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            // The setter references are read once here and reused for every nested node below.
            val setMeasurePolicy = NodeSetters.setMeasurePolicy
            Updater<Any?>(composer).set(outerPolicy, setMeasurePolicy)
            val setLocals = NodeSetters.setLocals
            Updater<Any?>(composer).set(outerLocals, setLocals)
            val setKeyHash = NodeSetters.setKeyHash
            // The compound key hash is pushed to the node on insertion, and afterwards only when
            // the remembered value no longer matches.
            if (composer.inserting || composer.rememberedValue() != outerKey) {
                composer.updateRememberedValue(outerKey); composer.apply(outerKey, setKeyHash)
            }
            val setModifier = NodeSetters.setModifier
            Updater<Any?>(composer).set(outerMaterialized, setModifier)

            val fillWidth = Modifier.fillMaxWidth()
            val centerVertically = Alignment.CenterVertically
            // SpaceBetween on a full-width row pins the first child, the brand row, to the start
            // edge and the last child, the actions row, to the end edge.
            val headerPolicy = Rows.rowPolicy(Arrangement.SpaceBetween, centerVertically, composer, 54)
            val headerKey = composer.compoundKeyHash
            val headerLocals = composer.currentCompositionLocalMap
            val headerMaterialized = composer.materialize(fillWidth)
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            Updater<Any?>(composer).set(headerPolicy, setMeasurePolicy)
            Updater<Any?>(composer).set(headerLocals, setLocals)
            if (composer.inserting || composer.rememberedValue() != headerKey) {
                composer.updateRememberedValue(headerKey); composer.apply(headerKey, setKeyHash)
            }
            Updater<Any?>(composer).set(headerMaterialized, setModifier)

            val brandArrangement = Arrangement.spacedBy(spacing.dp)
            val brandModifier = Rows.weight()
            val brandPolicy = Rows.rowPolicy(brandArrangement, centerVertically, composer, 54)
            val brandKey = composer.compoundKeyHash
            val brandLocals = composer.currentCompositionLocalMap
            val brandMaterialized = composer.materialize(brandModifier)
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            Updater<Any?>(composer).set(brandPolicy, setMeasurePolicy)
            Updater<Any?>(composer).set(brandLocals, setLocals)
            if (composer.inserting || composer.rememberedValue() != brandKey) {
                composer.updateRememberedValue(brandKey); composer.apply(brandKey, setKeyHash)
            }
            Updater<Any?>(composer).set(brandMaterialized, setModifier)
            g4.a_2.h(true, null, composer, 6)

            val titleModifier = Rows.weight()
            val titlePolicy = ColumnPolicies.columnPolicy(top, start, composer, 0)
            val titleKey = composer.compoundKeyHash
            val titleLocals = composer.currentCompositionLocalMap
            val titleMaterialized = composer.materialize(titleModifier)
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            Updater<Any?>(composer).set(titlePolicy, setMeasurePolicy)
            Updater<Any?>(composer).set(titleLocals, setLocals)
            if (composer.inserting || composer.rememberedValue() != titleKey) {
                composer.updateRememberedValue(titleKey); composer.apply(titleKey, setKeyHash)
            }
            Updater<Any?>(composer).set(titleMaterialized, setModifier)
            val user = this.user
            // The name falls back in order from the shop's name to the user's salonName to a fixed
            // label. With no shop but a user salonName, that salonName shows; with neither,
            // Partner Studio shows.
            val shopName = shop?.name ?: user?.salonName ?: "Partner Studio"
            val boldWeight = FontWeight.Bold
            TextComponent.text(
                shopName, null, AppColors.textPrimary, 14.sp, boldWeight, 0L, null, null, 0L, 2, false, 1, 0,
                null, composer, 199680, 3120, 120786,
            )

            // gap sets the badge row spacing, the chip corner radius and the actions row spacing.
            val gap = 6f
            val badgePolicy = Rows.rowPolicy(Arrangement.spacedBy(gap.dp), centerVertically, composer, 54)
            val badgeKey = composer.compoundKeyHash
            val badgeLocals = composer.currentCompositionLocalMap
            val badgeMaterialized = composer.materialize(modifier)
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            Updater<Any?>(composer).set(badgePolicy, setMeasurePolicy)
            Updater<Any?>(composer).set(badgeLocals, setLocals)
            if (composer.inserting || composer.rememberedValue() != badgeKey) {
                composer.updateRememberedValue(badgeKey); composer.apply(badgeKey, setKeyHash)
            }
            Updater<Any?>(composer).set(badgeMaterialized, setModifier)
            val isOwner = this.isOwner
            // The badge text and colour both follow isOwner: owners get the owner colour, while
            // partners get the PARTNER DESK label in the accent colour.
            TextComponent.text(
                if (isOwner) "\uD83D\uDC51 Platform Owner" else "PARTNER DESK", null,
                if (isOwner) AppColors.owner else AppColors.accent, 10.sp, boldWeight, 0L, null, null, 0L, 0,
                false, 0, 0, null, composer, 199680, 0, 131026,
            )

            // This group is closed by composer.endReplaceGroup() after the if, so composition keeps the
            // same group structure whether or not the chip is emitted.
            composer.startReplaceGroup(-1835836032)
            if (isOwner) {
                val state = this.state
                // The chip appears only for owners whose state lists at least one shop; otherwise
                // nothing is emitted between the replace group's start and end.
                if (!state.shops.isEmpty()) {
                    val chipShape = RoundedCornerShape(gap.dp)
                    val chipColor = AppColors.ownerSurface
                    val chipBorder = BorderStroke(1.dp, Color(AppColors.ownerOutline.toULong()).copy(alpha = 0.5f))
                    // The inner replace group holds the slot for the remembered click lambda, so
                    // that slot stays paired with the chip across recompositions.
                    composer.startReplaceGroup(-1835823726)
                    // The click lambda is stored on first composition, when the slot still holds
                    // the Composer.Empty sentinel. Later compositions reuse it, so it keeps the listState
                    // captured then.
                    var remembered = composer.rememberedValue()
                    if (remembered == Composer.Empty) {
                        // listState is typed MutableState<*>, so it is cast to MutableState<Any?>
                        // before true can be written to it.
                        remembered = { (listState as MutableState<Any?>).value = true }
                        composer.updateRememberedValue(remembered)
                    }
                    @Suppress("UNCHECKED_CAST")
                    val onChipClick = remembered as () -> Unit
                    composer.endReplaceGroup()
                    // The chip content is ShopInfoContent with tag 0, which reads state as a
                    // PartnerUiState and shows the salon count.
                    SurfaceComponent.surface(
                        modifier.clickable(onClick = onChipClick), chipShape, chipColor,
                        0f, chipBorder, LambdaFactory.create(106476996, ShopInfoContent(state, 0), composer), composer, 12582912,
                        56,
                    )
                }
            }
            composer.endReplaceGroup()
            // These three endNode calls close, in order, the badge row, the title column and the
            // brand row. Control returns to the header row, so the actions row becomes its second
            // child.
            composer.endNode()
            composer.endNode()
            composer.endNode()

            val actionsPolicy = Rows.rowPolicy(Arrangement.spacedBy(gap.dp), centerVertically, composer, 54)
            val actionsKey = composer.compoundKeyHash
            val actionsLocals = composer.currentCompositionLocalMap
            val actionsMaterialized = composer.materialize(modifier)
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            Updater<Any?>(composer).set(actionsPolicy, setMeasurePolicy)
            Updater<Any?>(composer).set(actionsLocals, setLocals)
            if (composer.inserting || composer.rememberedValue() != actionsKey) {
                composer.updateRememberedValue(actionsKey); composer.apply(actionsKey, setKeyHash)
            }
            Updater<Any?>(composer).set(actionsMaterialized, setModifier)
            val creditsShape = RoundedCornerShape(spacing.dp)
            val credits = this.credits
            // Below 10 credits, the surface, its 1 dp border and the inner CreditsBalanceContent
            // all switch to warning tones. For example, 9.5 gives warningSurface with
            // warningOutline, while 10.0 gives accentSurface with an accent border.
            val creditTone = if (credits < 10.0) AppColors.warningSurface else AppColors.accentSurface
            val borderWidth = 1f
            val creditsBorder = BorderStroke(borderWidth.dp, Color((if (credits < 10.0) AppColors.warningOutline else AppColors.accent).toULong()))
            SurfaceComponent.surface(
                modifier.clickable(onClick = onCreditsClick), creditsShape, creditTone,
                0f, creditsBorder, LambdaFactory.create(-785991418, CreditsBalanceContent(credits), composer), composer, 12582912,
                56,
            )
            // buttonSize makes both the action button and the avatar 34 dp squares.
            val buttonSize = 34f
            val actionModifier = modifier.size(buttonSize.dp)
            val actionContent = PartnerComposableSingletons.actionIconContent
            // Clicking the icon button calls onActionClick; its icon comes from
            // PartnerComposableSingletons.actionIconContent.
            ButtonComponent.iconButton(onActionClick, actionModifier, false, null, actionContent, composer, 196656, 28)

            // The avatar is 34 square and clipped to CircleShape before the accent background is
            // applied, so the fill follows the clip. A click opens history.
            val avatarModifier = modifier.size(buttonSize.dp).clip(CircleShape)
                .background(Color(AppColors.accent.toULong()), RectangleShape)
                .clickable(onClick = onHistoryClick)
            // The avatar box centres its single text child.
            val avatarPolicy = Boxes.boxPolicy(Alignment.Center, false)
            val avatarKey = composer.compoundKeyHash
            val avatarLocals = composer.currentCompositionLocalMap
            val avatarMaterialized = composer.materialize(avatarModifier)
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            Updater<Any?>(composer).set(avatarPolicy, setMeasurePolicy)
            Updater<Any?>(composer).set(avatarLocals, setLocals)
            if (composer.inserting || composer.rememberedValue() != avatarKey) {
                composer.updateRememberedValue(avatarKey); composer.apply(avatarKey, setKeyHash)
            }
            Updater<Any?>(composer).set(avatarMaterialized, setModifier)
            // Only the first character of the user's name is shown, uppercased. A name starting
            // with a lowercase m shows M, while a null user, a null name or an empty name shows P.
            val initials = user?.name?.firstOrNull()?.uppercaseChar() ?: 'P'
            TextComponent.text(
                initials.toString(), null, AppColors.onAccent, 14.sp, boldWeight, 0L, null, null, 0L, 0,
                false, 0, 0, null, composer, 199680, 0, 131026,
            )
            // These four endNode calls close the avatar box, the actions row, the header row and
            // finally the outer column, matching the opens in reverse order.
            composer.endNode()
            composer.endNode()
            composer.endNode()
            composer.endNode()
        }
    }
}
