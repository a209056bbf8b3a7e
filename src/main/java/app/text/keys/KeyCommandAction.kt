package app.text.keys

import androidx.compose.ui.text.TextRange
import app.text.field.KeyInputHandler
import app.text.selection.FocusTransactionState
import kotlin.jvm.internal.Ref

/**
 * Runs one key command on the field's text and selection. Numbers: 1/2 caret left/right, 7/8 line
 * start/end, 20/21 delete before/after, 26 select all, 27/28 extend the selection left/right,
 * 43 deselect. Any other command leaves the key unhandled ([handled] false).
 */
class KeyCommandAction(
    private val command: Int,
    private val host: KeyInputHandler,
    private val handled: Ref.BooleanRef,
) : (FocusTransactionState) -> Unit {
    override fun invoke(state: FocusTransactionState) {
        val sel = state.selection
        val text = state.text
        when (command) {
            1 -> state.selection = TextRange(if (sel.collapsed) (sel.min - 1).coerceAtLeast(0) else sel.min)
            2 -> state.selection = TextRange(if (sel.collapsed) (sel.max + 1).coerceAtMost(text.length) else sel.max)
            7 -> state.selection = TextRange(0)
            8 -> state.selection = TextRange(text.length)
            20, 21 -> {
                val from = if (!sel.collapsed) sel.min else if (command == 20) (sel.min - 1).coerceAtLeast(0) else sel.min
                val to = if (!sel.collapsed) sel.max else if (command == 20) sel.min else (sel.max + 1).coerceAtMost(text.length)
                state.text = text.removeRange(from, to)
                state.selection = TextRange(from)
            }
            26 -> state.selection = TextRange(0, text.length)
            27 -> state.selection = TextRange(sel.start, (sel.end - 1).coerceAtLeast(0))
            28 -> state.selection = TextRange(sel.start, (sel.end + 1).coerceAtMost(text.length))
            43 -> state.selection = TextRange(sel.end)
            else -> handled.element = false
        }
    }
}
