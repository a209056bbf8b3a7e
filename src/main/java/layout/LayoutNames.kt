package layout

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** Spacer(modifier), run on the given composer. */
object SpacerComponent {
    fun Spacer(composer: Composer, modifier: Modifier) = components.runOn(composer) { Spacer(modifier) }
}

/** Modifier.padding(all.dp), called from Java (the real one's JVM name is mangled). */
object Paddings {
    @JvmStatic
    fun padding(modifier: Modifier, all: Number): Modifier = modifier.padding(all.toFloat().dp)
}
