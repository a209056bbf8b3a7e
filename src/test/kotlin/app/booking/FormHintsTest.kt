/*
 * Composes two stored form lambdas directly as screen content and checks that their fixed texts
 * appear.
 */
package app.booking

import androidx.compose.runtime.Composable
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The compiled-form hint and label texts of the sign-in and salon forms. */
@RunWith(RobolectricTestRunner::class)
class FormHintsTest {
    @get:Rule val compose = createComposeRule()

    /**
     * Casts only; the stored lambda is then invoked inside setContent, which supplies the composer
     * it needs.
     */
    @Suppress("UNCHECKED_CAST")
    private fun slot(body: Any) = body as @Composable () -> Unit

    @Test
    fun otpHintRendersOnTheComposerItIsGiven() {
        // The OTP placeholder must show its hint text.
        compose.setContent { slot(PlaceholderTextLambda.otpHint)() }
        compose.onNodeWithText("6-Digit Verification Code").assertIsDisplayed()
    }

    @Test
    fun salonFormHolderShowsTheSalonNameLabel() {
        // The salon name field's label must appear, asterisk included.
        compose.setContent { slot(SalonFormLambdas.salonNameLabelLambda)() }
        compose.onNodeWithText("Salon Business Name *").assertIsDisplayed()
    }
}
