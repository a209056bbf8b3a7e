package v0

import androidx.compose.ui.node.TraversableNode
import androidx.compose.ui.node.traverseDescendants

/** `traverseDescendants`. */
object f_2 {
    @JvmStatic
    fun <T : TraversableNode> x(node: T, block: (T) -> TraversableNode.Companion.TraverseDescendantsAction) =
        node.traverseDescendants(block)
}
