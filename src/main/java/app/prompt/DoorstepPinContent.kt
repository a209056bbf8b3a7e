@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package app.prompt

import components.ButtonComponent
import components.TextComponent
import node.NodeSetters
import androidx.compose.runtime.Updater
import androidx.compose.ui.materialize
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.MutableDoubleState
import java.util.Locale
import layout.ColumnPolicies
import layout.Rows
import layout.SpacerComponent
import theme.Palette
import androidx.compose.runtime.Composer
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * Content of the bottom pin card: the pin coordinates, the resolved address
 * (or a progress line while it is still being resolved) and the confirm button.
 */
class DoorstepPinContent(
    @JvmField val onConfirm: (Nothing) -> Any?,
    @JvmField val latitude: MutableDoubleState,
    @JvmField val longitude: MutableDoubleState,
    @JvmField val addressLine: MutableState<*>,
    @JvmField val cityName: MutableState<*>,
    @JvmField val placeName: MutableState<*>,
    @JvmField val onClose: () -> Unit,
    @JvmField val isResolving: MutableState<*>,
) : (Any?, Any?) -> Any? {

    override fun invoke(composerArg: Any?, changedArg: Any?): Any? {
        val composer = composerArg as Composer
        // Only the low two bits of the change flags are tested. When they equal 2 and skipping is
        // true, the skipToGroupEnd() branch runs and none of the card below is emitted.
        if (((changedArg as Number).toInt() and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val base = Modifier
            val columnModifier = base.navigationBarsPadding().padding(20f.dp)
            val columnPolicy = ColumnPolicies.columnPolicy(Arrangement.Top, Alignment.Start, composer, 0)
            val columnKey = composer.compoundKeyHash
            val columnLocals = composer.currentCompositionLocalMap
            val columnMaterialized = composer.materialize(columnModifier)
            val nodeFactory = NodeSetters.nodeFactory
            // Each startReusableNode() here is closed by one endNode(). The header row closes right after the
            // coordinates, and this column closes at the end of the else branch.
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(nodeFactory)
            } else {
                composer.useNode()
            }
            val setMeasurePolicy = NodeSetters.setMeasurePolicy
            Updater<Any?>(composer).set(columnPolicy, setMeasurePolicy)
            val setLocals = NodeSetters.setLocals
            Updater<Any?>(composer).set(columnLocals, setLocals)
            val setCompositeKey = NodeSetters.setKeyHash
            if (composer.inserting || composer.rememberedValue() != columnKey) {
                composer.updateRememberedValue(columnKey); composer.apply(columnKey, setCompositeKey)
            }
            val setModifier = NodeSetters.setModifier
            Updater<Any?>(composer).set(columnMaterialized, setModifier)

            // Header row: title and coordinates
            val fillWidth = Modifier.fillMaxWidth()
            val rowPolicy = Rows.rowPolicy(Arrangement.SpaceBetween, Alignment.CenterVertically, composer, 54)
            val rowKey = composer.compoundKeyHash
            val rowLocals = composer.currentCompositionLocalMap
            val rowMaterialized = composer.materialize(fillWidth)
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(nodeFactory)
            } else {
                composer.useNode()
            }
            Updater<Any?>(composer).set(rowPolicy, setMeasurePolicy)
            Updater<Any?>(composer).set(rowLocals, setLocals)
            if (composer.inserting || composer.rememberedValue() != rowKey) {
                composer.updateRememberedValue(rowKey); composer.apply(rowKey, setCompositeKey)
            }
            Updater<Any?>(composer).set(rowMaterialized, setModifier)
            val accent = Palette.accent
            val labelSize = 10.sp
            val boldWeight = FontWeight.Bold
            TextComponent.text("DELIVERY-PRECISION DOORSTEP PIN", null, accent, labelSize, boldWeight, 0.8.sp, null, null, 0L,
                    0, false, 0, 0, null, composer, 12782598, 0, 130898)
            // Locale.US keeps a dot as the decimal separator whatever the device locale. With
            // "%.4f", 20.296123 and 85.824512 render as "20.2961°N, 85.8245°E". The N and E
            // suffixes are fixed text whatever the sign of the values.
            TextComponent.text(String.format(Locale.US, "%.4f\u00b0N, %.4f\u00b0E", latitude.doubleValue, longitude.doubleValue), null,
                    Palette.coordinateText, 11.sp, FontWeight.SemiBold, 0L, null, null, 0L, 0, false, 0, 0, null, composer,
                    199680, 0, 131026)
            composer.endNode()
            SpacerComponent.Spacer(composer, base.height(8f.dp))

            // While this is true, only the progress line is shown and the place and address lines
            // are skipped.
            val resolving = isResolving.value as Boolean
            if (resolving) {
                // Each branch passes its own constant to startReplaceGroup and closes with endReplaceGroup(), so exactly
                // one startReplaceGroup/endReplaceGroup pair is emitted on either path.
                composer.startReplaceGroup(-1095593219)
                TextComponent.text("Detecting exact street address...", null, Palette.textMuted, 13.sp, null, 0L, null, null,
                        0L, 0, false, 0, 0, null, composer, 3078, 0, 131058)
                composer.endReplaceGroup()
            } else {
                composer.startReplaceGroup(-1095421727)
                val place = placeName.value as String
                // When place.isBlank() is true, the city name is shown in place of the place name.
                TextComponent.text(if (place.isBlank()) cityName.value as String else place, null, Palette.textPrimary,
                        16.sp, boldWeight, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 199680, 0, 131026)
                SpacerComponent.Spacer(composer, base.height(3f.dp))
                val address = addressLine.value as String
                // Without an address line, fall back to the city name with the state
                TextComponent.text(if (address.isBlank()) (cityName.value as String) + ", Odisha" else address, null,
                        Palette.textSecondary, 12.sp, null, 0L, null, null, 0L, 2, false, 2, 0, null, composer,
                        3072, 3120, 120818)
                composer.endReplaceGroup()
            }
            SpacerComponent.Spacer(composer, base.height(16f.dp))

            // This startReplaceGroup is closed by the endReplaceGroup() after the cast, before the button is emitted.
            composer.startReplaceGroup(1904355819)
            // `or` does not short-circuit, so every changed() call runs on each pass even after one
            // returns true. The handler is rebuilt only when one of these captured values changes
            // or nothing is stored yet. isResolving is neither captured nor checked.
            val clickChanged = composer.changed(onConfirm) or composer.changed(latitude) or composer.changed(longitude) or
                    composer.changed(addressLine) or composer.changed(cityName) or composer.changed(placeName) or composer.changed(onClose)
            var remembered = composer.rememberedValue()
            if (clickChanged || remembered === Composer.Empty) {
                val click = ConfirmPinClick(onConfirm, onClose, latitude, longitude, addressLine, cityName, placeName)
                composer.updateRememberedValue(click)
                remembered = click
            }
            val confirmClick = remembered as () -> Unit
            composer.endReplaceGroup()
            // The button spans the full width at a height of 50, with corners of 14.
            val buttonModifier = fillWidth.height(50f.dp)
            val buttonShape = RoundedCornerShape(14f.dp)
            val onAccent = Palette.onAccent
            ButtonComponent.button(confirmClick, buttonModifier, false, buttonShape, ButtonComponent.buttonColors(accent, onAccent, 0L, 0L, composer, 12),
                    null, null, null, DoorstepSingletons.confirmButtonContent, composer, 805306416, 484)
            composer.endNode()
        }
        return Unit
    }
}
