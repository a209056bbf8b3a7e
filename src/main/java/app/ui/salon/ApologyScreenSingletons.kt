package app.ui.salon

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer

/**
 * The fixed pieces of the close-for-today card (ApologyScreenContent): the message field's label
 * and the two buttons' contents, drawn by their compiled lambdas.
 */
internal object ApologyScreenSingletons {
    val messageLabel: @Composable () -> Unit = { SalonScreenLambdas.apologyMessageLabel.invoke(currentComposer, 1) }
    val cancelButtonContent: @Composable RowScope.() -> Unit = { ButtonLambdas.cancelSecondaryButton.invoke(this, currentComposer, 1) }
    val confirmButtonContent: @Composable RowScope.() -> Unit = { ButtonLambdas.confirmOffTodayButton.invoke(this, currentComposer, 1) }
}
