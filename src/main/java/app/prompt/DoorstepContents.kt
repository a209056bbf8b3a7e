package app.prompt

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Lock
import androidx.compose.material.icons.filled.MyLocation
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import theme.Palette

// The composable lambdas of the doorstep map screen (DoorstepMapScreen), each run on the composer it
// is handed.

private fun color(packed: Long) = Color(packed.toULong())

/** The composable lambdas of the doorstep map that capture nothing. */
object DoorstepSingletons {
    @JvmField
    val searchPlaceholder: @Composable () -> Unit = {
        Text("Search area, street or landmark", color = color(Palette.textMuted), fontSize = 13.sp)
    }

    @JvmField
    val searchLeadingIcon: @Composable () -> Unit = {
        Icon(Icons.Filled.Search, contentDescription = null, tint = color(Palette.textMuted))
    }

    /** The confirm button's row: the same label as [PinSetupDialogContent]. */
    @JvmField
    val confirmButtonContent: (RowScope, Composer, Int) -> Unit = ConfirmButtonRow
}

/** A plain Function3 (a compiled composable lambda is a Function2 first, which a RowScope slot cast rejects). */
private object ConfirmButtonRow : (RowScope, Composer, Int) -> Unit {
    override fun invoke(scope: RowScope, composer: Composer, changed: Int) = components.runOn(composer) {
        Icon(Icons.Filled.Lock, contentDescription = null, modifier = Modifier.size(18.dp))
        Spacer(Modifier.width(8.dp))
        Text("Confirm & Lock Salon Pin", fontSize = 15.sp, fontWeight = FontWeight.SemiBold)
    }
}

/**
 * Content that follows a Boolean state. Kind 0 is the pin badge (whether the map is moving), any
 * other kind the locate button (a spinner while the device is being located).
 */
class StateDrivenContent(private val state: MutableState<*>, private val kind: Int) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) = components.runOn(composer) {
        val on = state.value as Boolean
        if (kind == 0) {
            Text(
                if (on) "Release to drop the pin" else "Your salon's doorstep",
                Modifier.padding(horizontal = 10.dp, vertical = 5.dp),
                color = color(Palette.textPrimary), fontSize = 11.sp, fontWeight = FontWeight.SemiBold,
            )
        } else if (on) {
            CircularProgressIndicator(Modifier.size(20.dp), color = color(Palette.accent), strokeWidth = 2.dp)
        } else {
            Icon(Icons.Filled.MyLocation, contentDescription = "Locate me")
        }
    }
}

/** The close button in the top bar. */
class ActionContent(private val onClose: () -> Unit, private val kind: Int) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) = components.runOn(composer) {
        IconButton(onClick = onClose) {
            Icon(Icons.Filled.Close, contentDescription = "Close map", tint = color(Palette.textPrimary))
        }
    }
}

/** The search field's trailing slot: a spinner while searching, else a clear button once there is a query. */
@Suppress("UNCHECKED_CAST")
class SearchTrailingContent(
    private val isSearching: MutableState<*>,
    private val searchQuery: MutableState<*>,
    private val suggestions: MutableState<*>,
    private val kind: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) = components.runOn(composer) {
        if (isSearching.value as Boolean) {
            CircularProgressIndicator(Modifier.size(18.dp), color = color(Palette.accent), strokeWidth = 2.dp)
        } else if ((searchQuery.value as String).isNotEmpty()) {
            IconButton(onClick = {
                (searchQuery as MutableState<String>).value = ""
                (suggestions as MutableState<List<Any?>>).value = emptyList()
            }) {
                Icon(Icons.Filled.Close, contentDescription = "Clear search", tint = color(Palette.textMuted))
            }
        }
    }
}
