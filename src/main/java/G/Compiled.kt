package G

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.foundation.layout.RowScope
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp

// Shared by the bridges of this package. The decompiled callers hand the Material3 bridges an
// explicit composer, `$changed` ints and a `$default` mask (bit n set = real parameter n takes its
// default), and pass colours and text units in compiled form (packed Long) or as Int/Long literals.

/** Runs [content] on [composer], as Compose's own invokeComposable does. */
internal fun runOn(composer: Composer, content: @Composable () -> Unit) {
    @Suppress("UNCHECKED_CAST")
    (content as (Composer, Int) -> Unit).invoke(composer, 1)
}

/** True when real parameter [bit] is marked "use the default" in the `$default` mask. */
internal fun Int.masked(bit: Int): Boolean = (this ushr bit) and 1 != 0

/** A Color, a packed Color Long (or a 32-bit ARGB Long/Int); 0 and null are Unspecified. */
internal fun colorOf(value: Any?): Color = when (value) {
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

/** A TextUnit, a packed TextUnit Long (type in the high word), or a plain number of sp. */
internal fun textUnitOf(value: Any?): TextUnit = when (value) {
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
