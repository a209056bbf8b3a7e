/*
 * Runs a suspend extension block as a continuation that carries its own coroutine context. The
 * first resume calls the block with the receiver and this object as its continuation. If the block
 * suspends, the next resume returns its result, and any resume after that throws.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.coroutines

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext

internal class SuspendBlockRunnerWithContext<T>(
    completion: Continuation<T>,
    context: CoroutineContext,
    @Suppress("UNCHECKED_CAST")
    private val block: suspend Continuation<T>.() -> T?,
    @Suppress("UNCHECKED_CAST")
    private val receiver: Continuation<T>,
) : kotlin.coroutines.jvm.internal.ContinuationImpl(completion as Continuation<Any?>, context) {
    // 0 = not started, 1 = block started, 2 = completed
    private var label = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        when (label) {
            0 -> {
                label = 1
                result.getOrThrow()
                @Suppress("UNCHECKED_CAST")
                return (block as (Continuation<T>, Continuation<Any?>) -> Any?).invoke(receiver, this)
            }
            // Label 1 means the block suspended earlier; its outcome arrives here, and a failure
            // is rethrown.
            1 -> {
                label = 2
                result.getOrThrow()
                return result.getOrThrow()
            }
            else -> throw IllegalStateException("This coroutine had already completed")
        }
    }
}
