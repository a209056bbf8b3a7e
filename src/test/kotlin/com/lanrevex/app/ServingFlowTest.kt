package com.lanrevex.app

import android.os.Looper
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ActivityScenario
import androidx.compose.ui.text.TextLayoutResult
import app.location.TimeUtils
import app.ui.theme.TextPrimary
import backend.BackendStub
import backend.StubServers
import com.lanrevex.app.data.model.BarberShop
import com.lanrevex.app.data.model.Booking
import com.lanrevex.app.data.model.WorkingHours
import java.time.Duration
import org.junit.After
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Serving clients from the desk: the pass check, the chair timer, Mark Done and the completed list, a tea break, a walk-in. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
class ServingFlowTest {
    @get:Rule val compose = createEmptyComposeRule()
    private val servers = StubServers()
    private val backend get() = servers.backend
    private lateinit var shop: BarberShop

    @Before fun startBackend() {
        servers.start()
        // The tests book and block today's times (UTC): near midnight they wait for the next day.
        while (TimeUtils.currentMinutes() > 23 * 60 + 30) Thread.sleep(10_000)
        // The demo salon, open all day, without its own clients: the tests seat theirs.
        val hours = WorkingHours(open = "00:00", close = "24:00", hasLunchBreak = false)
        shop = backend.seedDemo().let { backend.seedShop(it.copy(workingHours = listOf(hours))) }
        backend.bookingsOf(shop.id).forEach { backend.seedBooking(it.copy(status = "CANCELLED")) }
    }

    @After fun stopBackend() { servers.stop() }

    private fun book(name: String, code: String, minutes: Int) = backend.seedBooking(Booking(
        bookingCode = code, shopId = shop.id, staffId = shop.staff.first().id, serviceId = "svc-demo-1",
        date = TimeUtils.todayDate(), time = "%02d:%02d".format(minutes / 60, minutes % 60), customerName = name,
        totalPrice = 150.0, service = shop.services.first(), staff = shop.staff.first(),
    ))

    private fun openDesk() {
        ActivityScenario.launch(MainActivity::class.java)
        compose.signInWith("9876543210")
        compose.waitForText("LIVE PARTNER DESK")
    }

    /** The nodes whose whole text matches the pattern. */
    private fun matching(pattern: String) = compose.onAllNodes(SemanticsMatcher(pattern) { node ->
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { Regex(pattern).matches(it.text) }
    }).fetchSemanticsNodes()

    private fun shows(pattern: String) = matching(pattern).isNotEmpty()

    /** The colour the first text matching the pattern is laid out in. */
    private fun colourOf(pattern: String): Color {
        val layouts = mutableListOf<TextLayoutResult>()
        matching(pattern).first().config[SemanticsActions.GetTextLayoutResult].action!!(layouts)
        return layouts.first().layoutInput.style.color
    }

    @Test
    fun theClientsPinStartsTheChairMarkDoneOffersTheEarlyFinishAndATeaBreakEnds() {
        val now = TimeUtils.currentMinutes()
        val client = book("Meena Sahu", "CUT-4821-X", now)
        book("Arjun Rao", "CUT-7777", now + 10)
        openDesk()
        compose.scrollToText("Meena Sahu")
        compose.onAllNodesWithText("Verify & Start")[0].performClick()
        compose.onNodeWithText("Client PIN").performTextInput("1234")
        compose.waitForText("Invalid 4-digit PIN. Ask client to check their Digital Pass.")
        compose.onNodeWithText("Client PIN").performTextClearance()
        // Only the PIN's digits count.
        compose.onNodeWithText("Client PIN").performTextInput("48a21")
        compose.waitForText("Session Started ✂️")
        check(backend.bookingById(client.id)!!.status == "IN_PROGRESS")
        compose.onNodeWithText("Back to Desk").performClick()
        // The chair shows the session at once, with no wait for the desk's 6 s poll.
        compose.scrollToText("🟢 CHAIR #1 · ACTIVE CUT")
        // The chair's timer reads the wall clock at each of the desk's 1 s ticks.
        compose.waitUntil(10_000) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); shows("0m 0[1-9]s") }

        compose.onNodeWithText("Mark Done").performClick()
        compose.waitUntil(10_000) { backend.bookingById(client.id)!!.status == "COMPLETED" }
        // Completing settles the platform fee from the wallet.
        compose.waitUntil(10_000) { backend.shopById(shop.id)!!.walletBalance == shop.walletBalance!! - BackendStub.PLATFORM_FEE }
        compose.waitForText("Invite Next Client Early?")
        compose.onNodeWithText("-Min Tea Break", substring = true).performScrollTo().performClick()
        compose.scrollToText("End Break")
        compose.waitUntil(10_000) { shows("[1-9]\\d*:\\d+") }
        check(colourOf("[1-9]\\d*:\\d+") == TextPrimary) { "countdown drawn in ${colourOf("[1-9]\\d*:\\d+")}" }
        compose.onNodeWithText("End Break").performClick()
        compose.waitForText("0:00")
        compose.scrollToText("RECENT COMPLETED (1)")
        compose.scrollToText("Meena Sahu")
    }

    @Test
    fun aFreeSlotPickedWithANameIsBlockedForTheWalkIn() {
        openDesk()
        compose.onNodeWithText("Walk-In Blocker").performClick()
        compose.waitForText("LIVE CHAIR BLOCKER")
        compose.onNodeWithText("Walk-In Name").performTextInput("Ravi Counter")
        compose.waitForText("FREE")
        // The first free slot of the grid (the desk behind it marks a free chair FREE too).
        compose.onAllNodes(hasText("FREE") and hasClickAction())[0].performScrollTo().performClick()
        compose.waitForText("WALK-IN LOCKED")
        check(backend.bookingsOf(shop.id).any { it.customerName == "Ravi Counter" && it.isWalkIn == true })
    }
}
