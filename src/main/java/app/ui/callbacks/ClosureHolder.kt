package app.ui.callbacks

/**
 * Completion callback handed to the profile and shop saves. The kind is the slot the compiler gave
 * the lambda; every kind used (4) is an empty completion, as the saves update the state themselves.
 */
class ClosureHolder(val kind: Int) : () -> Unit {
    override fun invoke() {
    }
}
