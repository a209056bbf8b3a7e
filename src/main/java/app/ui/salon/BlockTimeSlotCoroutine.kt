/*
 * Blocks today's slot for one staff member at a shop on behalf of a walk-in customer, run as a
 * suspending block. It raises isBlockingSlot on the view model's uiState, calls the repository's
 * blockSlot, lowers the flag, then branches on response.success. On success it plays a bell,
 * clears the walk-in name, shows a CHAIR prompt and reloads staff services and the wallet. On
 * failure it shows a WARNING prompt with the response message. Each state change goes through
 * MutableStateFlow.update, so every copy starts from the latest state.
 */
package app.ui.salon

import android.content.Context
import android.media.MediaPlayer
import com.lanrevex.app.R
import com.lanrevex.app.data.model.BarberShop
import com.lanrevex.app.data.model.SlotAvailability
import com.lanrevex.app.data.model.User
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update
import app.prompt.PromptState
import app.prompt.PromptStyle
import util.DateUtils

/**
 * Because it implements suspend (CoroutineScope) -> Unit, an instance can be passed straight to a
 * coroutine builder; invoke never reads the scope argument.
 */
class BlockTimeSlotCoroutine(
    val viewModel: ServiceViewModel,
    val shop: BarberShop,
    val staffId: String,
    val availability: SlotAvailability,
    val customerName: String,
    val context: Context,
    val user: User,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val stateFlow = viewModel.uiState
        stateFlow.update { it.copy(isBlockingSlot = true) }
        val id = shop.id
        val d = DateUtils.todayDate()
        val time = availability.time
        // The shop's slotDurationMinutes is used only when it is positive; for example, 30 passes
        // through, while 0 or -5 becomes 20 minutes.
        val duration: Int = if (shop.slotDurationMinutes > 0) {
            shop.slotDurationMinutes
        } else {
            20
        }
        // The slot is locked for the chosen staff member, today.
        val response = viewModel.repository.blockSlot(id, staffId, d, time, duration, customerName)
        // The busy flag is cleared before the result is inspected, so both branches start with
        // isBlockingSlot false.
        stateFlow.update { it.copy(isBlockingSlot = false) }
        if (response.success) {
            // Play the booking bell; playback problems are ignored.
            try {
                val player = MediaPlayer.create(context.applicationContext, R.raw.booking_bell)
                if (player != null) {
                    // The completion listener releases the player when the bell ends. Returning
                    // true from the error listener marks the error as handled, so Android does not
                    // also call the completion listener and release the player a second time.
                    player.setOnCompletionListener { it.release() }
                    player.setOnErrorListener { mediaPlayer, _, _ ->
                        mediaPlayer.release()
                        true
                    }
                    player.start()
                }
            } catch (e: Exception) {
            }
            viewModel.uiState.update { old ->
                val blockedLabel = availability.displayTime.ifBlank { availability.time }
                old.copy(
                    walkInCustomerName = "",
                    prompt = PromptState(
                        PromptStyle.CHAIR,
                        "WALK-IN LOCKED",
                        "Slot $blockedLabel Blocked",
                        "$customerName is now locked into the live queue. Customer app slots updated immediately.",
                        primaryButton = "Done",
                        onPrimaryAction = viewModel::dismissPrompt,
                    ),
                )
            }
            // The staff services for the same shop and staff member are reloaded, then the wallet
            // is synced; neither call runs when the block fails.
            viewModel.loadStaffServices(shop.id, staffId)
            viewModel.syncWallet(context, user, true)
        } else {
            viewModel.uiState.update { old ->
                old.copy(
                    prompt = PromptState(
                        PromptStyle.WARNING,
                        null,
                        "Slot Already Occupied",
                        response.message ?: "Could not block this time slot.",
                        primaryButton = "OK",
                        onPrimaryAction = viewModel::dismissPrompt,
                    ),
                )
            }
        }
    }
}
