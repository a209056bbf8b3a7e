/*
 * Fills the verify button's row from two values captured at construction. While otpState reports
 * loading, it shows a 20 dp progress indicator in the primary colour; otherwise it shows a bold 15
 * sp label whose wording depends on openDesk.
 */
package app.booking

import components.ProgressComponent
import components.TextComponent
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.runtime.Composer
import runtime.isSkipping
import androidx.compose.ui.Modifier
import theme.ColorTokens
import androidx.compose.ui.unit.sp
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.RowScope

/** Content of the verify button: a progress indicator while loading, otherwise the verify label. */
class VerifyButtonContent(
    val otpState: AuthUiState,
    val openDesk: Boolean,
) : (Any?, Any?, Any?) -> Any? {
    override fun invoke(eta: Any?, p2: Any?, p3: Any?): Any {
        eta as RowScope
        val composer = p2 as Composer
        val changed = (p3 as Number).toInt()
        if ((changed and 17) == 16 && composer.isSkipping()) {
            composer.skipToGroupEnd()
        } else if (otpState.isLoading) {
            composer.startReplaceGroup(-604080027)
            ProgressComponent.show(
                Modifier.size(20.dp),
                ColorTokens.Primary,
                2,
                0L,
                0,
                composer,
                390,
                24,
            )
            composer.endReplaceGroup()
        } else {
            composer.startReplaceGroup(-603758154)
            // openDesk true gives the open-desk wording and false the continue wording. This
            // choice does not depend on otpState.
            TextComponent.text(
                if (openDesk) "Verify & Open Desk" else "Verify & Continue",
                null,
                0L,
                15.sp,
                FontWeight.Bold,
                0L,
                null,
                null,
                0L,
                0,
                false,
                0,
                0,
                null,
                composer,
                199680,
                0,
                131030,
            )
            composer.endReplaceGroup()
        }
        return Unit
    }
}
