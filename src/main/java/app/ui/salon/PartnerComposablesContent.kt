package app.ui.salon

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.ComposableLambda

/** Button content held by app.booking.PartnerComposables (its compiled form), drawn inside a Row. */
@Composable
internal fun RowScope.PartnerComposables(arg: Any?, index: Int) {
    app.booking.PartnerComposables(arg, index).invoke(this, currentComposer, 1)
}

/** A compiled-form button content (a TextComposables slot) as a Row's content. */
internal fun ComposableLambda.rowContent(): @Composable RowScope.() -> Unit = { invoke(this, currentComposer, 1) }

/** A compiled-form content lambda (a ButtonLambdas entry) as a Row's content. */
internal fun ((Any?, Any?, Any?) -> Any?).rowContent(): @Composable RowScope.() -> Unit = { invoke(this, currentComposer, 1) }
