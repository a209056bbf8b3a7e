package layout

import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

/** Spacer(modifier), run on the given composer. */
object SpacerComponent {
    fun Spacer(composer: Composer, modifier: Modifier) {
        val content: @Composable () -> Unit = { Spacer(modifier) }
        @Suppress("UNCHECKED_CAST")
        (content as (Composer, Int) -> Unit).invoke(composer, 1)
    }
}
