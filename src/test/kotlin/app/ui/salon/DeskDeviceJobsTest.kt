/*
 * Tests the map's "locate me" action on Robolectric. A simulated GPS fix goes in, and the action
 * moves the map coordinates at once, then resolves a city and area through the repository's
 * geocoding. The device setup has to run before the action: without the permission, the enabled
 * provider and a simulated fix, the action has no position to read. The WebView is null, so only
 * the state holders are updated.
 */
package app.ui.salon

import android.Manifest
import android.app.Application
import android.location.Location
import android.location.LocationManager
import android.webkit.WebView
import androidx.compose.runtime.mutableDoubleStateOf
import androidx.compose.runtime.mutableStateOf
import app.prompt.FlyToLocationCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Locate me on the doorstep map: the device's position moves the pin and names the place. */
@RunWith(RobolectricTestRunner::class)
class DeskDeviceJobsTest {
    /**
     * Each test instance builds a new rig, so each test has its own servers and view model.
     */
    private val rig = DeskRig()
    private val vm get() = rig.viewModel

    @After
    fun tearDown() = rig.stop()

    /** The device stands at the Puri salon (the geocoding stand-in knows the place). */
    private fun standAtTheSalon() {
        // Fine-location permission is granted on the application shadow, because the rig's context
        // is the application.
        shadowOf(rig.context as Application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val manager = rig.context.getSystemService(LocationManager::class.java)
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        shadowOf(manager).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
            latitude = 19.8136
            longitude = 85.8313
            // An accuracy in metres and the current time complete the fix, so it looks like a
            // fresh reading.
            accuracy = 12f
            time = System.currentTimeMillis()
        })
    }

    @Test
    fun locateMeMovesThePinAndNamesThePlace() {
        standAtTheSalon()
        val latitude = mutableDoubleStateOf(0.0)
        val longitude = mutableDoubleStateOf(0.0)
        val city = mutableStateOf("")
        val area = mutableStateOf("")
        val address = mutableStateOf("")
        val locating = mutableStateOf(false)
        val resolving = mutableStateOf(false)
        runBlocking {
            // The job holder starts empty and the scope runs on Dispatchers.IO. The geocoding
            // continues in that scope after flyToLocation returns.
            FlyToLocationCoroutine(
                rig.context, locating, latitude, longitude, mutableStateOf<WebView?>(null), CoroutineScope(Dispatchers.IO),
                mutableStateOf<Job?>(null), vm.repository, resolving, city, area, address,
            ).flyToLocation()
        }
        // The coordinates are set by the time flyToLocation returns, and the locating flag is
        // cleared again.
        assertEquals(19.8136, latitude.doubleValue, 1e-9)
        assertFalse(locating.value)
        // The place names arrive later, so the test idles the main looper until a city is set and
        // resolving is back to false.
        rig.await { city.value.isNotEmpty() && !resolving.value }
        assertEquals("Puri", city.value)
        assertEquals("Swargadwar", area.value)
    }
}
