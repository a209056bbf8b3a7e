package app.prompt

import android.content.Context
import android.webkit.WebView
import androidx.compose.runtime.MutableDoubleState
import androidx.compose.runtime.MutableState
import app.repository.ShopRepository
import com.lanrevex.app.data.model.NominatimPlace
import kotlinx.coroutines.CoroutineScope
import util.updateMapCamera

/**
 * A search suggestion was picked: the pin moves to the place, the map flies there, the field shows the
 * place's name, the suggestions close and the address at the place is looked up.
 */
@Suppress("UNCHECKED_CAST")
class PlaceClickAction(
    private val place: NominatimPlace,
    private val latitude: MutableDoubleState,
    private val longitude: MutableDoubleState,
    private val mapViewRef: MutableState<*>,
    private val isResolving: MutableState<*>,
    private val cityName: MutableState<*>,
    private val placeName: MutableState<*>,
    private val scope: CoroutineScope,
    private val addressLine: MutableState<*>,
    private val context: Context,
    private val repository: ShopRepository,
    private val searchQuery: MutableState<*>,
    private val suggestions: MutableState<*>,
    private val lookupJob: MutableState<*>,
) : () -> Unit {

    override fun invoke() {
        val lat = place.lat.toDoubleOrNull() ?: return
        val lon = place.lon.toDoubleOrNull() ?: return
        latitude.doubleValue = lat
        longitude.doubleValue = lon
        (searchQuery as MutableState<String>).value = place.displayName
        (suggestions as MutableState<List<NominatimPlace>>).value = emptyList()
        (mapViewRef.value as? WebView)?.evaluateJavascript("window.flyToLocation($lat, $lon, 18);", null)
        updateMapCamera(scope, lookupJob, context, repository, isResolving, cityName, placeName, addressLine, lat, lon)
    }
}
