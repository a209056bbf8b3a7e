/*
 * Turns a latitude and longitude into a city, an area and an address line, using the platform
 * Geocoder on the IO dispatcher. It returns null when no address is found or the look-up throws.
 */
package app.location

import android.content.Context
import android.location.Address
import android.location.Geocoder
import android.os.Build
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import java.util.Locale

@Suppress("DEPRECATION")
object ReverseGeocoder {
    suspend fun reverseGeocode(
        context: Context,
        latitude: Double,
        longitude: Double,
    ): ReverseGeocodedAddress? {
        return withContext(Dispatchers.IO) {
            try {
                val geocoder = Geocoder(context, java.util.Locale.getDefault())
                // From API 33 the listener form resumes the coroutine with the results, or with an
                // empty list on error. Older versions use the blocking call.
                val addresses = if (Build.VERSION.SDK_INT >= 33) {
                    suspendCancellableCoroutine<List<Address>> { cont ->
                        geocoder.getFromLocation(
                            latitude,
                            longitude,
                            1,
                            GeocodeContinuationListener(cont),
                        )
                    }
                } else {
                    @Suppress("DEPRECATION")
                    geocoder.getFromLocation(latitude, longitude, 1).orEmpty()
                }
                val addr = addresses.firstOrNull() ?: return@withContext null
                // Each field falls back through coarser address parts. The city ends at "Balugaon"
                // and the area at an empty string.
                val city =
                    addr.locality ?: addr.subAdminArea ?: addr.adminArea ?: "Balugaon"
                val area =
                    addr.subLocality ?: addr.thoroughfare ?: addr.featureName ?: ""
                // Joins the non-blank feature name, street and sub-locality. If none remain, the
                // line becomes the city plus ", Odisha".
                val line =
                    listOfNotNull(
                        addr.featureName,
                        addr.thoroughfare,
                        addr.subLocality,
                    ).filter { it.isNotBlank() }.joinToString(", ").ifBlank { "$city, Odisha" }
                ReverseGeocodedAddress(city = city, area = area, addressLine = line)
            } catch (e: Exception) {
                null
            }
        }
    }
}
