package runtime

/** The Compose composer, state and node-update names under which the compiled-form files call them. */
typealias Composer = androidx.compose.runtime.Composer
typealias ComposeContext = androidx.compose.runtime.Composer
typealias UiComposer = androidx.compose.runtime.Composer
typealias State<T> = androidx.compose.runtime.MutableState<T>

fun Composer.isSkipping(): Boolean = skipping

fun Composer.skipping(): Boolean = skipping
