/*
 * Draws a material3 FloatingActionButton from the compiled call form, where a null argument stands
 * for the parameter's default instead of a mask bit. Inside runOn the container colour is resolved
 * first, because a null content colour falls back to contentColorFor of that resolved container.
 * The content is drawn through Slot.
 */
package components

import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.FloatingActionButtonDefaults
import androidx.compose.material3.FloatingActionButtonElevation
import androidx.compose.material3.contentColorFor
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape

/** material3 `FloatingActionButton` in compiled call form (no `$default` mask: null means the default). */
object FloatingActionButtonComponent {
    @JvmStatic
    fun button(
        onClick: Function0<*>, modifier: Modifier?, shape: Shape?, containerColor: Any?, contentColor: Any?,
        elevation: FloatingActionButtonElevation?, content: Any, composer: Composer, changed: Int,
    ) = runOn(composer) {
        // For example, a null containerColor with a null contentColor gives the default container
        // and contentColorFor(FloatingActionButtonDefaults.containerColor).
        val container = if (containerColor == null) FloatingActionButtonDefaults.containerColor
        else colorArg(containerColor)
        // onClick is wrapped in a lambda so the untyped Function0 fits the () -> Unit parameter;
        // whatever it returns is dropped.
        FloatingActionButton(
            onClick = { onClick() },
            modifier = modifier ?: Modifier,
            shape = shape ?: FloatingActionButtonDefaults.shape,
            containerColor = container,
            contentColor = if (contentColor == null) contentColorFor(container) else colorArg(contentColor),
            elevation = elevation ?: FloatingActionButtonDefaults.elevation(),
        ) { Slot(content) }
    }
}
