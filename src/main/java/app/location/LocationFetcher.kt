/*
 * Finds the device's position from inside a coroutine, keeping no state between calls. It first
 * checks that a location permission is granted and that a provider is enabled. It then takes the
 * newest cached fix from any enabled provider if that fix is recent enough. Otherwise it asks the
 * chosen provider for one current fix and waits for it within a time limit. A fix that arrives
 * becomes a DeviceGpsFix, with its accuracy rounded to whole metres.
 */
package app.location

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import android.os.CancellationSignal
import androidx.core.content.ContextCompat
import androidx.core.location.LocationManagerCompat
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeoutOrNull
import kotlin.coroutines.resume
import kotlin.math.roundToInt

/** The device's position for the map and the on-site check. */
object LocationFetcher {
    /**
     * 2 * 60 * 1000 = 120,000 ms. A cached fix taken exactly 120,000 ms ago still counts as fresh,
     * because the check uses <=.
     */
    private const val FRESH_MS = 2 * 60 * 1000L
    /**
     * When 15 s pass with no fix, withTimeoutOrNull cancels the request and gives null.
     */
    private const val WAIT_MS = 15_000L

    /**
     * A fix no older than two minutes is used as it is; otherwise the device is asked for a new one.
     * Null without a location permission, without an enabled provider, or when no fix arrives.
     */
    suspend fun fetchLocation(context: Context): DeviceGpsFix? {
        // Either the fine or the coarse permission is enough.
        val granted = listOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
            .any { ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED }
        if (!granted) return null
        val manager = context.getSystemService(Context.LOCATION_SERVICE) as? LocationManager ?: return null
        try {
            val enabled = manager.getProviders(true)
            // GPS is preferred, then network, then any other enabled provider. For example,
            // enabled = [network, passive] picks network.
            val provider = listOf(LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER)
                .firstOrNull { it in enabled } ?: enabled.firstOrNull() ?: return null
            // Cached fixes of every enabled provider are compared, not only the chosen provider's.
            val recent = enabled.mapNotNull { manager.getLastKnownLocation(it) }.maxByOrNull { it.time }
                ?.takeIf { System.currentTimeMillis() - it.time <= FRESH_MS }
            val location = recent ?: withTimeoutOrNull(WAIT_MS) { currentLocation(context, manager, provider) }
            return location?.let { DeviceGpsFix(it.latitude, it.longitude, if (it.hasAccuracy()) it.accuracy.roundToInt() else null) }
        } catch (e: SecurityException) {
            // Permission can be revoked after the check above, so a SecurityException from the
            // manager also means no fix.
            return null
        }
    }

    private suspend fun currentLocation(context: Context, manager: LocationManager, provider: String): Location? =
        suspendCancellableCoroutine { cont ->
            val signal = CancellationSignal()
            // The timeout's cancellation is passed on to the pending location request.
            cont.invokeOnCancellation { signal.cancel() }
            LocationManagerCompat.getCurrentLocation(manager, provider, signal, ContextCompat.getMainExecutor(context)) {
                // The guard skips resuming once the coroutine has been cancelled. The delivered
                // location, possibly null, becomes the result.
                if (cont.isActive) cont.resume(it)
            }
        }
}
