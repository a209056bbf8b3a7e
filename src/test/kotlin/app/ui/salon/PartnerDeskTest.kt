/*
 * Tests the partner desk's view model under Robolectric, with a DeskRig supplying the view model,
 * context, user, auth and a seeded backend. Some tests call loadDashboard, handleBookingUpdates or
 * syncWallet directly. Others launch the session coroutine and move the main looper's virtual
 * clock forward so its one-second tick and six-second poll fire. Sounds are observed through the
 * ShadowMediaPlayer instances the create listener collects, and alerts through the shadow
 * NotificationManager. The rig is stopped after each test.
 */
package app.ui.salon

import android.Manifest
import android.app.Application
import android.app.NotificationManager
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.lanrevex.app.R
import android.os.Looper
import androidx.lifecycle.viewModelScope
import app.booking.actions.RefreshSessionCoroutine
import java.time.Duration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource

/** The partner desk's load, live poll, alerts, cancel and wallet-sync failure, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class PartnerDeskTest {
    /**
     * JUnit builds a new instance for each test, so every test gets its own rig and its own player
     * list.
     */
    private val rig = DeskRig()
    /**
     * Getters, not stored values, so each read, including those inside rig.await conditions, sees
     * the latest rig and uiState value.
     */
    private val vm get() = rig.viewModel
    private val state get() = vm.uiState.value
    private val context: Context get() = rig.context
    /**
     * Filled by the create listener set in setUp, one entry per MediaPlayer the app creates during
     * the test.
     */
    private val players = mutableListOf<ShadowMediaPlayer>()
    /**
     * The data source each created player was given, compared against sound(...) by equality.
     */
    private val played get() = players.map { it.dataSource }

    @Before
    fun setUp() {
        // The permission is granted on the application shadow before any test can post a
        // notification.
        shadowOf(ApplicationProvider.getApplicationContext<Application>()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        // Gives every data source media info of 500 ms length and no prepare delay, so any sound
        // the app loads is accepted by the shadow player.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(500, 0) }
        ShadowMediaPlayer.setCreateListener { _, shadow -> players += shadow }
    }

    @After
    fun tearDown() = rig.stop()

    /**
     * Every notification posted so far in this test, read from the shadow of the system
     * NotificationManager.
     */
    private fun notifications() =
        shadowOf(context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).allNotifications

    /**
     * Builds the android.resource URI for a raw resource in this package, the same form a player
     * loaded from that resource holds, so `sound(id) in played` can match.
     */
    private fun sound(resId: Int) = DataSource.toDataSource("android.resource://${context.packageName}/$resId")

    /**
     * Loads the dashboard and blocks until a wallet has arrived and loading has finished; tests
     * that need a shop or wallet call this first.
     */
    private fun load() {
        vm.loadDashboard(context, rig.user, false)
        rig.await { state.wallet != null && !state.isLoading }
    }

    /** The root's start of the live desk: wallet sync, the 1-second ticker and the 6-second poll. */
    private fun startSession() {
        // The session object is cast to the suspend lambda type launch expects; the cast is
        // unchecked, hence the suppression.
        @Suppress("UNCHECKED_CAST")
        vm.viewModelScope.launch(block = RefreshSessionCoroutine(vm, context, rig.auth, null) as suspend CoroutineScope.() -> Unit)
        // Runs what the launch queued on the main looper without moving the clock, so the tick and
        // poll are started but none of their delays has passed yet.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Lets the poll's six seconds pass, then waits for its fetch to land. */
    private fun pollOnce(landed: () -> Boolean) {
        // Moves virtual time six seconds, running every main-looper task due in that span; the
        // poll's fetch can finish later, so the caller's condition is awaited.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6))
        rig.await(landed)
    }

    @Test
    fun deskLoadsShopBookingsAndWallet() {
        // Seeded before load so the dashboard fetch returns it.
        val booking = rig.booking("10:00")

        load()

        assertEquals("Test Salon", state.shop!!.name)
        assertEquals(listOf(booking.id), state.bookings.map { it.id })
        // Expects the rig's wallet balance of 100, within 0.001.
        assertEquals(100.0, state.wallet!!.walletBalance, 0.001)
        // A plain load posts no alert.
        assertTrue(notifications().isEmpty())
    }

    @Test
    fun bookingAddedOnTheServerRingsAndNotifiesWithinOnePoll() {
        load()
        startSession()
        // Created only after load and session start, so the poll is the only path that can bring
        // it to the desk.
        val booking = rig.booking("11:00", name = "Ravi", code = "CUT-7311-Z")

        pollOnce { state.bookings.isNotEmpty() }

        assertEquals(listOf(booking.id), state.bookings.map { it.id })
        assertTrue(sound(R.raw.booking_bell) in played)
        val posted = notifications().single()
        assertEquals("1cut_booking_confirmation", posted.channelId)
        assertEquals("Chair Locked! \u2702\uFE0F Test Salon", posted.extras.getString("android.title"))
    }

    @Test
    fun cancellingABookingReleasesItAndPostsTheCancellationAlert() {
        val booking = rig.booking("12:00", code = "CUT-5550-Q")
        load()
        startSession()

        // Invokes the action object directly and blocks until its suspend call returns.
        runBlocking { CancelBookingAction(vm, booking, context, rig.user)() }
        // The cancel updates local state, the prompt and the tone right away; the test expects the
        // notification only after the next poll.
        rig.await { state.bookings.single().status == "CANCELLED" }
        assertEquals("Appointment Released", state.prompt!!.title)
        assertTrue(sound(R.raw.cancel_tone) in played)

        pollOnce { notifications().isNotEmpty() }
        val posted = notifications().single()
        assertEquals("1cut_booking_cancellation", posted.channelId)
        assertEquals("Slot Released #CUT-5550-Q", posted.extras.getString("android.title"))
    }

    @Test
    fun theSessionTicksEverySecond() {
        // Sets 3 break seconds and a zero tick time before the session starts, with no load.
        vm.uiState.value = state.copy(breakModeRemainingSecs = 3, tickNowMs = 0L)
        startSession()

        // Two seconds of virtual time give two ticks: 3 becomes 1, and tickNowMs is set from the
        // clock.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))

        assertEquals(1, state.breakModeRemainingSecs)
        assertTrue(state.tickNowMs > 0L)
    }

    @Test
    fun firstUpdateOnlySeedsThenOnlyNewConfirmedBookingsAlert() {
        val seen = rig.booking("10:00")
        // The first update only records what is there: no notification and no sound.
        vm.handleBookingUpdates(context, listOf(seen))
        assertTrue(notifications().isEmpty())
        assertTrue(played.isEmpty())

        // A walk-in 20 minutes later, seeded through the backend with an empty id and booking
        // code.
        val walkIn = rig.backend.seedBooking(seen.copy(id = "", bookingCode = "", time = "10:20", isWalkIn = true))
        vm.handleBookingUpdates(context, listOf(seen, walkIn))
        // The new walk-in rings the bell but posts no notification.
        assertTrue(notifications().isEmpty())
        assertTrue(sound(R.raw.booking_bell) in played)
    }

    @Test
    fun aCancelledBookingPostsTheReleaseOnce() {
        val booking = rig.booking("10:00", code = "CUT-1200-A")
        vm.handleBookingUpdates(context, listOf(booking))

        // Sending the same cancelled state twice must post exactly one release notification.
        vm.handleBookingUpdates(context, listOf(booking.copy(status = "CANCELLED")))
        vm.handleBookingUpdates(context, listOf(booking.copy(status = "CANCELLED")))

        assertEquals("Slot Released #CUT-1200-A", notifications().single().extras.getString("android.title"))
    }

    @Test
    fun anEarlyInviteAnswerIsAnnouncedOnce() {
        val booking = rig.booking("10:00", name = "Meera")
        vm.handleBookingUpdates(context, listOf(booking))
        val accepted = booking.copy(earlyInviteStatus = "ACCEPTED")

        vm.handleBookingUpdates(context, listOf(accepted))
        assertEquals("Meera Is Coming Early! \uD83D\uDE80", state.prompt!!.title)
        vm.dismissPrompt()
        // The same accepted status after dismissal raises no new prompt.
        vm.handleBookingUpdates(context, listOf(accepted))

        assertNull(state.prompt)
    }

    @Test
    fun walletSyncOfAnUnknownShopReportsTheFailure() {
        load()
        // Pointing the state at a shop id the backend doesn't hold makes the wallet sync fail.
        vm.uiState.value = state.copy(shop = state.shop!!.copy(id = "shop-unknown"))
        vm.syncWallet(context, rig.user, false)
        rig.await { state.prompt != null }
        assertEquals("Wallet Check Failed", state.prompt!!.title)
    }
}
