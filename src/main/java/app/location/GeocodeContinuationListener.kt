package app.location

import android.location.Address
import android.location.Geocoder
import androidx.annotation.RequiresApi
import kotlin.coroutines.resume

@RequiresApi(33)
class GeocodeContinuationListener(
    private val continuation: kotlinx.coroutines.CancellableContinuation<List<Address>>,
) : Geocoder.GeocodeListener {
    override fun onGeocode(addresses: MutableList<Address>) {
        // Skips the resume once the continuation is no longer active, such as after cancellation.
        if (continuation.isActive) continuation.resume(addresses)
    }

    // A failed look-up resumes with no addresses, so the reverse geocode ends with no match.
    override fun onError(errorMessage: String?) {
        if (continuation.isActive) continuation.resume(emptyList())
    }
}
