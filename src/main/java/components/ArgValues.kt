package components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp

/** True when bit [bit] of a $default mask is set, i.e. the parameter takes its default. */
internal fun Int.defaulted(bit: Int): Boolean = this and (1 shl bit) != 0

/** A colour argument as the compiled-form callers pass it: a Color, or a packed colour Long. */
internal fun colorArg(value: Any?): Color = when (value) {
    is Color -> value
    is Long -> Color(value.toULong())
    else -> Color.Unspecified
}

/** A text-unit argument: a TextUnit, or its packed Long (type in bits 32..39, float bits below). */
internal fun unitArg(value: Any?): TextUnit = when (value) {
    is TextUnit -> value
    is Long -> when (value and 0xFF00000000L) {
        0x100000000L -> Float.fromBits(value.toInt()).sp
        0x200000000L -> Float.fromBits(value.toInt()).em
        else -> TextUnit.Unspecified
    }
    else -> TextUnit.Unspecified
}

/** Runs [content] on [composer], as Compose's own invokeComposable does. */
internal fun runOn(composer: Composer, content: @Composable () -> Unit) {
    @Suppress("UNCHECKED_CAST")
    (content as (Composer, Int) -> Unit).invoke(composer, 1)
}
