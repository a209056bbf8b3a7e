package app.util.callbacks

/**
 * State of an expandable section: whether it is open, and the callback told after it opens or
 * closes (ConditionalAction kind 0 sets both).
 */
class SectionContent(
    var expanded: Boolean = false,
    val onChanged: (() -> Unit)? = null
)
