@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.booking.actions

import androidx.collection.MutableScatterSet
import androidx.compose.ui.focus.FocusEventModifierNode
import androidx.compose.ui.focus.FocusInvalidationManager
import androidx.compose.ui.focus.FocusOwnerImpl
import androidx.compose.ui.focus.FocusPropertiesModifierNode
import androidx.compose.ui.focus.FocusTargetNode

/**
 * The focus owner's fields ViewModelActionRef 13 and 14 read: the invalidation manager's queued nodes
 * and owner callback, and the owner's clear-focus callback. The library keeps them private, so they
 * are reached by reflection.
 */
internal val FocusInvalidationManager.focusPropertiesNodes: MutableScatterSet<FocusPropertiesModifierNode> get() = field("focusPropertiesNodes")
internal val FocusInvalidationManager.focusEventNodes: MutableScatterSet<FocusEventModifierNode> get() = field("focusEventNodes")
internal val FocusInvalidationManager.focusTargetNodes: MutableScatterSet<FocusTargetNode> get() = field("focusTargetNodes")
internal val FocusInvalidationManager.focusTargetsWithInvalidatedFocusEvents: MutableScatterSet<FocusTargetNode> get() = field("focusTargetsWithInvalidatedFocusEvents")
internal val FocusInvalidationManager.invalidateOwnerFocusState: () -> Unit get() = field("invalidateOwnerFocusState")
internal val FocusOwnerImpl.onClearFocusForOwner: () -> Unit get() = field("onClearFocusForOwner")

@Suppress("UNCHECKED_CAST")
private fun <T> Any.field(name: String): T = javaClass.getDeclaredField(name).apply { isAccessible = true }.get(this) as T
