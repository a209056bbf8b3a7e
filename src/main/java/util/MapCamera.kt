package util

import android.content.Context
import androidx.compose.runtime.MutableState
import app.location.ReverseGeocoder
import app.repository.ShopRepository
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import map.MapController

/**
 * The map camera came to rest on (latitude, longitude): looks up the address there, replacing any
 * look-up still running. The place search answers first; the device geocoder fills in when it has
 * nothing. isResolving is raised while the look-up runs; the found city, area and address line go
 * to their states, and a point nobody can name leaves them as they were.
 */
fun updateMapCamera(
    scope: MapController,
    lookupJob: MutableState<*>,
    context: Context,
    repository: ShopRepository,
    isResolving: MutableState<*>,
    city: MutableState<*>,
    place: MutableState<*>,
    address: MutableState<*>,
    latitude: Double,
    longitude: Double,
) {
    (lookupJob.value as? Job)?.cancel()
    isResolving.put(true)
    lookupJob.put(scope.launch {
        val found = repository.reverseGeocode(latitude, longitude)
        if (found != null) {
            city.put(found.city)
            place.put(found.neighborhood)
            address.put(found.address)
        } else {
            ReverseGeocoder.reverseGeocode(context, latitude, longitude)?.let {
                city.put(it.city)
                place.put(it.area)
                address.put(it.addressLine)
            }
        }
        isResolving.put(false)
    })
}

@Suppress("UNCHECKED_CAST")
private fun <T> MutableState<*>.put(value: T) {
    (this as MutableState<T>).value = value
}
