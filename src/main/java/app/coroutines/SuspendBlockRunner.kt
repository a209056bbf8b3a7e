@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.coroutines

import kotlin.coroutines.Continuation

/**
 * Runs [block] on [receiver] with this continuation; a second resume returns the result,
 * any further resume fails.
 */
internal class SuspendBlockRunner<T>(
    completion: Continuation<T?>,
    private val receiver: Continuation<T>,
    private val block: suspend Continuation<T>.() -> T?,
) : kotlin.coroutines.jvm.internal.RestrictedContinuationImpl(
    completion as Continuation<Any?>,
) {
    // 0 = not started, 1 = block started, 2 = completed
    private var label = 0

    /**
     * The first call starts block with this object as its continuation. If block suspends, its
     * later resume lands in label 1 and returns the value. A third call throws.
     */
    override fun invokeSuspend(result: Result<Any?>): Any? {
        when (label) {
            0 -> {
                label = 1
                result.getOrThrow()
                @Suppress("UNCHECKED_CAST")
                return (block as (Continuation<T>, Continuation<Any?>) -> Any?).invoke(receiver, this)
            }
            1 -> {
                label = 2
                result.getOrThrow()
                return result.getOrThrow()
            }
            else -> throw IllegalStateException("This coroutine had already completed")
        }
    }
}
