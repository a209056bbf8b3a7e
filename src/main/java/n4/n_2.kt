package n4

import kotlinx.coroutines.CancellableContinuation

/** kotlinx.coroutines.CancellableContinuation under its renamed name; w() is isActive. */
typealias n_2<T> = CancellableContinuation<T>

fun CancellableContinuation<*>.w(): Boolean = isActive
