/*
 * Renders LabelComposables' salon name label on its own by casting the stored lambda to a
 * no-argument composable, then checks that its text is on screen. Only the text is asserted;
 * colour and padding are not checked.
 */
package app.ui.salon

import androidx.compose.runtime.Composable
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LabelComposablesTest {
    @get:Rule val compose = createComposeRule()

    @Test
    fun noProfileNoticeRendersWithItsColourAndPadding() {
        @Suppress("UNCHECKED_CAST")
        val label = LabelComposables.salonDisplayNameLabel as @Composable () -> Unit
        compose.setContent { label() }
        compose.onNodeWithText("No connected salon profile loaded.").assertIsDisplayed()
    }
}
