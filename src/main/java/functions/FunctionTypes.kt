package functions

/** Function types of the compiled-form content lambdas, under the names their implementers use. */
typealias ContentLambda = (Any?, Any?, Any?) -> Any?
typealias Callback3 = (Any?, Any?, Any?) -> Any?
typealias Callback2 = (Any?, Any?) -> Any?
typealias UnaryAction = (Any?) -> Any?

/**
 * Marks a class whose `@Composable operator fun invoke(LazyItemScope, Int)` is a lazy-list item
 * body; the list calls it from its `items { }` lambda.
 */
interface FunctionComposable

/** An entry of the partner desk's recent-completed list: the completed booking it shows. */
typealias FocusListenerEntry = com.lanrevex.app.data.model.Booking
