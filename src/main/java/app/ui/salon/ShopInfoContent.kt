/*
 * Renders one of two small content blocks into the Composer, chosen by tag, from a state passed as
 * Any. Tag 0 expects a PartnerUiState and draws a horizontal chip row with a swap-arrows icon and
 * a salon count. Any other tag expects a BarberShop and draws a padded column with the shop name
 * and a line showing city, phone and wallet balance. Both branches open one layout node, set its
 * measure policy, locals, key hash and modifier, emit their children and close it with endNode.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package app.ui.salon

import layout.ColumnPolicies
import layout.Rows
import components.IconComponent
import components.TextComponent
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.DefaultFillType
import androidx.compose.ui.materialize
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.graphics.vector.PathBuilder
import vector.VectorBuilder
import vectoricons.FilledIcons
import androidx.compose.ui.unit.sp
import com.lanrevex.app.data.model.BarberShop
import node.NodeSetters
import theme.AppColors

/**
 * state is cast according to tag, so tag 0 needs a PartnerUiState and any other tag needs a
 * BarberShop; a mismatch throws ClassCastException at the cast.
 */
class ShopInfoContent(val state: Any, val tag: Int) : kotlin.jvm.functions.Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        val modifier = Modifier
        when (tag) {
            0 -> {
                // When the low two bits of changed equal 2 and composer.skipping allows it, the whole
                // body is skipped with composer.skipToGroupEnd().
                if ((changed and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val chipModifier = modifier.padding(horizontal = 6.dp, vertical = 2.dp)
                    val centerVertically = Alignment.CenterVertically
                    Arrangement
                    // The chip's children sit 3 dp apart and centred vertically, inside padding of
                    // 6 dp horizontally and 2 dp vertically.
                    val rowPolicy = Rows.rowPolicy(Arrangement.spacedBy(3f.dp), centerVertically, composer, 54)
                    // Start the layout node and apply measure policy, locals and modifier.
                    val rowKey = composer.compoundKeyHash
                    val rowLocals = composer.currentCompositionLocalMap
                    val rowModifier = composer.materialize(chipModifier)
                    val factory = NodeSetters.nodeFactory
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    Updater<Any?>(composer).set(rowPolicy, NodeSetters.setMeasurePolicy)
                    Updater<Any?>(composer).set(rowLocals, NodeSetters.setLocals)
                    val setKeyHash = NodeSetters.setKeyHash
                    if (composer.inserting || composer.rememberedValue() != rowKey) {
                        composer.updateRememberedValue(rowKey); composer.apply(rowKey, setKeyHash)
                    }
                    Updater<Any?>(composer).set(rowModifier, NodeSetters.setModifier)
                    // The swap icon is built once and cached.
                    var swapIcon = FilledIcons.swapHoriz
                    // The vector is cached in the static field FilledIcons.swapHoriz, so it is shared by every
                    // instance and built only while that field is null.
                    if (swapIcon == null) {
                        val builder = VectorBuilder("Filled.SwapHoriz", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
                        DefaultFillType
                        val fill = SolidColor(Color.Black)
                        val path = PathBuilder()
                        // The first closed subpath is a left-pointing arrow with its tip at (3,
                        // 15). Its head spans y 11 to 19, and its shaft runs from x 6.99 to 14
                        // between y 14 and 16.
                        path.moveTo(6.99f, 11.0f)
                        path.lineTo(3.0f, 15.0f)
                        path.lineToRelative(3.99f, 4.0f)
                        path.verticalLineToRelative(-3.0f)
                        path.horizontalLineTo(14.0f)
                        path.verticalLineToRelative(-2.0f)
                        path.horizontalLineTo(6.99f)
                        path.verticalLineToRelative(-3.0f)
                        path.close()
                        // The second closed subpath is a right-pointing arrow with its tip at (21,
                        // 9). Its head spans y 5 to 13, and its shaft runs from x 10 to 17.01
                        // between y 8 and 10.
                        path.moveTo(21.0f, 9.0f)
                        path.lineToRelative(-3.99f, -4.0f)
                        path.verticalLineToRelative(3.0f)
                        path.horizontalLineTo(10.0f)
                        path.verticalLineToRelative(2.0f)
                        path.horizontalLineToRelative(7.01f)
                        path.verticalLineToRelative(3.0f)
                        path.lineTo(21.0f, 9.0f)
                        path.close()
                        VectorBuilder.addPath(builder, path.nodes, fill)
                        // build runs before the field is written, so the cache only ever receives
                        // a finished vector.
                        swapIcon = builder.build()
                        FilledIcons.swapHoriz = swapIcon
                    }
                    val ownerColor = AppColors.owner
                    IconComponent.icon(swapIcon, null, modifier.size(11.dp), ownerColor, composer, 432, 0)
                    // The count is the size of the shops list; for example, three shops gives
                    // Salons (3). The icon and the text share the owner colour.
                    TextComponent.text(
                        "Salons (${(state as PartnerUiState).shops.size})", null, ownerColor, 9.sp, FontWeight.SemiBold, 0L,
                        null, null, 0L, 0, false, 0, 0, null, composer, 199680, 0, 131026,
                    )
                    // This closes the row node that composer.startReusableNode() opened above.
                    composer.endNode()
                }
            }
            else -> {
                // This is the same skip test as in tag 0, with the operands swapped.
                if ((3 and changed) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // The info column has 12 dp of padding on every side and stacks its children
                    // from the top, aligned to the start edge.
                    val infoModifier = modifier.padding(12.dp)
                    val columnPolicy = ColumnPolicies.columnPolicy(Arrangement.Top, Alignment.Start, composer, 0)
                    // Start the layout node and apply measure policy, locals and modifier.
                    val columnKey = composer.compoundKeyHash
                    val columnLocals = composer.currentCompositionLocalMap
                    val columnModifier = composer.materialize(infoModifier)
                    val factory = NodeSetters.nodeFactory
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    Updater<Any?>(composer).set(columnPolicy, NodeSetters.setMeasurePolicy)
                    Updater<Any?>(composer).set(columnLocals, NodeSetters.setLocals)
                    val setKeyHash = NodeSetters.setKeyHash
                    if (composer.inserting || composer.rememberedValue() != columnKey) {
                        composer.updateRememberedValue(columnKey); composer.apply(columnKey, setKeyHash)
                    }
                    Updater<Any?>(composer).set(columnModifier, NodeSetters.setModifier)
                    val shop = state as BarberShop
                    val name = shop.name
                    TextComponent.text(
                        name, null, AppColors.textPrimary, 14.sp, FontWeight.SemiBold, 0L, null, null, 0L, 0, false, 0, 0,
                        null, composer, 199680, 0, 131026,
                    )
                    // A null walletBalance shows ₹0, and toInt truncates, so 249.9 shows ₹249.
                    val walletBalance = shop.walletBalance
                    TextComponent.text(
                        "${shop.city} · ${shop.phone} · Wallet ₹${walletBalance?.toInt() ?: 0}", null,
                        AppColors.textSecondary, 11.sp, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        composer, 3072, 0, 131058,
                    )
                    // This closes the info column opened above, keeping both text children inside
                    // it.
                    composer.endNode()
                }
            }
        }
    }
}
