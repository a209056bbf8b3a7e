package app.ui.salon

import android.app.Application
import android.content.Intent
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import app.location.SalonData
import com.lanrevex.app.data.model.User
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The desk's forms and cards that hand their result to a callback or an intent. */
@RunWith(RobolectricTestRunner::class)
class DeskFormsTest {
    @get:Rule
    val rule = createComposeRule()

    @Test
    fun ownerDetailsSaveTheTrimmedNameEmailAndCategory() {
        var saved: Triple<String, String, String>? = null
        val name = mutableStateOf("  Ravi Kumar ")
        val email = mutableStateOf(" ravi@example.in")
        val option = mutableStateOf("Unisex")
        rule.setContent {
            OwnerAccountDetails(name, email, User(id = "u1", name = "Ravi", phone = "+919811111111"), rememberCoroutineScope(),
                { n, e, o -> saved = Triple(n, e, o) }, option, mutableStateOf(false))
        }
        rule.onNodeWithText("Registered Phone: +919811111111").assertExists()
        rule.onNodeWithText("Women").performClick()
        rule.onNodeWithText("Save Details").performClick()
        rule.waitForIdle()
        assertEquals(Triple("Ravi Kumar", "ravi@example.in", "Women"), saved)
    }

    @Test
    fun closeForTodayConfirmsThePickedApology() {
        var confirmed: Any? = null
        val message = mutableStateOf("")
        rule.setContent { ApologyScreenContent(message, { text, _ -> confirmed = text }, mutableStateOf(false), 1)() }
        rule.onNodeWithText("Close Salon for Today Only").assertExists()
        rule.onNodeWithText(SalonData.closureMessages[1]).performClick()
        rule.onNodeWithText("Confirm Off Today").performClick()
        assertEquals(SalonData.closureMessages[1], confirmed)
    }

    @Test
    fun supportDeskDialsThePartnerLine() {
        val context = ApplicationProvider.getApplicationContext<Application>()
        rule.setContent { SupportContactContent(0, LocalContext.current)() }
        rule.onNodeWithText("+91 90000 00000").performClick()
        val dial = shadowOf(context).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL, dial.action)
        assertEquals("tel:+919000000000", dial.data.toString())
    }
}
