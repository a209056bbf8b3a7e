@file:OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)

package app.ui.booking

import android.graphics.Rect
import android.view.View
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.input.key.KeyEvent
import app.ui.platform.FocusHostView

/** A platform view embedded in compose, as focus sees it: the view, its host and the child that last had focus. */
class FocusableHost(val view: View, val owner: FocusHostView, var lastFocused: View? = null)

/** The focused compose node's bounds, in [view]'s coordinates; null when nothing is focused. */
fun focusedRect(owner: FocusHostView.FocusOwner, hostView: View, view: View): Rect? {
    val focused = owner.focusRect() ?: return null
    val hostAt = IntArray(2).also { hostView.getLocationOnScreen(it) }
    val viewAt = IntArray(2).also { view.getLocationOnScreen(it) }
    val dx = hostAt[0] - viewAt[0]
    val dy = hostAt[1] - viewAt[1]
    return Rect(focused.left.toInt() + dx, focused.top.toInt() + dy, focused.right.toInt() + dx, focused.bottom.toInt() + dy)
}

/** True when [target] is [view] or lies inside it. */
fun isSameHost(view: View, target: View): Boolean {
    var current: Any? = target
    while (current is View) {
        if (current === view) return true
        current = current.parent
    }
    return false
}

/** The direction's number: Next 1, Previous 2, Left 3, Right 4, Up 5, Down 6, Enter 7, Exit 8. */
internal val FocusDirection.kind: Int
    get() = when (this) {
        FocusDirection.Next -> 1
        FocusDirection.Previous -> 2
        FocusDirection.Left -> 3
        FocusDirection.Right -> 4
        FocusDirection.Up -> 5
        FocusDirection.Down -> 6
        FocusDirection.Enter -> 7
        FocusDirection.Exit -> 8
        else -> 0
    }

/** The platform event inside a compose key event. */
internal val KeyEvent.event: android.view.KeyEvent get() = nativeKeyEvent
