/*
 * Cancels one booking through the view model's repository. Only when the repository reports
 * success does it play a cancel tone, show a warning prompt naming the released slot and reload
 * the dashboard. A failed cancel changes no state and shows no prompt.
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

class CancelBookingAction(
   private val viewModel: PartnerDashboardViewModel,
   private val booking: Booking,
   private val context: Context,
   private val user: User
) {
   suspend operator fun invoke() {
      val result = viewModel.repository.cancelBooking(booking.id)
      if (result.success) {
         // The cancel tone is best-effort; playback failures are ignored
         try {
            val player = MediaPlayer.create(context.applicationContext, R.raw.cancel_tone)
            if (player != null) {
               player.setOnCompletionListener(SoundCompletionListener())
               player.setOnErrorListener(SoundErrorListener())
               player.start()
            }
         } catch (e: Exception) {
         }

         // compareAndSet replaces the state only if no other writer changed it since it was read;
         // otherwise the loop rereads and retries, so concurrent updates to other fields are kept.
         while(true) {
            val currentState = viewModel.uiState.value
            // The message shows displayTime, or the raw time when displayTime is blank.
            val newState = currentState.copy(
               prompt = PromptState(type = PromptStyle.WARNING, badge = "SLOT CANCELLED", title = "Appointment Released", message = "Slot ${booking.displayTime.ifBlank { booking.time }} released back to live queue.", primaryText = "OK", onPrimary = viewModel::dismissPrompt)
            )
            if (viewModel.uiState.compareAndSet(currentState, newState)) break
         }

         // Reloading runs after the prompt is already in state.
         viewModel.loadDashboard(context, user, false)
      }
   }
}
