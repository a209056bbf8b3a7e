package dragdrop

import androidx.compose.ui.Modifier
import androidx.compose.ui.draganddrop.DragAndDropEvent
import androidx.compose.ui.draganddrop.toAndroidDragEvent
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.node.TraversableNode
import androidx.compose.ui.node.TraversableNode.Companion.TraverseDescendantsAction
import androidx.compose.ui.node.requireLayoutCoordinates
import kotlin.jvm.internal.Ref

// The names DragTargetNode and SubtreeVisitor use, as in Compose's
// DragAndDropNode, on the public node API.

/** The traverse key shared by all drag target nodes. */
object DragTargetTraverseKey

/** Whether the node is attached. */
val Modifier.Node.r: Boolean get() = isAttached

/** Drop-target geometry (DragAndDropNode's position and containment checks). */
object DropTargetBounds {
    /** The point (x, y) in root coordinates. */
    fun d(x: Float, y: Float): Offset = Offset(x, y)

    /** Whether the attached node's bounds in the root contain positionInRoot (edges included). */
    fun i(node: DragTargetNode, positionInRoot: Offset): Boolean {
        if (!node.node.isAttached) return false
        val coordinates = node.requireLayoutCoordinates()
        if (!coordinates.isAttached) return false
        val topLeft = coordinates.positionInRoot()
        val right = topLeft.x + coordinates.size.width
        val bottom = topLeft.y + coordinates.size.height
        return positionInRoot.x in topLeft.x..right && positionInRoot.y in topLeft.y..bottom
    }
}

/**
 * The descendant search of DragTargetNode.dispatchDragMoved (kind 2): stores in target the first
 * drag target under the event's position and stops there.
 */
class ChildTargetSearch(
    private val target: Ref.ObjectRef<TraversableNode?>,
    private val owner: DragTargetNode,
    private val event: DragAndDropEvent,
    private val kind: Int
) : (DragTargetNode) -> TraverseDescendantsAction {

    override fun invoke(child: DragTargetNode): TraverseDescendantsAction {
        val dragEvent = event.toAndroidDragEvent()
        if (DropTargetBounds.i(child, Offset(dragEvent.x, dragEvent.y))) {
            target.element = child
            return TraverseDescendantsAction.CancelTraversal
        }
        return TraverseDescendantsAction.ContinueTraversal
    }
}
