@file:OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)

package app.ui.focus

import android.graphics.Rect
import android.view.FocusFinder
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusRequester

/** A focus move's direction, as compose hands it to an embedded view. */
typealias FocusDirectionHolder = FocusDirection

/** What an embedded view's focus enter/exit answers: HANDLED lets compose go on, NOT_HANDLED stops it. */
object FocusResult {
    val HANDLED: FocusRequester get() = FocusRequester.Default
    val NOT_HANDLED: FocusRequester get() = FocusRequester.Cancel
}

object FocusUtils {
    /** The android View.FOCUS_* constant of a direction number; null for Enter, Exit and unknown. */
    fun directionOf(kind: Int): Int? = when (kind) {
        1 -> View.FOCUS_FORWARD
        2 -> View.FOCUS_BACKWARD
        3 -> View.FOCUS_LEFT
        4 -> View.FOCUS_RIGHT
        5 -> View.FOCUS_UP
        6 -> View.FOCUS_DOWN
        else -> null
    }

    /** Moves focus into [view] from [rect] in [direction]; true when the view (or a child) took it. */
    fun isCandidate(view: View, direction: Int?, rect: Rect?): Boolean = when {
        direction == null -> view.requestFocus()
        view !is ViewGroup -> view.requestFocus(direction, rect)
        view.isFocused -> true
        view.isFocusable && !view.hasFocus() -> view.requestFocus(direction, rect)
        else -> {
            val next = if (rect != null) FocusFinder.getInstance().findNextFocusFromRect(view, rect, direction)
            else FocusFinder.getInstance().findNextFocus(view, view.findFocus(), direction)
            next?.requestFocus(direction, rect) ?: view.requestFocus(direction, rect)
        }
    }
}
