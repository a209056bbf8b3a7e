package app.ui.salon

import androidx.compose.runtime.MutableState

/**
 * Save-location button action: raises [savingFlag] while [onSave] runs with the
 * trimmed address and city and the selected neighborhood.
 */
class SaveLocationAction(
    private val onSave: suspend (String, String, String?) -> Unit,
    private val savingFlag: MutableState<Boolean>,
    private val addressState: MutableState<String?>,
    private val cityState: MutableState<String?>,
    private val neighborhoodState: MutableState<String?>
) {
    suspend operator fun invoke() {
        savingFlag.value = true
        // Address and city must be non-null here, or this throws before onSave runs. Neighborhood
        // may be null and is passed on untrimmed. The flag is lowered however the save ends.
        try {
            val addr = addressState.value!!.trim()
            val city = cityState.value!!.trim()
            val neigh = neighborhoodState.value
            onSave(addr, city, neigh)
        } finally {
            savingFlag.value = false
        }
    }
}
