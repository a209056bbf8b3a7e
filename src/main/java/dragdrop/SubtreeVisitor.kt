package dragdrop

import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda
import androidx.compose.ui.node.DelegatableNode
import androidx.compose.ui.node.TraversableNode.Companion.TraverseDescendantsAction

/** Traversal callbacks that clear the tracked target of attached drag target nodes. */
class SubtreeVisitor(owner: Any?, private val mode: Int) : Lambda<Any?>(1), Function1<Any?, Any?> {

    override fun invoke(value: Any?): Any? {
        // Mode 0 clears targets; any other mode accepts every node.
        return when (mode) {
            0 -> invokeL(value as DragTargetNode)
            else -> acceptNode(value as DelegatableNode)
        }
    }

    private fun invokeL(node: DragTargetNode): TraverseDescendantsAction {
        // The attachment check reads isAttached on the inner node, not on the visited node itself.
        if (!node.node.isAttached) {
            // Skip nodes that are not attached.
            return TraverseDescendantsAction.SkipSubtreeAndContinueTraversal
        }
        // Clearing the target stops later drag events from reaching a stale target.
        node.parent = null
        return TraverseDescendantsAction.ContinueTraversal
    }

    private fun acceptNode(focusState: DelegatableNode): Boolean {
        return true
    }
}
