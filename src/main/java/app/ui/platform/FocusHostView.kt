package app.ui.platform

import android.content.Context
import android.view.ViewGroup
import androidx.compose.ui.geometry.Rect
import app.util.callbacks.FocusListenerEntry

/** The view hosting a compose hierarchy, as the focus search between compose and views sees it. */
abstract class FocusHostView(context: Context) : ViewGroup(context) {
    /** Tells where the focused compose node is, in this view's coordinates (null when none is). */
    fun interface FocusOwner {
        fun focusRect(): Rect?
    }

    abstract val focusOwner: FocusOwner

    /** Listeners run after the composition applies its changes; each is held once. */
    val endApplyListeners: MutableList<FocusListenerEntry> = mutableListOf()

    fun focusRectOrNull(): Rect? = focusOwner.focusRect()
}
