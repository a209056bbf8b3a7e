/*
 * Copies a picked map result into five Compose states. Variant 0 overwrites all of them. Any other
 * variant always sets the coordinates but keeps the current address, city and neighborhood
 * wherever the result's value is blank.
 */
package app.ui.salon

import androidx.compose.runtime.MutableState
import com.lanrevex.app.data.model.MapLocationResult

class LocationResultHandler(
    private val latitude: MutableState<Double?>,
    private val longitude: MutableState<Double?>,
    private val address: MutableState<String?>,
    private val city: MutableState<String?>,
    private val neighborhood: MutableState<String?>,
    private val variant: Int
) : Function1<MapLocationResult, Unit> {
    override fun invoke(result: MapLocationResult) {
        when (variant) {
            0 -> {
                latitude.value = result.latitude
                longitude.value = result.longitude
                address.value = result.address
                city.value = result.city
                neighborhood.value = result.neighborhood
            }
            else -> {
                latitude.value = result.latitude
                longitude.value = result.longitude
                // Blank means empty or whitespace only. So a result with address "  " leaves the
                // address already in state untouched, while a null state value stays null.
                if (!result.address.isBlank()) address.value = result.address
                if (!result.city.isBlank()) city.value = result.city
                if (!result.neighborhood.isBlank()) neighborhood.value = result.neighborhood
            }
        }
    }
}
