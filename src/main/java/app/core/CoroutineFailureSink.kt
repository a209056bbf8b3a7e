package app.core

/** Receives the failure of a coroutine, as a CoroutineExceptionHandler does. */
fun interface CoroutineFailureSink {
    fun report(cause: Throwable)
}
