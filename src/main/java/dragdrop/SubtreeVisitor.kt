package dragdrop

import kotlin.jvm.functions.Function1 as d_2
import kotlin.jvm.internal.Lambda
import androidx.compose.ui.node.DelegatableNode as l_2
import v0.p0_2

/** Traversal callbacks that clear the tracked target of attached drag target nodes. */
class SubtreeVisitor(owner: Any?, private val mode: Int) : Lambda<Any?>(1), d_2<Any?, Any?> {

    override fun invoke(value: Any?): Any? {
        // Mode 0 clears targets; any other mode accepts every node.
        return when (mode) {
            0 -> invokeL(value as DragTargetNode)
            else -> acceptNode(value as l_2)
        }
    }

    private fun invokeL(node: DragTargetNode): p0_2 {
        // The attachment check reads r on the inner node, not on the visited node itself.
        if (!node.node.r) {
            // Skip nodes that are not attached.
            return p0_2.SkipSubtreeAndContinueTraversal
        }
        // Clearing the target stops later drag events from reaching a stale target.
        node.parent = null
        return p0_2.ContinueTraversal
    }

    private fun acceptNode(focusState: l_2): Boolean {
        return true
    }
}
