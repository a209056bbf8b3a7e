/*
 * Handles text-field changes by storing the new value and clearing the field's error; modes 0 to 3
 * store the text as typed, and any other mode keeps only its digits.
 */
package app.booking

internal class InputFilterCallback(
    private val valueState: androidx.compose.runtime.MutableState<String>,
    private val errorState: androidx.compose.runtime.MutableState<String?>,
    private val filterMode: Int
) : (String) -> Unit {
    override fun invoke(newValue: String) {
        // Example: mode 4 with "98a7" stores "987", while mode 1 stores "98a7".
        when (filterMode) {
            0    -> applyFilter(newValue)
            1    -> applyFilter(newValue)
            2    -> applyFilter(newValue)
            3    -> applyFilter(newValue)
            else -> applyFilter(newValue.filterNot { !it.isDigit() })
        }
    }

    private fun applyFilter(filteredValue: String) {
        valueState.value = filteredValue
        errorState.value = null
    }
}
