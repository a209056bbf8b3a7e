/*
 * Draws one row of a lazy list of places. The list calls it with an index, and it shows a place
 * icon and that place's display name. Tapping the row runs a PlaceClickAction built from the place
 * and the many shared state holders passed in. Those holders are only handed through to the
 * action; the row itself reads only the place.
 */
package app.prompt

import androidx.compose.runtime.MutableDoubleState
import androidx.compose.runtime.MutableState
import com.lanrevex.app.data.model.NominatimPlace
import app.repository.ShopRepository
import kotlinx.coroutines.CoroutineScope
import androidx.compose.foundation.lazy.LazyItemScope
import functions.FunctionComposable
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Place
import theme.ColorTokens

import android.content.Context

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

public class PlaceListItemContent public constructor(val places: List<NominatimPlace>, val fillModifier: MutableDoubleState, val lockedColor: MutableDoubleState, val onSelect: MutableState<*>, val mapController: CoroutineScope, val context: Context, val onDismiss: MutableState<*>, val onPlaceChosen: MutableState<*>, val scope: ShopRepository, val state: MutableState<*>, val title: MutableState<*>, val subtitle: MutableState<*>, val icon: MutableState<*>, val extra: MutableState<*>) : FunctionComposable {

    /**
     * Takes the lazy item scope and a position, but reads only the position.
     */
    @Composable()
    public operator fun invoke(itemScope: LazyItemScope, index: Int) {
        // index must be within places, or this throws before anything is drawn.
        val nominatimPlace = places[index]
        // The action is rebuilt only when the place or one of the listed keys changes. state,
        // title, subtitle, icon and extra are not keys, so new holder objects for just those reach
        // the action only after another key changes.
        val clickAction = remember(nominatimPlace, fillModifier, lockedColor, onSelect, mapController, context, onDismiss, onPlaceChosen, scope) {
            PlaceClickAction(nominatimPlace, fillModifier, lockedColor, onSelect, state, title, subtitle, mapController, icon, context, scope, extra, onDismiss, onPlaceChosen)
        }
        // clickable comes before padding, so the tappable area includes the 12dp padding. Items
        // sit 10dp apart and are centred vertically.
        Row(
            Modifier.fillMaxWidth().clickable(onClick = clickAction).padding(12.dp),
            Arrangement.spacedBy(10.dp),
            Alignment.Companion.CenterVertically
        ) {
            // A null content description leaves the icon without its own accessibility label.
            Icon(
                Icons.Filled.Place,
                null,
                Modifier.size(18.dp),
                ColorTokens.iconColor
            )
            // Long names are cut to two lines with an ellipsis.
            Text(
                nominatimPlace.displayName,
                color = ColorTokens.textColor,
                fontSize = 12.sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2
            )
        }
    }

}
