/*
 * Composes ButtonLambdas' stored lambdas inside the containers they are built for: a Material
 * Button, whose content has a RowScope receiver, and a LazyColumn item, which has a LazyItemScope
 * receiver. Each lambda is wrapped as a Compose lambda instance and cast to the receiver type its
 * container expects. The test then checks that the expected text is on screen.
 */
package app.ui.salon

import android.app.Application
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Button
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

/** ButtonLambdas' button and card contents, composed through their bridges. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ButtonLambdasTest {
    @get:Rule val compose = createComposeRule()

    // A plain cast to a function type checks the arity Kotlin sees first (2), so cast through a type parameter.
    @Suppress("UNCHECKED_CAST")
    private fun <T> lambdaOf(body: Any): T = composableLambdaInstance(1, true, body) as T

    @Test
    fun signOutButtonShowsItsLabel() {
        // The Button provides the RowScope receiver. The test expects the sign-out label, which is
        // fixed in the lambda.
        val content: @Composable RowScope.() -> Unit = lambdaOf(ButtonLambdas.signOutButton)
        compose.setContent { Button(onClick = {}, content = content) }
        compose.onNodeWithText("Sign Out of ShearDesk").assertIsDisplayed()
    }

    @Test
    fun noServicesCardHoldsTheAddServiceHint() {
        val card: @Composable LazyItemScope.() -> Unit = lambdaOf(ButtonLambdas.smallIconItem)
        // Placed through item so the lambda runs with the LazyItemScope receiver it is declared
        // with.
        compose.setContent { LazyColumn { item(content = card) } }
        compose.onNodeWithText("Tap + Add New to publish services so customers can book slots.").assertIsDisplayed()
    }
}
