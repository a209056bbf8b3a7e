package support

import androidx.compose.runtime.Composer

/** The compound-key write of Updater.set: remember the hash and apply it to the current node. */
object CompositeKeys {
    fun update(hash: Int, composer: Composer, value: Int, setter: (Any?, Int) -> Unit) {
        composer.updateRememberedValue(hash)
        composer.apply<Int, Any?>(value, setter)
    }
}
