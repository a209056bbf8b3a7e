package app.prompt

import android.content.Context
import androidx.compose.runtime.MutableDoubleState
import androidx.compose.runtime.MutableState
import app.repository.ShopRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** The locate button: flies the map to the device's position ([FlyToLocationCoroutine]). */
@Suppress("UNCHECKED_CAST")
class LocateMeClick(
    private val scope: CoroutineScope,
    private val context: Context,
    private val isLocating: MutableState<*>,
    private val latitude: MutableDoubleState,
    private val longitude: MutableDoubleState,
    private val lookupJob: MutableState<*>,
    private val mapViewRef: MutableState<*>,
    private val repository: ShopRepository,
    private val isResolving: MutableState<*>,
    private val cityName: MutableState<*>,
    private val placeName: MutableState<*>,
    private val addressLine: MutableState<*>,
) : () -> Unit {

    override fun invoke() {
        scope.launch {
            FlyToLocationCoroutine(
                context, isLocating as MutableState<Boolean>, latitude, longitude, mapViewRef as MutableState<android.webkit.WebView?>,
                scope, lookupJob, repository, isResolving, cityName, placeName, addressLine,
            ).flyToLocation()
        }
    }
}
