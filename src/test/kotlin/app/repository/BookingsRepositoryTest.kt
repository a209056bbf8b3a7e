/*
 * Runs the bookings repository against the backend provided by StubServerTest, using its seedShop,
 * seedBooking and signIn helpers. It covers check-in and completion with platform-fee debits,
 * cancellation and the session cache, and errors for unknown bookings. It also covers slot
 * availability with lunch and walk-in blocks, early invites answered by the backend, and falling
 * back to cached bookings once the servers stop. Each test signs in before its first repository
 * call, and runBlocking holds the test until all its suspend calls return.
 */
package app.repository

import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class BookingsRepositoryTest : StubServerTest() {
    @Test
    fun startThenCompleteChargesThePlatformFee() = runBlocking {
        val shop = seedShop()
        signIn(shop.id)
        val booking = seedBooking(shop, "10:00")
        // The fee here is 8.0; the wallet check below expects 5.0 for the booking seeded without
        // one.
        val otherFee = seedBooking(shop, "11:00", fee = 8.0)

        // Bookings come back in the order they were seeded.
        assertEquals(listOf(booking.id, otherFee.id), repo.fetchBookings(shop.id).map { it.id })
        // Check-in moves the booking to IN_PROGRESS and returns it.
        assertEquals("IN_PROGRESS", repo.checkInBookingDirect(booking.id).getOrThrow()?.status)
        assertTrue(repo.markBooking(booking.id, "COMPLETED").success)
        assertTrue(repo.markBooking(otherFee.id, "COMPLETED").success)

        val wallet = repo.fetchWallet(shop.id)!!
        // Each completion debits its booking's fee from a starting 50.0: 50 − 5 − 8 = 37, and 13
        // paid in fees.
        assertEquals(50.0 - 5.0 - 8.0, wallet.walletBalance, 0.001)
        assertEquals(13.0, wallet.totalPlatformFeesPaid, 0.001)
        assertEquals(listOf("DEBIT", "DEBIT"), wallet.transactions.map { it.type })
        // syncShopCredits reports the same 37.0 balance.
        assertEquals(37.0, repo.syncShopCredits(shop.id).getOrThrow()!!, 0.001)
    }

    @Test
    fun cancelUpdatesTheCacheAndAFinishedBookingCannotChange() = runBlocking {
        val shop = seedShop()
        signIn(shop.id)
        val booking = seedBooking(shop, "10:00")
        // Fetching first fills the session cache, which cancelBooking must then update in place.
        repo.fetchBookings(shop.id)

        assertTrue(repo.cancelBooking(booking.id).success)
        assertEquals("CANCELLED", session.cachedBookings().single().status)
        // A cancelled booking is final: completing it fails, with the error naming its current
        // status.
        val again = repo.markBooking(booking.id, "COMPLETED")
        assertFalse(again.success)
        assertTrue(again.error!!.contains("is CANCELLED"))
    }

    @Test
    fun unknownBookingGivesAnErrorResult() = runBlocking {
        signIn()

        val result = repo.updateBookingStatus("bk-missing", "IN_PROGRESS")

        assertFalse(result.success)
        assertEquals("Booking bk-missing not found", result.error)
        // An unknown id fails in every form: an error result, a failed Result, and an unsuccessful
        // invite.
        assertTrue(repo.checkInBookingDirect("bk-missing").isFailure)
        assertFalse(repo.inviteBooking("bk-missing", 10).success)
    }

    @Test
    fun slotsFollowHoursLunchBookingsAndWalkInBlocks() = runBlocking {
        val shop = seedShop()
        signIn(shop.id)
        val staffId = shop.staff.first().id
        seedBooking(shop, "10:00")

        val blocked = repo.blockSlot(shop.id, staffId, tomorrow, "11:00", 20, "Counter Client")
        val slots = repo.fetchSlotAvailability(shop.id, "svc-1", staffId, tomorrow, null).associateBy { it.time }

        assertTrue(blocked.success)
        // (20:40 − 09:00) is 700 minutes; 700 / 20 = 35 steps, plus the first slot gives 36.
        assertEquals(36, slots.size) // 09:00 .. 20:40 every 20 minutes
        assertTrue(slots.getValue("09:00").resolvedAvailable())
        assertEquals("Anita Das", slots.getValue("10:00").bookedBy)
        // A walk-in block marks its slot as a walk-in and makes it unavailable.
        assertEquals(true, slots.getValue("11:00").isWalkIn)
        assertFalse(slots.getValue("11:00").resolvedAvailable())
        // 13:20 falls in lunch, and its display time is in 12-hour form.
        assertFalse(slots.getValue("13:20").resolvedAvailable()) // lunch
        assertEquals("1:20 PM", slots.getValue("13:20").displayTime)
        // A second block on the same staff slot is refused.
        val again = repo.blockSlot(shop.id, staffId, tomorrow, "11:00", 20, "Second Client")
        assertFalse(again.success)
        assertTrue(again.message!!.startsWith("Slot already occupied"))
    }

    @Test
    fun inviteMarksTheBookingAndTheAnswerComesBackOnThePoll() = runBlocking {
        val shop = seedShop()
        signIn(shop.id)
        val booking = seedBooking(shop, "12:00")

        val invite = repo.inviteBooking(booking.id, 15)
        // The backend answers as the customer would; the next fetch returns ACCEPTED.
        backend.answerInvite(booking.id, accepted = true)

        assertTrue(invite.success)
        assertEquals(15, invite.booking?.earlyInviteMinutes)
        assertEquals("ACCEPTED", repo.fetchBookings(shop.id).single().earlyInviteStatus)
    }

    @Test
    fun pollFallsBackToTheCachedBookingsWhenTheServerIsGone() = runBlocking {
        val shop = seedShop()
        signIn(shop.id)
        seedBooking(shop, "10:00")
        repo.fetchBookings(shop.id)
        // With the servers gone, both look-ups below are served from the bookings cached by the
        // fetch above.
        servers.stop()

        assertEquals(1, repo.fetchBookings(shop.id).size)
        assertEquals(1, repo.fetchCustomerBookings("9000011111").size)
    }
}
