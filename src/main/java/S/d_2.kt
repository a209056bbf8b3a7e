package S

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance

/**
 * A composable lambda built outside composition (the ComposableSingletons holders), as the compiled
 * `new ComposableLambdaImpl(key, block, tracked)`: the real `composableLambdaInstance(key, tracked, block)`.
 */
class d_2(key: Int, block: Any, tracked: Boolean) :
    ComposableLambda by composableLambdaInstance(key, tracked, block) {

    /** The one-argument slot form (for example a LazyItemScope item). */
    fun g(p1: Any?, composer: Composer, changed: Int): Any? = invoke(p1, composer, changed)
}
