package components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp

/** True when bit [bit] of a $default mask is set, i.e. the parameter takes its default. */
internal fun Int.defaulted(bit: Int): Boolean = this and (1 shl bit) != 0

/** A colour argument as the compiled-form callers pass it: a Color, a packed colour Long (or a 32-bit ARGB
 * Long/Int); 0 and null are Unspecified. */
internal fun colorArg(value: Any?): Color = when (value) {
    is Color -> value
    is Number -> value.toLong().let {
        when {
            it == 0L || it == 16L -> Color.Unspecified
            (it ushr 32) == 0L -> Color(it.toInt())
            else -> Color(it.toULong())
        }
    }
    else -> Color.Unspecified
}

/** A text-unit argument: a TextUnit, its packed Long (type in the high word), or a plain number of sp. */
internal fun unitArg(value: Any?): TextUnit = when (value) {
    is TextUnit -> value
    is Number -> value.toLong().let {
        when (it ushr 32) {
            1L -> Float.fromBits(it.toInt()).sp
            2L -> Float.fromBits(it.toInt()).em
            else -> if (it == 0L) TextUnit.Unspecified else value.toFloat().sp
        }
    }
    else -> TextUnit.Unspecified
}

/** Runs [content] on [composer], as Compose's own invokeComposable does. */
internal fun runOn(composer: Composer, content: @Composable () -> Unit) {
    @Suppress("UNCHECKED_CAST")
    (content as (Composer, Int) -> Unit).invoke(composer, 1)
}

/** Invokes a compiled `@Composable () -> Unit` slot (a Function2 of composer and changed). */
@Composable
internal fun Slot(content: Any) {
    @Suppress("UNCHECKED_CAST")
    (content as (Composer, Int) -> Any?).invoke(currentComposer, 0)
}

/** Invokes a compiled `@Composable RowScope.() -> Unit` slot (a Function3). */
@Composable
internal fun RowScope.RowSlot(content: Any) {
    // A ComposableLambda implements every arity; a plain cast would check the first one (Function2).
    if (content is androidx.compose.runtime.internal.ComposableLambda) content.invoke(this, currentComposer, 0)
    else @Suppress("UNCHECKED_CAST")
    (content as (RowScope, Composer, Int) -> Any?).invoke(this, currentComposer, 0)
}

/** A nullable compiled slot as the optional composable the real API takes. */
internal fun slotOrNull(content: Any?): (@Composable () -> Unit)? = content?.let { { Slot(it) } }
