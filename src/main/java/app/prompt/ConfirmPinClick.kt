/*
 * Reads the pin and address states only at click time, so the result holds their latest values.
 */
package app.prompt

import androidx.compose.runtime.MutableDoubleState
import androidx.compose.runtime.MutableState
import com.lanrevex.app.data.model.MapLocationResult

/** The pin card's confirm button: hands the pin and its address to [onConfirm], then closes the map. */
class ConfirmPinClick(
    private val onConfirm: (Nothing) -> Any?,
    private val onClose: () -> Unit,
    private val latitude: MutableDoubleState,
    private val longitude: MutableDoubleState,
    private val addressLine: MutableState<*>,
    private val cityName: MutableState<*>,
    private val placeName: MutableState<*>,
) : () -> Unit {

    override fun invoke() {
        // Each of the three text states must hold a String, otherwise the cast throws before any
        // callback runs.
        val result = MapLocationResult(
            latitude.doubleValue, longitude.doubleValue, addressLine.value as String, cityName.value as String,
            placeName.value as String,
        )
        // onConfirm is declared with a Nothing parameter, so it can only be called through this
        // cast.
        @Suppress("UNCHECKED_CAST")
        (onConfirm as (MapLocationResult) -> Any?)(result)
        // The map closes only after onConfirm returns.
        onClose()
    }
}
