package app.prompt

import android.content.Context
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableDoubleState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import app.repository.ShopRepository
import com.lanrevex.app.data.model.NominatimPlace
import kotlinx.coroutines.CoroutineScope

/** The suggestion list under the search field: one [PlaceListItemContent] row per place. */
class SuggestionListContent(
    private val addressLine: MutableState<*>,
    private val cityName: MutableState<*>,
    private val placeName: MutableState<*>,
    private val suggestions: MutableState<*>,
    private val searchQuery: MutableState<*>,
    private val lookupJob: MutableState<*>,
    private val mapViewRef: MutableState<*>,
    private val isResolving: MutableState<*>,
    private val latitude: MutableDoubleState,
    private val longitude: MutableDoubleState,
    private val context: Context,
    private val repository: ShopRepository,
    private val scope: CoroutineScope,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) = components.runOn(composer) {
        @Suppress("UNCHECKED_CAST")
        val places = suggestions.value as List<NominatimPlace>
        LazyColumn(Modifier.fillMaxWidth()) {
            items(places.size) { index ->
                PlaceListItemContent(
                    places, latitude, longitude, mapViewRef, scope, context, suggestions, lookupJob, repository,
                    isResolving, cityName, placeName, addressLine, searchQuery,
                )(this, index)
            }
        }
    }
}
