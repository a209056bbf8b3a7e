package lambdas

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.rememberComposableLambda

/** rememberComposableLambda(key, tracked = true, block), run on the given composer. */
object LambdaFactory {
    fun create(key: Int, block: Any, composer: Composer): ComposableLambda {
        var lambda: ComposableLambda? = null
        val content: @Composable () -> Unit = { lambda = rememberComposableLambda(key, true, block) }
        @Suppress("UNCHECKED_CAST")
        (content as (Composer, Int) -> Unit).invoke(composer, 1)
        return lambda!!
    }
}
