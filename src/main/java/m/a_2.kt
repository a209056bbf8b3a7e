package m

import androidx.compose.runtime.Composer

/** The outlined body of `Updater.set(compositeKeyHash, SetCompositeKeyHash)`. */
object a_2 {
    @JvmStatic
    fun i(remembered: Int, composer: Composer, hash: Int, setter: Function2<*, Int, Unit>) {
        composer.updateRememberedValue(remembered)
        @Suppress("UNCHECKED_CAST")
        composer.apply(hash, setter as Any?.(Int) -> Unit)
    }
}
