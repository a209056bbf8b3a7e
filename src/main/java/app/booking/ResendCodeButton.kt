/*
 * Draws the Resend Code label in medium weight at 12 sp, in the colour given at construction,
 * unless the composer skips it.
 */
package app.booking

import components.TextComponent
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.runtime.Composer
import runtime.isSkipping
import androidx.compose.ui.unit.sp
import androidx.compose.foundation.layout.RowScope

/** Content of the Resend Code text button. */
class ResendCodeButton(val textColor: Long) : (Any?, Any?, Any?) -> Any? {
    override fun invoke(eta: Any?, p2: Any?, p3: Any?): Any {
        eta as RowScope
        val composer = p2 as Composer
        val changed = (p3 as Number).toInt()
        // The body is skipped only when the flags masked with 17 equal 16 and the composer allows
        // it. So changed = 16 may skip, while 17 always redraws.
        if ((changed and 17) == 16 && composer.isSkipping()) {
            composer.skipToGroupEnd()
        } else {
            val spNeverScales = 12.sp
            val medium = FontWeight.Medium
            TextComponent.text(
                "Resend Code",
                null,
                textColor,
                spNeverScales,
                medium,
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
                199686,
                0,
                131026,
            )
        }
        return Unit
    }
}
