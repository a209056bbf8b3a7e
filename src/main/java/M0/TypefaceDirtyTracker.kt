package M0

import androidx.compose.runtime.State

/**
 * Stands in for ui-text's file-private TypefaceDirtyTrackerLinkedList: a resolved typeface result
 * chained onto the earlier ones; b is the typeface it resolved to first.
 */
class TypefaceDirtyTracker(val resolveResult: State<Any>, val next: TypefaceDirtyTracker? = null) {
    private val initial: Any = resolveResult.value
    val b: Any get() = initial
}
