/*
 * Checks place search and reverse look-up against the geocoding server in StubServers. A
 * device-geocoder error must resume a waiting coroutine with an empty list rather than leave it
 * suspended.
 */
package app.repository

import android.location.Address
import app.location.GeocodeContinuationListener
import app.network.PhotoPickerCallback
import com.lanrevex.app.data.model.ReverseGeocodedResult
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class GeocodingRepositoryTest : StubServerTest() {
    @Test
    fun placeSearchReturnsPlacesWithTheIdentifyingUserAgent() = runBlocking {
        val places = repo.searchLocations("Saheed Nagar")

        assertEquals("1001", places.single().placeId)
        assertTrue(places.single().displayName.startsWith("Janpath, Saheed Nagar, Bhubaneswar"))
        assertEquals("20.289", places.single().lat)
        // The server records the last request's User-Agent, which must equal
        // PhotoPickerCallback.USER_AGENT.
        assertEquals(PhotoPickerCallback.USER_AGENT, servers.geocoding.lastUserAgent)
        assertTrue(repo.searchLocations("no such place").isEmpty())
        // Unknown and two-letter queries both return an empty list.
        assertTrue(repo.searchLocations("ab").isEmpty())
    }

    @Test
    fun reverseLookupFillsCityNeighborhoodAndAddress() = runBlocking {
        // Patia's coordinates must yield its city, neighbourhood and a full address line.
        val result = repo.reverseGeocode(20.3530, 85.8190)!!

        assertEquals("Bhubaneswar", result.city)
        assertEquals("Patia", result.neighborhood)
        assertEquals("KIIT Road, Patia, Bhubaneswar", result.address)
        // Nothing known nearby: Nominatim's {"error"} reply has no address, so the defaults apply.
        assertEquals(ReverseGeocodedResult("Balugaon", "", "Balugaon, Odisha"), repo.reverseGeocode(0.0, 0.0))
    }

    @Test
    fun aFailedDeviceGeocodeEndsWithNoAddressInsteadOfWaiting() = runBlocking {
        // onError must resume the continuation with an empty list; withTimeout fails the test
        // after five seconds if it never resumes.
        val found = withTimeout(5_000) {
            suspendCancellableCoroutine<List<Address>> { GeocodeContinuationListener(it).onError("offline") }
        }
        assertTrue(found.isEmpty())
    }
}
