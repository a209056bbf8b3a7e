package app.text.selection

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TextFieldValue

/**
 * The text and selection a key command works on, starting from [current]; the field takes the
 * result only when it differs. [focusRequest] is the field's pending focus request.
 */
class FocusTransactionState(
    current: TextFieldValue,
    val offsetMapping: OffsetMapping,
    val layout: Any?,
    val focusRequest: MutableState<*>,
) {
    var text: String = current.text
    var selection: TextRange = current.selection
}
