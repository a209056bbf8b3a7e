/*
 * Supplies the label for a change-number button as a row-content lambda: accent-coloured 12 sp
 * text reading Change Number.
 */
package app.booking

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.sp
import app.theme.ColorTokens

internal object ChangeNumberButtonContent : @Composable (RowScope) -> Unit {

    @Composable
    override fun invoke(scope: RowScope) {
        Text(
            "Change Number",
            color    = ColorTokens.Accent,
            fontSize = 12.sp
        )
    }
}
