package app.util.callbacks

/**
 * Holder class for conditional action patterns.
 * Used for internal state mutation and listener invocation.
 *
 * Kind 0 (target SectionContent): section.expanded = flag; section.onChanged?.invoke()
 * Kind 1 (target action lambda): if (flag) { action() }
 * Any other kind (target listener lambda): listener(!flag)
 */
class ConditionalAction(
    private val kind: Int,
    private val target: Any?,
    private val flag: Boolean
) : () -> Unit {

    /**
     * Fixes kind 1, so target is the action lambda and it runs only when flag is true.
     */
    constructor(flag: Boolean, action: () -> Unit) : this(1, action, flag)

    override fun invoke() {
        when (kind) {
            0 -> {
                // The target must match the kind. A mismatched target throws ClassCastException
                // here.
                val section = target as SectionContent
                section.expanded = flag
                section.onChanged?.invoke()
            }
            1 -> if (flag) (target as () -> Unit).invoke()
            else -> {
                val listener = target as (Boolean) -> Unit
                // The listener gets the negated flag, so flag true delivers false.
                listener(!flag)
            }
        }
    }
}
