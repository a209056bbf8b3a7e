package app.ui.input

import android.view.KeyEvent as AndroidKeyEvent
import androidx.compose.ui.input.key.KeyEvent

/** A key event as compose delivers it. */
typealias KeyEventHolder = KeyEvent

object KeyEventUtils {
    /** Compose's KeyEventType number of the event: KeyDown 2, KeyUp 1, else 0. */
    fun classify(event: AndroidKeyEvent): Int = when (event.action) {
        AndroidKeyEvent.ACTION_DOWN -> 2
        AndroidKeyEvent.ACTION_UP -> 1
        else -> 0
    }
}
