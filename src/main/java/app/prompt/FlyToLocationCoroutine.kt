/*
 * Reads one device location fix and, if there is one, pushes it to the shared map state, the
 * WebView map and updateMapCamera. The loading flag is raised before the suspending fetch and
 * lowered after it, so the indicator covers the whole wait. A null fix changes only that flag.
 */
package app.prompt

import androidx.compose.runtime.MutableDoubleState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import app.repository.ShopRepository

import android.content.Context
import android.webkit.WebView

import app.location.LocationFetcher
import util.updateMapCamera

// Fetches the device location and, when one is found, stores it, moves the web map there and updates the map state.
class FlyToLocationCoroutine(
    val context: Context,
    val showGpsLoading: MutableState<Boolean>,
    val latitude: MutableDoubleState,
    val longitude: MutableDoubleState,
    val webView: MutableState<WebView?>,
    val mapController: CoroutineScope,
    val onPlaceChosen: MutableState<*>,
    val scope: ShopRepository,
    val state: MutableState<*>,
    val title: MutableState<*>,
    val subtitle: MutableState<*>,
    val icon: MutableState<*>
) {

    suspend fun flyToLocation() {
        showGpsLoading.value = true
        val deviceGpsFix = LocationFetcher.fetchLocation(context)
        // A null result means no fix. Latitude, longitude and the map stay as they were, and
        // control goes straight to clearing the loading flag.
        if (deviceGpsFix != null) {
            val lat = deviceGpsFix.latitude
            latitude.doubleValue = lat
            val lon = deviceGpsFix.longitude
            longitude.doubleValue = lon
            val view = webView.value
            if (view != null) {
                // Plain string concatenation of the doubles, so 51.5 and -0.12 become
                // "window.flyToLocation(51.5, -0.12, 18);". This runs only while a WebView is
                // attached, but updateMapCamera below runs either way.
                view.evaluateJavascript("window.flyToLocation(" + lat + ", " + lon + ", 18);", null)
            }
            updateMapCamera(
                mapController,
                onPlaceChosen,
                context,
                scope,
                state,
                title,
                subtitle,
                icon,
                deviceGpsFix.latitude,
                deviceGpsFix.longitude
            )
        }
        showGpsLoading.value = false
    }
}
