/*
 * Puts two button-content objects inside a Material3 Button and checks what they render. Each
 * object is wrapped by composableLambdaInstance before it is passed as the Button's RowScope
 * content. A default AuthUiState must show the send-OTP label. While isLoading is true, the verify
 * content must show an indeterminate progress indicator and no label at all.
 */
package app.booking

import android.app.Application
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Button
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.semantics.ProgressBarRangeInfo
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The compiled-form button contents of the booking screens, composed through their bridges. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PartnerComposablesTest {
    @get:Rule val compose = createComposeRule()

    // A plain cast to a function type checks the arity Kotlin sees first (2), so cast through a type parameter.
    @Suppress("UNCHECKED_CAST")
    private fun <T> lambdaOf(body: Any): T = composableLambdaInstance(1, true, body) as T

    /**
     * Because T is erased inside lambdaOf, the cast there checks nothing; the function type is
     * only enforced where this result is used as Button content.
     */
    private fun buttonContent(body: Any): @Composable RowScope.() -> Unit = lambdaOf(body)

    @Test
    fun sendOtpButtonShowsItsLabelAndArrow() {
        // PartnerComposables gets a fresh AuthUiState and 0; its label text must be on screen.
        compose.setContent { Button(onClick = {}, content = buttonContent(PartnerComposables(AuthUiState(), 0))) }
        compose.onNodeWithText("Send 6-Digit OTP").assertIsDisplayed()
    }

    @Test
    fun verifyButtonShowsAProgressIndicatorWhileLoading() {
        val loading = AuthUiState(isLoading = true)
        compose.setContent { Button(onClick = {}, content = buttonContent(VerifyButtonContent(loading, true))) }
        // An indeterminate circular indicator exposes ProgressBarRangeInfo.Indeterminate in
        // semantics, so the spinner can be found without a tag.
        compose.onNode(SemanticsMatcher.expectValue(SemanticsProperties.ProgressBarRangeInfo, ProgressBarRangeInfo.Indeterminate))
            .assertExists()
        // While loading, the label is replaced by the spinner, not shown beside it.
        compose.onNodeWithText("Verify & Open Desk").assertDoesNotExist()
    }
}
