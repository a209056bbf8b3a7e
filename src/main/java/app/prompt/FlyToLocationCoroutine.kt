package app.prompt

import runtime.SnapshotValue
import runtime.State
import map.MapController
import app.repository.ShopRepository

import android.content.Context
import android.webkit.WebView

import app.location.LocationFetcher
import util.updateMapCamera

// Fetches the device location and, when one is found, stores it, moves the web map there and updates the map state.
class FlyToLocationCoroutine(
    val context: Context,
    val showGpsLoading: State<Boolean>,
    val latitude: SnapshotValue,
    val longitude: SnapshotValue,
    val webView: State<WebView?>,
    val mapController: MapController,
    val onPlaceChosen: State<*>,
    val scope: ShopRepository,
    val state: State<*>,
    val title: State<*>,
    val subtitle: State<*>,
    val icon: State<*>
) {

    /**
     * The loading flag is set before the fetch and cleared afterwards, including when no location
     * is found.
     */
    suspend fun flyToLocation() {
        showGpsLoading.setValue(true)
        val deviceGpsFix = LocationFetcher.fetchLocation(context)
        if (deviceGpsFix != null) {
            val lat = deviceGpsFix.latitude
            // Coordinates are stored before the map moves, so the state already holds the new
            // position when the script runs.
            latitude.setDoubleValue(lat)
            val lon = deviceGpsFix.longitude
            longitude.setDoubleValue(lon)
            val view = webView.getValue()
            if (view != null) {
                view.evaluateJavascript("window.flyToLocation(" + lat + ", " + lon + ", 18);", null)
            }
            // The map state is updated even when no WebView is available.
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
        showGpsLoading.setValue(false)
    }
}
