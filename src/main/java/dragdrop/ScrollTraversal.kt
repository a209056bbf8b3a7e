package dragdrop

import e4.d_2
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref
import p0.l_2
import q.V_2
import v0.p0_2
import v0.q0_2

/**
 * Traversal callbacks that share one flag; [mode] selects which kind of node is visited.
 */
class ScrollTraversal(
    private val state: Ref.BooleanRef,
    private val mode: Int,
) : Lambda<Any?>(1), d_2<Any?, Any?> {

    /**
     * The event and node are not kept; this always builds the mode 0 callback.
     */
    constructor(
        event: v3.c_2,
        node: DragTargetNode,
        state: Ref.BooleanRef,
    ) : this(state, 0)

    override fun invoke(value: Any?): Any? {
        // Mode 0 visits DragTargetNode, mode 1 visits q0_2, and any other mode checks for
        // cancelling.
        return when (mode) {
            0 -> invokeL(value as DragTargetNode)
            1 -> invokeL(value as q0_2)
            else -> checkCancel(value as l_2)
        }
    }

    private fun invokeL(node: DragTargetNode): p0_2 {
        if (!node.r) {
            // Skip nodes that are not attached.
            return p0_2.SkipSubtreeAndContinueTraversal
        }
        state.element = state.element
        return p0_2.ContinueTraversal
    }

    private fun invokeL(node: q0_2): Boolean {
        val currentState = state.element
        // The flag is sticky: once true it stays true, and returning false stops the traversal.
        val newReadInFocusGroup = currentState || (node as V_2).s
        state.element = newReadInFocusGroup
        // Keep traversing until a scrollable container with the flag set is found.
        return !newReadInFocusGroup
    }

    private fun checkCancel(focusState: l_2): p0_2 {
        // When s is set, the flag is reset to false and the traversal is cancelled.
        if (focusState.s) {
            state.element = false
            return p0_2.CancelTraversal
        } else {
            return p0_2.ContinueTraversal
        }
    }
}
