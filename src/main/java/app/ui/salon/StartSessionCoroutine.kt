/*
 * Starts a booked session by asking the repository, on the IO dispatcher, to set the booking's
 * status to IN_PROGRESS. Only on success does it play a bell, record a start time, switch the
 * dashboard tab, show a success prompt and then sync the wallet. On failure it only shows an error
 * prompt. The start time written to activeTimers is what BookingTimerItem subtracts from tickNowMs
 * to show elapsed time.
 */
package app.ui.salon

import android.content.Context
import android.media.MediaPlayer
import com.lanrevex.app.R
import com.lanrevex.app.data.model.Booking
import com.lanrevex.app.data.model.User
import app.prompt.PromptState
import app.prompt.PromptStyle
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext

private class StartSessionCoroutine(
    private val viewModel: PartnerDashboardViewModel,
    private val booking: Booking,
    private val context: Context,
    private val user: User?
) {
    suspend operator fun invoke() {
        // Only the repository call runs on IO; the state updates that follow run on the caller's
        // dispatcher.
        val result = withContext(Dispatchers.IO) {
            viewModel.repository.updateBookingStatus(booking.id, "IN_PROGRESS")
        }
        if (result.success) {
            // Play the booking bell (R.raw.booking_bell) when the session starts.
            try {
                // create may return null, in which case apply is skipped and nothing plays.
                MediaPlayer
                    .create(context.applicationContext, R.raw.booking_bell)
                    ?.apply {
                        // No reference to the player is kept, so it releases itself once the sound
                        // ends.
                        setOnCompletionListener { player -> player.release() }
                        // Release on error too
                        setOnErrorListener { player, _, _ -> player.release(); true }
                        start()
                    }
            } catch (_: Exception) { /* audio failures are ignored */ }
            viewModel._uiState.update { state ->
                val newMap = state.activeTimers.toMutableMap()
                newMap[booking.id] = System.currentTimeMillis()
                // selectedTab 0 switches the dashboard to its first tab. The message uses chair 1
                // when the booking has no staff or no chair number.
                state.copy(
                    activeTimers = newMap,
                    selectedTab = 0,
                    promptState = PromptState(
                        type = PromptStyle.SUCCESS,
                        badge = "IN CHAIR",
                        title = "Session Started ✂️",
                        message = "${booking.customerName} is now in Chair #${booking.staff?.chairNumber ?: 1}. Live timer active.",
                        primaryText = "Back to Desk",
                        onPrimary = viewModel::dismissPrompt
                    )
                )
            }
            // The wallet is synced after the prompt is set, with the balance celebration turned
            // off.
            viewModel.syncWallet(context, user, showBalanceCelebration = false)
        } else {
            // The repository's message is shown when present, otherwise a generic retry hint.
            viewModel._uiState.update { state ->
                state.copy(
                    promptState = PromptState(
                        type = PromptStyle.ERROR,
                        title = "Could Not Start Session",
                        message = result.message ?: "Please try again.",
                        primaryText = "OK",
                        onPrimary = viewModel::dismissPrompt
                    )
                )
            }
        }
    }
}

/** Seats the client: the booking goes IN_PROGRESS and its chair timer starts. */
internal suspend fun startSession(viewModel: PartnerDashboardViewModel, booking: Booking, context: Context, user: User?) =
    StartSessionCoroutine(viewModel, booking, context, user)()
