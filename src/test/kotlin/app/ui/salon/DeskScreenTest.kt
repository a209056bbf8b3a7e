/*
 * Tests the full partner dashboard composable as the app's root shows it, against the DeskRig
 * backend on a fixed 360×740 dp screen. showDesk composes the screen with a view model it builds
 * itself, so everything the screen shows is read from the backend. The tests wait on visible text,
 * scroll the lazy list to reach lower items, and check server state after a cancel.
 */
package app.ui.salon

import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.performScrollToNode
import androidx.lifecycle.viewmodel.compose.viewModel
import app.barber.screens.BarberScreens
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The partner desk screen as the root shows it, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
class DeskScreenTest {
    @get:Rule
    val compose = createComposeRule()
    private val rig = DeskRig()

    @After
    fun tearDown() = rig.stop()

    private fun showDesk() {
        // The screen gets the rig's repository. The view model comes from viewModel() with a
        // factory, which is a separate instance from rig.viewModel, so the rig's state presets do
        // not reach this screen.
        val repository = rig.viewModel.repository
        compose.setContent {
            val vm = viewModel<PartnerDashboardViewModel>(factory = PartnerViewModelFactory(repository))
            val state by vm.uiState.collectAsState()
            // Called with the current composer passed explicitly. The callbacks are no-ops because
            // these tests only look at what the screen renders and what reaches the server.
            BarberScreens.ShopDashboardScreen(
                rig.user, state, repository, {}, {}, { _, _, _ -> }, { _, _, _, _, _, _, _, _, _, _ -> }, {},
                { _, _ -> }, {}, currentComposer, 0
            )
        }
    }

    /**
     * Lazy lists compose only visible items, so the test scrolls the single scrollable node until
     * a node with the text exists before asserting on it.
     */
    private fun scrollTo(text: String) = compose.onNode(hasScrollToNodeAction()).performScrollToNode(hasText(text))

    /**
     * Substring matching, so the text can appear inside a longer label. waitUntil throws after 10
     * seconds.
     */
    private fun awaitText(text: String) =
        compose.waitUntil(10_000) { compose.onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isNotEmpty() }

    @Test
    fun deskShowsTheShopItsBookingsAndServices() {
        rig.booking("10:00", name = "Anita Das")

        showDesk()

        awaitText("Anita Das")
        compose.onNodeWithText("Test Salon").assertExists()
        // The header count includes only the one booking seeded before the screen loaded.
        compose.onNodeWithText("UPCOMING BOOKINGS (1)").assertExists()
        scrollTo("Fade")
        compose.onNodeWithText("Fade").assertExists()
    }

    @Test
    fun withNoBookingsTheEmptyTextShows() {
        showDesk()

        awaitText("No upcoming online bookings in queue")
    }

    @Test
    fun cancelFromTheListReleasesTheBooking() {
        val booking = rig.booking("10:00", name = "Anita Das")
        showDesk()
        awaitText("Anita Das")

        scrollTo("Verify & Start")
        // Several nodes read "Cancel". The test clicks the last one, the one on the booking card
        // it scrolled to.
        compose.onAllNodesWithText("Cancel").onLast().performClick()

        // The test waits for the backend to record CANCELLED before expecting the empty-queue
        // text, so the list is known to have refreshed after the server change.
        compose.waitUntil(10_000) { rig.backend.bookingById(booking.id)?.status == "CANCELLED" }
        awaitText("No upcoming online bookings in queue")
    }
}
