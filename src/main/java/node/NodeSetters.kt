/*
 * Exposes ComposeUiNode's node constructor and property setters as plain function values with Any?
 * receivers, for code that emits layout nodes outside Compose UI; visibility checks are suppressed
 * to reach them.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "UNCHECKED_CAST")

package node

import androidx.compose.runtime.CompositionLocalMap
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.node.ComposeUiNode

/** ComposeUiNode.Companion's node factory and setters, typed so that callers outside Compose UI can hold them. */
@OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)
object NodeSetters {
    @JvmField val nodeFactory: () -> Any = ComposeUiNode.Constructor
    /**
     * The casts are unchecked, so each setter's first argument must still be a ComposeUiNode.
     */
    @JvmField val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy as (Any?, MeasurePolicy) -> Unit
    @JvmField val setLocals = ComposeUiNode.SetResolvedCompositionLocals as (Any?, CompositionLocalMap) -> Unit
    @JvmField val setKeyHash = ComposeUiNode.SetCompositeKeyHash as (Any?, Int) -> Unit
    @JvmField val setModifier = ComposeUiNode.SetModifier as (Any?, Modifier) -> Unit
}
