package runtime

/** The Compose composer, state and node-update names under which the compiled-form files call them. */
typealias Composer = androidx.compose.runtime.Composer
typealias ComposeContext = androidx.compose.runtime.Composer
typealias UiComposer = androidx.compose.runtime.Composer
typealias State<T> = androidx.compose.runtime.MutableState<T>
typealias SnapshotValue = androidx.compose.runtime.MutableDoubleState

fun Composer.isSkipping(): Boolean = skipping

fun Composer.skipping(): Boolean = skipping

/** false closes a replace group, true closes the node opened by startReusableNode. */
fun Composer.endReplaceGroup(node: Boolean) = if (node) endNode() else endReplaceGroup()

fun Composer.end(node: Boolean) = endReplaceGroup(node)

fun Composer.currentLocals(): androidx.compose.runtime.CompositionLocalMap = currentCompositionLocalMap

/** Updater.set: writes value into the current node unless the remembered value is the same. */
object NodeUpdater {
    fun <V> set(composer: Composer, setter: (Any?, V) -> Unit, value: V) {
        if (composer.inserting || composer.rememberedValue() != value) {
            composer.updateRememberedValue(value)
            composer.apply<V, Any?>(value, setter)
        }
    }
}
