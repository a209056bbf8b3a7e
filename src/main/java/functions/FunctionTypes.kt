package functions

/**
 * Marks a class whose `@Composable operator fun invoke(LazyItemScope, Int)` is a lazy-list item
 * body; the list calls it from its `items { }` lambda.
 */
interface FunctionComposable
