/*
 * Composes two bodies from SalonScreenLambdas under Robolectric. Each is wrapped with
 * composableLambdaInstance into a composable function value, and the test checks that its texts
 * show, on their own or in a text field's label slot.
 */
package app.ui.salon

import android.app.Application
import androidx.compose.material3.OutlinedTextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The salon screens' compiled-form bodies, composed through their bridges. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SalonScreenLambdasTest {
    /**
     * The rule supplies a host activity for setContent.
     */
    @get:Rule val compose = createComposeRule()

    // A plain cast to a function type checks the arity Kotlin sees first (2), so cast through a type parameter.
    @Suppress("UNCHECKED_CAST")
    private fun <T> lambdaOf(body: Any): T = composableLambdaInstance(1, true, body) as T

    @Test
    fun emptyQueueColumnIsBuiltByItsOwnLayoutNode() {
        // Key 1 and tracked true are passed to the wrapper; the body runs with no arguments.
        val body: @Composable () -> Unit = lambdaOf(SalonScreenLambdas.noBookingsText)
        compose.setContent { body() }
        compose.onNodeWithText("No upcoming online bookings in queue").assertIsDisplayed()
        compose.onNodeWithText("Use Walk-In Blocker whenever someone sits at the shop counter.").assertIsDisplayed()
    }

    @Test
    fun serviceNameLabelShowsInItsField() {
        val label: @Composable () -> Unit = lambdaOf(SalonScreenLambdas.serviceNameLabel)
        // Passed as the label slot, so the text must show as the field's label.
        compose.setContent { OutlinedTextField(value = "", onValueChange = {}, label = label) }
        compose.onNodeWithText("Service Name *").assertIsDisplayed()
    }
}
