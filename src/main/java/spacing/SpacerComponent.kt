/*
 * Forwards render calls to layout.SpacerComponent, which draws a Spacer on the composer.
 */
package spacing

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

object SpacerComponent {
    fun render(composer: Composer, modifier: Modifier) = layout.SpacerComponent.Spacer(composer, modifier)
}
