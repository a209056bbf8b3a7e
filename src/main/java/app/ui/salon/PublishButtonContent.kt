/*
 * Renders the content of a row-scoped button: a 20.dp circular progress indicator in buttonContent
 * colour while loading is true, otherwise the bold 15.sp label "Publish Service Live". The row
 * scope, composer and change mask arrive as untyped invoke arguments and are cast before use.
 */
package app.ui.salon

import androidx.compose.foundation.layout.size
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.foundation.layout.RowScope
import runtime.ComposeContext
import runtime.skipping
import theme.AppColors
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import widgets.ProgressComposables
import widgets.TextComposables

class PublishButtonContent(@JvmField val loading: Boolean) : (Any?, Any?, Any?) -> Any? {
    override fun invoke(o1: Any?, o2: Any?, o3: Any?): Any {
        val row = o1 as RowScope
        val m = o2 as ComposeContext
        val changed = (o3 as Number).toInt()
        when {
            (changed and 0x11) == 16 && m.skipping() -> {
                m.skipToGroupEnd()
            }
            loading -> {
                // Each branch opens its own replace group with a distinct key and closes it with
                // endReplaceGroup(). Keeping the keys distinct separates the spinner from the label.
                m.startReplaceGroup(-560077649)
                ProgressComposables.circular(Modifier.size(20.dp), AppColors.buttonContent, 2, 0, 0, m, 390, 24)
                m.endReplaceGroup()
            }
            else -> {
                m.startReplaceGroup(-559914899)
                TextComposables.text("Publish Service Live", null, 0, 15.sp, FontWeight.Bold, 0, null, null, 0, 0, false, 0, 0, null, m, 199686, 0, 131030)
                m.endReplaceGroup()
            }
        }
        return Unit
    }
}
