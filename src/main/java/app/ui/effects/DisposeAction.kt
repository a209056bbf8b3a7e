package app.ui.effects

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.MutableState

/**
 * The result of a disposable effect over three states: kind 1 lowers each of them that holds a
 * flag when the effect leaves, so no saving or loading flag stays raised after the screen is gone.
 */
class DisposeAction(
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
    private val kind: Int,
) : DisposableEffectResult {
    override fun dispose() {
        if (kind != 1) return
        for (state in listOf(first, second, third)) {
            @Suppress("UNCHECKED_CAST")
            if (state is MutableState<*> && state.value is Boolean) (state as MutableState<Boolean>).value = false
        }
    }
}
