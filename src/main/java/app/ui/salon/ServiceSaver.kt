package app.ui.salon

import androidx.compose.runtime.MutableState
import app.booking.actions.SavingCompletion

/**
 * Forwards the service form values to [onSave], together with a completion bound to [savingState].
 */
class ServiceSaver(
    private val onSave: (String, String, Double, Int, String, List<String>, SavingCompletion) -> Unit,
    private val savingState: MutableState<Boolean>
) : (String, String, Double, Int, String, List<String>) -> Unit {

    /**
     * Implements the six-argument save function type, so this instance can be passed wherever that
     * lambda is expected.
     */
    override fun invoke(name: String, desc: String, price: Double, duration: Int, cat: String, imgs: List<String>) {
        // Each call creates a fresh SavingCompletion, all bound to the same savingState.
        onSave(name, desc, price, duration, cat, imgs, SavingCompletion(savingState))
    }
}
