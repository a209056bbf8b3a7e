package app.booking.actions

import androidx.compose.runtime.MutableState

/** Handed to a save together with the form: when the save finishes it lowers the form's saving flag. */
class SavingCompletion(private val savingState: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        savingState.value = false
    }
}
