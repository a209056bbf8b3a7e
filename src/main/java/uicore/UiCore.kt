package uicore

import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

/** Modifier.Companion; `BaseModifier.instance` is the empty Modifier. */
object BaseModifier {
    @JvmField val instance: Modifier = Modifier
}

object Alignments {
    @JvmField val centerHorizontally: Alignment.Horizontal = Alignment.CenterHorizontally
    @JvmField val start: Alignment.Horizontal = Alignment.Start
}
