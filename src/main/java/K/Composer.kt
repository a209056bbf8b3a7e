@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package K

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocalMap
import androidx.compose.runtime.MutableDoubleState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

// The Compose runtime under its renamed names. The decompiled callers use the composer's compiled
// member letters; each extension below is the real Composer member it stands for.

typealias p_2 = Composer
typealias d0_2 = MutableState<*>
typealias X0_2 = State<*>
typealias g0_2 = MutableDoubleState

fun Composer.C(): Boolean = skipping
fun Composer.Q() = skipToGroupEnd()
fun Composer.V(key: Int) = startReplaceGroup(key)
/** q(true) closes a node, q(false) a replace group. */
fun Composer.q(node: Boolean) = if (node) endNode() else endReplaceGroup()
fun Composer.g(value: Any?): Boolean = changed(value)
fun Composer.e(value: Int): Boolean = changed(value)
fun Composer.i(value: Any?): Boolean = changedInstance(value)
fun Composer.L(): Any? = rememberedValue()
fun Composer.f0(value: Any?) = updateRememberedValue(value)
@OptIn(androidx.compose.runtime.InternalComposeApi::class)
val Composer.P: Int get() = compoundKeyHash
val Composer.O: Boolean get() = inserting
fun Composer.n(): CompositionLocalMap = currentCompositionLocalMap
fun Composer.Z() = startReusableNode()
fun <T> Composer.m(factory: () -> T) = createNode(factory)
fun Composer.i0() = useNode()

fun State<*>.getValue(): Any? = value
fun MutableState<*>.setValue(value: Any?) {
    @Suppress("UNCHECKED_CAST")
    (this as MutableState<Any?>).value = value
}
fun MutableDoubleState.g(): Double = doubleValue

/** `Updater.set` (Q) and `updateChangedFlags` (T). */
object d_2 {
    @JvmStatic
    fun <T> Q(composer: Composer, block: Function2<*, T, Unit>, value: T) {
        if (composer.inserting || composer.rememberedValue() != value) {
            composer.updateRememberedValue(value)
            @Suppress("UNCHECKED_CAST")
            composer.apply(value, block as Any?.(T) -> Unit)
        }
    }

    @JvmStatic
    fun T(flags: Int): Int = androidx.compose.runtime.updateChangedFlags(flags)
}

/** `Composer.Empty`, the value of an unfilled slot. */
object l_2 {
    @JvmField
    val a: Any = Composer.Empty
}

/** Runs [content] on [composer], as Compose's own invokeComposable does. */
fun runOn(composer: Composer, content: @Composable () -> Unit) {
    @Suppress("UNCHECKED_CAST")
    (content as (Composer, Int) -> Unit).invoke(composer, 1)
}
