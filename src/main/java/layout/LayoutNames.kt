package layout

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** The scope a button hands its content (RowScope). */
typealias FillModifierFactory = androidx.compose.foundation.layout.RowScope
typealias RowContext = androidx.compose.foundation.layout.RowScope

object Arrangements {
    @JvmField val center: Arrangement.HorizontalOrVertical = Arrangement.Center
    @JvmField val instance: Arrangement = Arrangement
}

/** Arrangement.spacedBy(space.dp). */
fun SpacedArrangement(space: Int): Arrangement.HorizontalOrVertical = Arrangement.spacedBy(space.dp)

/** Spacer(modifier), run on the given composer. */
object SpacerComponent {
    fun Spacer(composer: Composer, modifier: Modifier) {
        val content: @Composable () -> Unit = { Spacer(modifier) }
        @Suppress("UNCHECKED_CAST")
        (content as (Composer, Int) -> Unit).invoke(composer, 1)
    }
}

object Spacers {
    fun spacer(composer: Composer, modifier: Modifier) = SpacerComponent.Spacer(composer, modifier)
}
