/*
 * Tests the owner's details form composed on its own. It starts from state holders that contain
 * padded text and the "Unisex" category, and taps through the form's controls. It then checks what
 * the save callback received. The callback gets the cleaned values, while the state holders keep
 * the raw ones.
 */
package app.ui.salon

import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.lanrevex.app.data.model.User
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The owner's details form hands the trimmed name, e-mail and category to its callback. */
@RunWith(RobolectricTestRunner::class)
class DeskFormsTest {
    @get:Rule
    val rule = createComposeRule()

    @Test
    fun ownerDetailsSaveTheTrimmedNameEmailAndCategory() {
        // Collects the single call to the save callback. It stays null if the save button never
        // fires.
        var saved: Triple<String, String, String>? = null
        val name = mutableStateOf("  Ravi Kumar ")
        val email = mutableStateOf(" ravi@example.in")
        val option = mutableStateOf("Unisex")
        rule.setContent {
            // Passes the composition's own coroutine scope. The registered phone shown on screen
            // comes from this User, not from the state holders.
            OwnerAccountDetails(name, email, User(id = "u1", name = "Ravi", phone = "+919811111111"), rememberCoroutineScope(),
                { n, e, o -> saved = Triple(n, e, o) }, option, mutableStateOf(false))
        }
        rule.onNodeWithText("Registered Phone: +919811111111").assertExists()
        // Choosing Women replaces the initial Unisex, so the callback must report the category
        // picked last.
        rule.onNodeWithText("Women").performClick()
        rule.onNodeWithText("Save Details").performClick()
        // Lets the click and any recomposition finish before the test reads the captured values.
        rule.waitForIdle()
        assertEquals(Triple("Ravi Kumar", "ravi@example.in", "Women"), saved)
    }
}
