/*
 * Marks one booking COMPLETED through the repository and updates the dashboard state from the
 * result. On success it plays a bell and drops the booking's active timer. It then either offers
 * the next confirmed appointment early, when at least five minutes would be gained, or shows a
 * prompt to collect payment, and finally reloads the dashboard. On failure it shows an error
 * prompt with the repository's message or a default one.
 */
package app.ui.salon

import android.content.Context
import android.media.MediaPlayer
import com.lanrevex.app.R
import com.lanrevex.app.data.model.Booking
import com.lanrevex.app.data.model.User
import app.prompt.PromptState
import app.prompt.PromptStyle
import image.scan.SoundCompletionListener
import image.scan.SoundErrorListener
import util.Utils

class CompleteBookingAction(viewModel: PartnerDashboardViewModel, booking: Booking, context: Context, user: User) {
   private val viewModel: PartnerDashboardViewModel = viewModel
   private val booking: Booking = booking
   private val context: Context = context
   private val user: User = user

   suspend operator fun invoke() {
      val result = viewModel.repository.markBooking(booking.id, "COMPLETED")
      if (result.success) {
         // The bell is best-effort; playback failures are ignored
         try {
            val player = MediaPlayer.create(context.applicationContext, R.raw.booking_bell)
            if (player != null) {
               player.setOnCompletionListener(SoundCompletionListener())
               player.setOnErrorListener(SoundErrorListener())
               player.start()
            }
         } catch (e: Exception) {
         }
         val today = Utils.todayDate()
         val nowMin = Utils.currentMinutes()
         // Candidates are other confirmed bookings dated today or undated; isWalkIn != true
         // excludes walk-ins but keeps bookings whose flag is null.
         val valid = viewModel.uiState.value.bookings.filter { b ->
            b.id != booking.id && b.status == "CONFIRMED" && b.isWalkIn != true && (b.date == today || b.date.isBlank())
         }
         // After sorting with BookingTimeComparator(0), the first booking starting at or after the
         // current minute is taken as the next one.
         val earliestNext = valid.sortedWith(BookingTimeComparator(0)).firstOrNull { b -> Utils.toMinutes(b.time) >= nowMin }
         // Minutes gained until that booking, or 0 when none remains; with nowMin 600 and a next
         // booking at 620, the gap is 20.
         val optimizationSaved = if (earliestNext != null) Utils.toMinutes(earliestNext.time) - nowMin else 0

         while (true) {
            val currentState = viewModel.uiState.value
            val newTimers = currentState.activeTimers.toMutableMap()
            // The completed booking's timer is removed in both prompt branches.
            newTimers.remove(booking.id)

            // A gap of 5 or more opens the finished-early prompt, so 20 qualifies while 4 falls
            // through to the success prompt.
            val newState = if (earliestNext != null && optimizationSaved >= 5) {
               currentState.copy(activeTimers = newTimers, finishedEarlyPrompt = FinishedEarlyPrompt(completedBooking = booking, nextBooking = earliestNext, minutesSaved = optimizationSaved, inviteSending = false))
            } else {
               // toInt() truncates the price, so 349.9 shows as ₹349.
               currentState.copy(activeTimers = newTimers, prompt = PromptState(type = PromptStyle.SUCCESS, badge = "COMPLETED", title = "Service Complete ✅", message = "Collect ₹".plus(booking.totalPrice.toInt().toString()).plus(" directly at salon counter."), primaryText = "Done", onPrimary = viewModel::dismissPrompt))
            }
            if (viewModel.uiState.compareAndSet(currentState, newState)) break
         }

         viewModel.loadDashboard(context, user, false)
      } else {
         // Uses the same compare-and-set retry, so a concurrent state change is not overwritten by
         // the error prompt.
         while (true) {
            val currentState = viewModel.uiState.value
            val newState = currentState.copy(prompt = PromptState(type = PromptStyle.ERROR, title = "Action Failed", message = result.message ?: "Could not mark booking complete.", primaryText = "OK", onPrimary = viewModel::dismissPrompt))
            if (viewModel.uiState.compareAndSet(currentState, newState)) break
         }
      }
   }
}
