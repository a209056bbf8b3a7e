@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package v0

import androidx.compose.runtime.CompositionLocalMap
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.node.ComposeUiNode

/** `ComposeUiNode.Companion`: the layout-node factory and setters that hand-expanded Layout calls use. */
@OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)
object i_2 {
    @JvmField val b: () -> Any = ComposeUiNode.Constructor
    @JvmField val c: Function2<Any?, Modifier, Unit> = ComposeUiNode.SetModifier as Function2<Any?, Modifier, Unit>
    @JvmField val d: Function2<Any?, CompositionLocalMap, Unit> =
        ComposeUiNode.SetResolvedCompositionLocals as Function2<Any?, CompositionLocalMap, Unit>
    @JvmField val e: Function2<Any?, MeasurePolicy, Unit> =
        ComposeUiNode.SetMeasurePolicy as Function2<Any?, MeasurePolicy, Unit>
    @JvmField val f: Function2<Any?, Int, Unit> = ComposeUiNode.SetCompositeKeyHash as Function2<Any?, Int, Unit>
}

typealias q0_2 = androidx.compose.ui.node.TraversableNode
typealias l_2 = androidx.compose.ui.node.DelegatableNode
typealias p0_2 = androidx.compose.ui.node.TraversableNode.Companion.TraverseDescendantsAction
