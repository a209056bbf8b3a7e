package app.text.field

import android.view.KeyEvent
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.text.input.EditCommand
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TextFieldValue

/** A text field's key handling: what a key press needs to know about the field and how it answers. */
class KeyInputHandler(
    val textState: TextFieldValue,
    val enabled: Boolean,
    val onStateChanged: (TextFieldValue) -> Unit,
    private val commit: (List<EditCommand>) -> Unit,
    val keyMapper: KeyMapper = KeyMapper.Default,
    val inputRequest: OffsetMapping = OffsetMapping.Identity,
    val ownerFactory: LayoutSource = LayoutSource { null },
    val focusRequest: MutableState<Any?> = mutableStateOf(null),
    val imeSession: ImeSession? = null,
) {
    /** An accent key waiting for the next character. */
    class DeadKeyState {
        var pendingDeadChar: Int? = null
    }

    /** The input connection; pendingUpdate asks it to resend the field's state to the keyboard. */
    class ImeSession {
        var pendingUpdate: Boolean = false
    }

    /** Gives the field's current text layout, when there is one. */
    fun interface LayoutSource {
        fun create(): Any?
    }

    /** Maps a key press to a command number (0 for none); the numbers follow KeyCommandAction. */
    fun interface KeyMapper {
        fun map(event: KeyEvent): Int

        companion object {
            val Default = KeyMapper { e ->
                when {
                    e.isCtrlPressed && e.keyCode == KeyEvent.KEYCODE_A -> 26
                    e.isShiftPressed && e.keyCode == KeyEvent.KEYCODE_DPAD_LEFT -> 27
                    e.isShiftPressed && e.keyCode == KeyEvent.KEYCODE_DPAD_RIGHT -> 28
                    e.keyCode == KeyEvent.KEYCODE_DPAD_LEFT -> 1
                    e.keyCode == KeyEvent.KEYCODE_DPAD_RIGHT -> 2
                    e.keyCode == KeyEvent.KEYCODE_MOVE_HOME -> 7
                    e.keyCode == KeyEvent.KEYCODE_MOVE_END -> 8
                    e.keyCode == KeyEvent.KEYCODE_DEL -> 20
                    e.keyCode == KeyEvent.KEYCODE_FORWARD_DEL -> 21
                    e.keyCode == KeyEvent.KEYCODE_ESCAPE -> 43
                    else -> 0
                }
            }
        }
    }

    val deadKeyState = DeadKeyState()

    /** Sends edit commands (typed text) to the field. */
    fun requestText(commands: List<EditCommand>) = commit(commands)
}
