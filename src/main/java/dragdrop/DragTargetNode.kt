package dragdrop

import androidx.compose.ui.Modifier
import androidx.compose.ui.draganddrop.DragAndDropEvent
import androidx.compose.ui.draganddrop.toAndroidDragEvent
import androidx.compose.ui.geometry.Offset
import kotlin.jvm.internal.Ref
import androidx.compose.ui.node.DelegatableNode
import androidx.compose.ui.node.TraversableNode
import androidx.compose.ui.node.traverseDescendants

/**
 * A drag target node. It forwards drag events to the drag target it currently
 * tracks among its descendants and switches that target as the drag position moves.
 */
class DragTargetNode : Modifier.Node(), TraversableNode, DelegatableNode {
    /**
     * This is the tracked target, or null when there is none. Only dispatchDragMoved sets it to a
     * node.
     */
    var parent: DragTargetNode? = null

    /**
     * Forwards the start of a drag to the tracked target.
     *
     * @param event The drag and drop event.
     * @return Whether the tracked target accepted the drag; false when there is none.
     */
    fun dispatchDragStarted(event: DragAndDropEvent): Boolean {
        // Returns false when no target is tracked.
        val parent = parent ?: return false
        return parent.dispatchDragStarted(event)
    }

    /**
     * Forwards a drag entering to the tracked target.
     *
     * @param event The drag and drop event.
     */
    fun dispatchDragEntered(event: DragAndDropEvent) {
        parent?.dispatchDragEntered(event)
    }

    /**
     * Forwards a drag exiting to the tracked target and stops tracking it.
     *
     * @param event The drag and drop event.
     */
    fun dispatchDragExited(event: DragAndDropEvent) {
        parent?.dispatchDragExited(event)
        // The target is cleared only after it has received the exit.
        parent = null
    }

    /**
     * Finds the target under the drag position and notifies the old and new
     * targets of entering, moving and exiting.
     *
     * @param event The drag and drop event.
     */
    fun dispatchDragMoved(event: DragAndDropEvent) {
        val oldParent = parent
        // Containment is checked first, so a search runs only when the drag leaves the current
        // target or there is none.
        val newParent = if (
            oldParent != null &&
            event.toAndroidDragEvent().let { dragEvent ->
                DropTargetBounds.i(oldParent, Offset(dragEvent.x, dragEvent.y))
            }
        ) {
            // Keep the current target while it still contains the drag position.
            oldParent
        } else if (!node.isAttached) {
            // A detached node has no targets.
            null
        } else {
            // Search the descendants for a target.
            val dropTarget = Ref.ObjectRef<TraversableNode?>()
            // The descendant search fills dropTarget through the callback.
            traverseDescendants(ChildTargetSearch(dropTarget, this, event, 2))
            dropTarget.element as DragTargetNode?
        }

        // Notify the old and new targets depending on whether the target changed.
        if (newParent != null && oldParent == null) {
            // A new target first receives enter and then move for the same event.
            newParent.dispatchDragEntered(event)
            newParent.dispatchDragMoved(event)
        } else if (newParent == null && oldParent != null) {
            // When the target is lost, it receives only an exit, with no move.
            oldParent.dispatchDragExited(event)
        } else if (newParent != oldParent) {
            // On a switch, the new target is entered and moved before the old one exits.
            newParent?.dispatchDragEntered(event)
            newParent?.dispatchDragMoved(event)
            oldParent?.dispatchDragExited(event)
        } else {
            // For the same target it receives a move only. When both are null, nothing is sent.
            newParent?.dispatchDragMoved(event)
        }
        // The field is assigned last, so it still holds the old target during the notifications.
        parent = newParent
    }

    /**
     * Forwards the end of a drag to the tracked target.
     *
     * @param event The drag and drop event.
     */
    fun dispatchDragEnded(event: DragAndDropEvent) {
        parent?.dispatchDragEnded(event)
    }

    override val traverseKey: Any get() = DragTargetTraverseKey

    override fun onDetach() {
        // Detaching drops the tracked target.
        parent = null
    }
}
