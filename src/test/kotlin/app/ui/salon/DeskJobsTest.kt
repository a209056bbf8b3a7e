package app.ui.salon

import android.app.Activity
import app.booking.actions.AddServiceHandler
import app.booking.actions.BookingActionsHandler
import app.booking.actions.CheckInAction
import app.booking.actions.NoticeHandler
import app.booking.actions.ScanActionHandler
import app.booking.actions.ShopUpdateHandler
import app.booking.actions.ViewModelActionRef
import app.location.TimeUtils
import com.google.mlkit.vision.codescanner.GmsBarcodeScanning
import com.lanrevex.app.data.model.WorkingHours
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The desk's jobs, each through its handler against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class DeskJobsTest {
    private val rig = DeskRig()
    private val vm get() = rig.viewModel
    private val state get() = vm.uiState.value

    @After
    fun tearDown() = rig.stop()

    @Test
    fun pinCheckInStartsTheBooking() {
        val booking = rig.booking("10:00")
        vm.openVerificationGate(booking)
        BookingActionsHandler(vm, rig.context, rig.auth, 4).invoke("48a21")
        rig.await { state.reviewPrompt != null }
        assertEquals("IN_PROGRESS", rig.backend.bookingById(booking.id)!!.status)
        assertNull(state.verifyingBooking)
    }

    @Test
    fun wrongPinIsRefusedAndTheBookingWaits() {
        val booking = rig.booking("10:00")
        vm.openVerificationGate(booking)
        BookingActionsHandler(vm, rig.context, rig.auth, 4).invoke("1111")
        assertEquals("Invalid 4-digit PIN. Ask client to check their Digital Pass.", state.verificationError)
        assertEquals("CONFIRMED", rig.backend.bookingById(booking.id)!!.status)
    }

    @Test
    fun scannedPassChecksInOnlyItsOwnBooking() {
        val booking = rig.booking("10:00")
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        vm.openVerificationGate(booking)
        GmsBarcodeScanning.nextScanResult = "1CUT-VERIFY:9999"
        ScanActionHandler(0, vm, rig.auth).invoke(activity)
        rig.await { state.verificationError != null }
        assertEquals("QR belongs to a different booking! Expected Pass #4821.", state.verificationError)
        GmsBarcodeScanning.nextScanResult = "1CUT-VERIFY:CUT-4821-X"
        ScanActionHandler(0, vm, rig.auth).invoke(activity)
        rig.await { state.reviewPrompt != null }
        assertEquals("IN_PROGRESS", rig.backend.bookingById(booking.id)!!.status)
    }

    @Test
    fun startedSessionRunsTheChairTimer() {
        val booking = rig.booking("10:00")
        runBlocking { startSession(vm, booking, rig.context, rig.user) }
        assertEquals("IN_PROGRESS", rig.backend.bookingById(booking.id)!!.status)
        assertTrue(booking.id in state.activeTimers)
        assertEquals("Session Started ✂️", state.prompt?.title)
    }

    @Test
    fun completingChargesTheFeeAndOffersTheEarlyInvite() {
        val done = rig.booking("00:00", name = "Anita", status = "IN_PROGRESS")
        val nextAt = TimeUtils.currentMinutes() + 20
        // Near midnight no client can follow today: then the plain completion prompt shows.
        val next = if (nextAt < 24 * 60) rig.booking("%02d:%02d".format(nextAt / 60, nextAt % 60), name = "Suresh", code = "CUT-7777") else null
        vm.uiState.update { it.copy(bookings = listOfNotNull(done, next)) }
        BookingActionsHandler(vm, rig.context, rig.auth, 6).invoke(done)
        rig.await { state.finishedEarlyPrompt != null || state.prompt != null }
        assertEquals("COMPLETED", rig.backend.bookingById(done.id)!!.status)
        rig.await { rig.serverShop().walletBalance == 95.0 }
        if (next != null) {
            assertEquals(next.id, state.finishedEarlyPrompt!!.nextBooking!!.id)
            assertTrue(state.finishedEarlyPrompt!!.minutesSaved in 19..20)
        } else {
            assertEquals("Service Complete ✅", state.prompt?.title)
        }
    }

    @Test
    fun earlyInviteAsksTheNextClientToComeIn() {
        val done = rig.booking("09:00", status = "COMPLETED")
        val next = rig.booking("11:00", name = "Suresh", code = "CUT-7777")
        vm.uiState.update { it.copy(finishedEarlyPrompt = FinishedEarlyPrompt(done, next, 50, false)) }
        runBlocking { inviteNextClientEarly(vm) }
        val invited = rig.backend.bookingById(next.id)!!
        assertEquals("PENDING", invited.earlyInviteStatus)
        assertEquals(45, invited.earlyInviteMinutes)
        assertNull(state.finishedEarlyPrompt)
    }

    @Test
    fun walkInBlockOccupiesTheSlotOnce() {
        ViewModelActionRef(vm, 3).invoke()
        rig.await { state.walkInSlots.isNotEmpty() }
        assertEquals(rig.staffId, state.walkInStaffId)
        vm.uiState.update { it.copy(walkInClientName = "Ravi") }
        val slot = state.walkInSlots.first { it.time == "10:00" }
        BookingActionsHandler(vm, rig.context, rig.auth, 3).invoke(slot)
        rig.await { state.prompt != null }
        assertEquals("WALK-IN LOCKED", state.prompt?.badge)
        val slots = runBlocking { vm.repository.fetchSlotAvailability(rig.shop.id, "svc-1", rig.staffId, TimeUtils.todayDate(), 20) }
        val taken = slots.first { it.time == "10:00" }
        assertEquals("Ravi", taken.bookedBy)
        assertEquals(true, taken.isWalkIn)
        vm.dismissPrompt()
        BookingActionsHandler(vm, rig.context, rig.auth, 3).invoke(slot)
        rig.await { state.prompt != null }
        assertEquals("Slot Already Occupied", state.prompt?.title)
    }

    @Test
    fun publishedServiceGoesLiveWithItsPhotosPadded() {
        var added = false
        AddServiceHandler(vm, rig.context, rig.auth).invoke("Keratin Spa", "", 499.0, 45, "Spa", listOf("data:image/jpeg;base64,AAAA")) { added = true }
        rig.await { added }
        val service = rig.serverShop().services.first { it.name == "Keratin Spa" }
        assertEquals(3, service.images.size)
        assertEquals("Precision salon grooming service by master stylists.", service.description)
        assertEquals("SERVICE LIVE", state.prompt?.badge)
    }

    @Test
    fun serviceActionHidesTheService() {
        BookingActionsHandler(vm, rig.context, rig.auth, 0).invoke("svc-1")
        rig.await { rig.serverShop().services.first().isActive.not() }
        rig.await { state.shop!!.services.first().isActive.not() }
    }

    @Test
    fun shopDetailsAndHoursSaveToTheServer() {
        val hours = listOf(WorkingHours(open = "08:00", close = "22:00", hasLunchBreak = false))
        @Suppress("UNCHECKED_CAST")
        ShopUpdateHandler(vm, rig.context, rig.auth).invoke(
            "Sea Breeze Salon", "Cuts by the beach", "1 Beach Road", "Puri", "Swargadwar", "", emptyList(), 19.81, 85.83,
            hours as List<String>,
        )
        rig.await { state.prompt != null }
        val saved = rig.serverShop()
        assertEquals("SALON UPDATED", state.prompt?.badge)
        assertEquals("Sea Breeze Salon", saved.name)
        assertEquals("Cuts by the beach", saved.tagline)
        assertEquals("1 Beach Road", saved.address)
        assertEquals("Swargadwar", saved.neighborhood)
        assertEquals("08:00", saved.workingHours.first().open)
    }

    @Test
    fun emergencyClosureClosesTodayAndReopens() {
        NoticeHandler(vm, rig.context, rig.auth).invoke(true, "Power cut today")
        rig.await { rig.serverShop().isEmergencyClosed == true }
        assertEquals("Power cut today", rig.serverShop().emergencyNotice)
        CheckInAction(vm, rig.context, rig.auth, 0).invoke()
        rig.await { rig.serverShop().isEmergencyClosed == false }
    }

    @Test
    fun manualUtrIsCreditedOnlyOnceTheBankHasIt() {
        vm.uiState.update { it.copy(rechargeAmountText = "200", manualUpiRef = " UTR12345 ") }
        CheckInAction(vm, rig.context, rig.auth, 2).invoke()
        rig.await { state.prompt != null }
        assertEquals("Top-Up Error", state.prompt?.title)
        assertEquals(100.0, rig.serverShop().walletBalance)
        rig.backend.recordUpiPayment("UTR12345", 200.0)
        vm.dismissPrompt()
        CheckInAction(vm, rig.context, rig.auth, 2).invoke()
        rig.await { state.prompt != null }
        assertEquals("Wallet Credited!", state.prompt?.title)
        assertEquals(300.0, rig.serverShop().walletBalance)
    }
}
