/*
 * Drives the partner desk's booking actions through their handler objects, using a DeskRig against
 * the stub backend. The outcome of each action is read from the view model's uiState and from the
 * backend's stored bookings. Actions that start coroutines are followed by rig.await, which idles
 * the main looper until the expected state appears.
 */
package app.ui.salon

import android.app.Activity
import app.booking.actions.BookingActionsHandler
import app.booking.actions.ScanActionHandler
import app.booking.actions.ViewModelActionRef
import com.google.mlkit.vision.codescanner.GmsBarcodeScanning
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The desk's rules that no MainActivity flow reaches: the QR pass, the early invite, a walk-in slot blocked twice. */
@RunWith(RobolectricTestRunner::class)
class DeskJobsTest {
    private val rig = DeskRig()
    private val vm get() = rig.viewModel
    private val state get() = vm.uiState.value

    @After
    fun tearDown() = rig.stop()

    @Test
    fun scannedPassChecksInOnlyItsOwnBooking() {
        // Uses DeskRig's default booking code CUT-4821-X.
        val booking = rig.booking("10:00")
        // The scan handler needs an activity, so a bare Activity is built and set up on
        // Robolectric.
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        vm.openVerificationGate(booking)
        // Tells the scanner what to return on its next scan. This payload does not carry the
        // booking's code, so the gate must refuse it.
        GmsBarcodeScanning.nextScanResult = "1CUT-VERIFY:9999"
        ScanActionHandler(0, vm, rig.auth).invoke(activity)
        rig.await { state.verificationError != null }
        // The error quotes 4821, taken from the open booking's code, as the pass it expected.
        assertEquals("QR belongs to a different booking! Expected Pass #4821.", state.verificationError)
        // With the booking's own code in the payload, the check-in goes through and the server
        // moves the booking to IN_PROGRESS.
        GmsBarcodeScanning.nextScanResult = "1CUT-VERIFY:CUT-4821-X"
        ScanActionHandler(0, vm, rig.auth).invoke(activity)
        rig.await { state.prompt?.title == "Session Started ✂️" }
        assertEquals("IN_PROGRESS", rig.backend.bookingById(booking.id)!!.status)
    }

    @Test
    fun earlyInviteAsksTheNextClientToComeIn() {
        val done = rig.booking("09:00", status = "COMPLETED")
        // Given its own code so it does not share DeskRig's default code with the finished
        // booking.
        val next = rig.booking("11:00", name = "Suresh", code = "CUT-7777")
        // The early-finish prompt is placed straight into the state, so inviteNextClientEarly acts
        // on these two bookings without a real session ending.
        vm.uiState.update { it.copy(finishedEarlyPrompt = FinishedEarlyPrompt(done, next, 50, false)) }
        runBlocking { inviteNextClientEarly(vm) }
        val invited = rig.backend.bookingById(next.id)!!
        assertEquals("PENDING", invited.earlyInviteStatus)
        // The server records the invite as pending with 45 minutes, and the prompt is cleared
        // afterwards.
        assertEquals(45, invited.earlyInviteMinutes)
        assertNull(state.finishedEarlyPrompt)
    }

    @Test
    fun aWalkInSlotIsBlockedOnlyOnce() {
        // Loads today's walk-in slots. The test waits until at least one has arrived.
        ViewModelActionRef(vm, 3).invoke()
        rig.await { state.walkInSlots.isNotEmpty() }
        vm.uiState.update { it.copy(walkInClientName = "Ravi") }
        val slot = state.walkInSlots.first { it.time == "10:00" }
        // The rig's salon has one chair, so a single walk-in fills the 10:00 slot. The first block
        // succeeds.
        BookingActionsHandler(vm, rig.context, rig.auth, 3).invoke(slot)
        rig.await { state.prompt != null }
        assertEquals("WALK-IN LOCKED", state.prompt?.badge)
        vm.dismissPrompt()
        // The same slot object is used again, so the refusal comes from the slot already being
        // taken, not from a different slot.
        BookingActionsHandler(vm, rig.context, rig.auth, 3).invoke(slot)
        rig.await { state.prompt != null }
        assertEquals("Slot Already Occupied", state.prompt?.title)
    }
}
