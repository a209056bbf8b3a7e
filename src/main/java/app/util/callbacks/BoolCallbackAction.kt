package app.util.callbacks

import androidx.compose.runtime.Composable
import app.ui.dialogs.BackHandler

/**
 * Composable callback that calls BackHandler with the given flag and callback.
 */
class BoolCallbackAction(
    private val flag: Boolean,
    private val callback: () -> Unit
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // flag becomes BackHandler's enabled argument and callback its onBack.
        BackHandler(enabled = flag, onBack = callback)
    }
}
