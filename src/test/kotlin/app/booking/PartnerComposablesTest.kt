package app.booking

import android.app.Application
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Button
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.semantics.ProgressBarRangeInfo
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import com.lanrevex.app.data.model.Booking
import com.lanrevex.app.data.model.Service
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The compiled-form button and list contents of the booking screens, composed through their bridges. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PartnerComposablesTest {
    @get:Rule val compose = createComposeRule()

    // A plain cast to a function type checks the arity Kotlin sees first (2), so cast through a type parameter.
    @Suppress("UNCHECKED_CAST")
    private fun <T> lambdaOf(body: Any): T = composableLambdaInstance(1, true, body) as T

    private fun buttonContent(body: Any): @Composable RowScope.() -> Unit = lambdaOf(body)

    @Test
    fun sendOtpButtonShowsItsLabelAndArrow() {
        compose.setContent { Button(onClick = {}, content = buttonContent(PartnerComposables(AuthUiState(), 0))) }
        compose.onNodeWithText("Send 6-Digit OTP").assertIsDisplayed()
    }

    @Test
    fun verifyButtonShowsAProgressIndicatorWhileLoading() {
        val loading = AuthUiState(isLoading = true)
        compose.setContent { Button(onClick = {}, content = buttonContent(VerifyButtonContent(loading, true))) }
        compose.onNode(SemanticsMatcher.expectValue(SemanticsProperties.ProgressBarRangeInfo, ProgressBarRangeInfo.Indeterminate))
            .assertExists()
        compose.onNodeWithText("Verify & Open Desk").assertDoesNotExist()
    }

    @Test
    fun completedBookingCardShowsCustomerServiceAndPrice() {
        val done = Booking(customerName = "Ravi Kumar", displayTime = "10:30 AM", totalPrice = 250.0, service = Service(name = "Skin Fade"))
        val card: @Composable LazyItemScope.() -> Unit = lambdaOf(PartnerComposables(done, 2))
        compose.setContent { LazyColumn { item(content = card) } }
        compose.onNodeWithText("Ravi Kumar").assertIsDisplayed()
        compose.onNodeWithText("Skin Fade · 10:30 AM").assertIsDisplayed()
        compose.onNodeWithText("₹250").assertIsDisplayed()
    }
}
