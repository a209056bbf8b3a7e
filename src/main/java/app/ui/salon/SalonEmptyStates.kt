package app.ui.salon

/**
 * Contents of the two empty-state cards of ButtonLambdas (2 and 6): the empty booking queue and the
 * add-service hint, held in the TextComposables slots beside those cards.
 */
object SalonEmptyStates {
    @JvmField val emptyCardContent: Any = TextComposables.composableSlot10
    @JvmField val compactEmptyCardContent: Any = TextComposables.composableSlot15
}
