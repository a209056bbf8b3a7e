package app.prompt

import android.content.Context
import android.webkit.WebView
import androidx.compose.runtime.MutableDoubleState
import androidx.compose.runtime.MutableState
import app.repository.ShopRepository
import kotlinx.coroutines.CoroutineScope
import util.updateMapCamera

/**
 * The doorstep map's AndroidView factory: the map WebView of [mapWebViewFactory], loading [mapPage]. A map
 * move raises [isMapMoving]; when the map comes to rest its centre becomes the pin (latitude, longitude) and
 * the address there is looked up.
 */
class MapViewFactory(
    private val mapPage: String,
    private val isMapMoving: MutableState<*>,
    private val latitude: MutableDoubleState,
    private val longitude: MutableDoubleState,
    private val scope: CoroutineScope,
    private val mapViewRef: MutableState<*>,
    private val context: Context,
    private val repository: ShopRepository,
    private val isResolving: MutableState<*>,
    private val cityName: MutableState<*>,
    private val placeName: MutableState<*>,
    private val addressLine: MutableState<*>,
    private val lookupJob: MutableState<*>,
) : (Context) -> WebView {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(viewContext: Context): WebView = mapWebViewFactory(
        mapPage,
        mapViewRef as MutableState<WebView?>,
        onMoveStart = { (isMapMoving as MutableState<Boolean>).value = true },
        onMoveEnd = { lat, lng ->
            (isMapMoving as MutableState<Boolean>).value = false
            latitude.doubleValue = lat
            longitude.doubleValue = lng
            updateMapCamera(scope, lookupJob, context, repository, isResolving, cityName, placeName, addressLine, lat, lng)
        },
    )(viewContext)
}
