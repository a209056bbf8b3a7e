/*
 * Checks the desk header on a 360 dp wide screen against StubServers. An owner signs in with the
 * demo salon plus a second seeded salon, and each header element must lie within the screen's
 * width. Saving a new email in the profile, then relaunching, is expected to show a salon switcher
 * that lists both salons and opens the second salon's bookings.
 */
package com.lanrevex.app

import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextReplacement
import androidx.test.core.app.ActivityScenario
import backend.BackendStub
import backend.StubServers
import com.lanrevex.app.data.model.BarberShop
import com.lanrevex.app.data.model.Booking
import org.junit.After
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The desk header on a 360 dp phone: an owner's header fits, and a platform owner switches salons from it. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
class HeaderFlowTest {
    /**
     * An empty rule, since each activity is launched through ActivityScenario.
     */
    @get:Rule val compose = createEmptyComposeRule()
    private val servers = StubServers()

    @Before fun startBackend() { servers.start() }
    @After fun stopBackend() { servers.stop() }

    /**
     * Passes when the node has a positive size and lies between the root's left edge and its
     * width; vertical overflow is not checked.
     */
    private fun assertFits(node: SemanticsNodeInteraction) {
        val bounds = node.fetchSemanticsNode().boundsInRoot
        val width = compose.onRoot().fetchSemanticsNode().size.width
        check(bounds.width > 0 && bounds.height > 0 && bounds.left >= 0 && bounds.right <= width) { "laid out at $bounds" }
    }

    @Test
    fun ownerHeaderFitsAndThePlatformOwnerSwitchesToTheSecondSalon() {
        servers.backend.seedDemo()
        // A second salon with one booking for today, so switching to it has a booking to show.
        val second = servers.backend.seedShop(BarberShop(name = "Second Chair", city = "Cuttack"))
        servers.backend.seedBooking(Booking(shopId = second.id, date = BackendStub.today(), time = "15:00", customerName = "Kiran Sahu"))
        val first = ActivityScenario.launch(MainActivity::class.java)
        compose.signInWith("9876543210")
        compose.waitForText("₹120")
        // Checks the first node with each of these texts, since some of them appear more than
        // once.
        listOf("Classic Cuts Studio", SignIn.DESK_TEXT, "₹120", "R").forEach { assertFits(compose.onAllNodesWithText(it).onFirst()) }
        assertFits(compose.onNodeWithContentDescription("Partner support"))

        // The owner address makes this account the platform owner from the next start.
        compose.onNodeWithText("R").performClick()
        // The email field's text is replaced, not appended to.
        compose.onNodeWithText("Email").performTextReplacement("owner@salon-desk.example")
        compose.onNodeWithText("Save Details").performClick()
        // Waits until the backend holds the new email before closing the activity, so the relaunch
        // sees the saved profile.
        compose.waitUntil(10_000) { servers.backend.userByPhone("9876543210")?.email == "owner@salon-desk.example" }
        first.close()

        ActivityScenario.launch(MainActivity::class.java)
        // The count of 2 covers the demo salon and the one seeded above.
        compose.waitForText("Salons (2)")
        compose.onNodeWithText("Salons (2)").performClick()
        compose.waitForText("SWITCH SALON")
        compose.onAllNodesWithText("Classic Cuts Studio").assertCountEquals(2) // the header and the list
        compose.onNodeWithText("Second Chair").performClick()
        // A client booked only at the second salon shows once the switch has loaded its desk.
        compose.waitForText("Kiran Sahu")
        compose.onNodeWithText("Second Chair").assertExists()
        // A name the test expects only from the first salon's desk must be gone.
        compose.assertNoText("Anita Das")
    }
}
