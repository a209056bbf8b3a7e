/*
 * Draws the inside of the credits chip: one horizontal row with a wallet icon and a rupee amount,
 * emitted directly into the Composer as a single layout node. The node is opened with
 * startReusableNode and set up through Updater setters. The icon and text children are then
 * emitted, and endNode closes the node, so both children sit inside the row. When the balance is
 * under 10, both the icon and the text switch to the warning colour.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package app.ui.salon

import layout.Rows
import components.IconComponent
import components.TextComponent
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AccountBalanceWallet
import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.materialize
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import node.NodeSetters
import theme.AppColors

class CreditsBalanceContent(val credits: Double) : kotlin.jvm.functions.Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // When the low two bits of changed equal 2 and the composer is skipping, nothing has
        // changed, and skipToGroupEnd keeps the previous output.
        if ((changed and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val modifier = Modifier
            val rowModifier = modifier.padding(horizontal = 9.dp, vertical = 6.dp)
            val centerVertically = Alignment.CenterVertically
            Arrangement
            // Children are spaced 4 dp apart and centred vertically.
            val rowPolicy = Rows.rowPolicy(Arrangement.spacedBy(4f.dp), centerVertically, composer, 54)
            // Start the layout node and apply measure policy, locals and modifier.
            val rowKey = composer.compoundKeyHash
            val rowLocals = composer.currentCompositionLocalMap
            val materialized = composer.materialize(rowModifier)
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
            // The key hash is written on insertion and re-applied only when the remembered value
            // differs, so unchanged recompositions skip the setter.
            if (composer.inserting || composer.rememberedValue() != rowKey) {
                composer.updateRememberedValue(rowKey); composer.apply(rowKey, setKeyHash)
            }
            Updater<Any?>(composer).set(materialized, NodeSetters.setModifier)
            val icon = Icons.Filled.AccountBalanceWallet
            val credits = this.credits
            val iconTint = if (credits < 10.0) AppColors.warning else AppColors.accent
            IconComponent.icon(icon, "Credits", modifier.size(13.dp), iconTint, composer, 432, 0)
            // toInt truncates toward zero. For example, 9.99 shows ₹9 in the warning colour, 10.0
            // shows ₹10 in the accent colour, and -0.5 shows ₹0 but still warns.
            val amount = "₹" + credits.toInt()
            val textColor = if (credits < 10.0) AppColors.warning else AppColors.accentText
            val fontWeight = FontWeight.Bold
            TextComponent.text(
                amount, null, textColor, 12.sp, fontWeight, 0L, null, null, 0L, 0, false, 0, 0, null, composer,
                199680, 0, 131026,
            )
            // This closes the row node opened by composer.startReusableNode().
            composer.endNode()
        }
    }
}
