/*
 * Runs one of several click-style actions, chosen by an opcode, over two untyped captures that
 * invoke casts back per branch. The branches clear or set Compose state, open the store page for
 * an update, validate a recharge amount before starting a payment link, dial a booking's customer,
 * or forward a captured value to a captured callback. Each instance must be built with captures
 * matching its opcode, or the casts throw ClassCastException.
 */
package app.booking.actions

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import app.ui.dialogs.openUrl
import app.prompt.PromptState
import app.prompt.PromptStyle
import app.recharge.PendingRechargeOrder
import app.ui.salon.ServiceViewModel
import app.ui.salon.paymentLinkLauncher
import com.lanrevex.app.data.model.AppVersionResponse
import com.lanrevex.app.data.model.Booking
import com.lanrevex.app.data.model.SlotAvailability
import com.lanrevex.app.data.model.Staff
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

internal class OneShotAction(
    private val opcode: Int,
    private val target: Any?,
    private val payload: Any?,
) : () -> Unit {
    /**
     * Note the swap: the first argument becomes payload (cleared to an empty string) and the
     * second becomes target (cleared to an empty list).
     */
    constructor(payload: MutableState<*>, target: MutableState<*>) : this(3, target, payload)

    override fun invoke() {
        when (opcode) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                (payload as MutableState<Boolean>).value = false
                (target as ServiceViewModel).markLoading()
            }

            1 -> {
                @Suppress("UNCHECKED_CAST")
                val state = payload as MutableState<AppVersionResponse?>
                val context = target as Context
                // A download URL survives only if it uses the market scheme or points at the Play
                // Store host after trimming; any other URL, or a null response, falls back to the
                // built-in market URI.
                val specificDownloadUrl = state.value
                    ?.downloadUrl
                    ?.trim()
                    ?.takeIf {
                        it.startsWith("market://", ignoreCase = true) ||
                            it.contains("play.google.com", ignoreCase = true)
                    }
                val playStoreIntent = Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse(specificDownloadUrl ?: "market://details?id=com.example.salonapp"),
                ).apply { addFlags(Intent.FLAG_ACTIVITY_NEW_TASK) }

                try {
                    context.startActivity(playStoreIntent)
                } catch (e: ActivityNotFoundException) {
                    val webPlayStoreIntent = Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse(
                            specificDownloadUrl?.takeUnless { it.startsWith("market://", ignoreCase = true) }
                                ?: "https://play.google.com/store/apps/details?id=com.example.salonapp",
                        ),
                    ).apply { addFlags(Intent.FLAG_ACTIVITY_NEW_TASK) }
                    runCatching {
                        context.startActivity(webPlayStoreIntent)
                    }
                }

                // A response with forceUpdate true stays in state after the store opens; false or
                // null clears it.
                if (state.value?.forceUpdate != true) {
                    state.value = null
                }
            }

            2 -> {
                val viewModel = target as app.ui.salon.ServiceViewModel
                val context = payload as Context
                // Without a shop id nothing happens. An input of "9.5" or "abc" gives 9.5 or null
                // and shows the warning prompt; "250" passes and starts the payment link.
                viewModel.uiState.value.shop?.id?.let { barberId ->
                    val amount = viewModel.uiState.value.rechargeAmountText.toDoubleOrNull()
                    if (amount == null || amount < 10.0) {
                        viewModel.uiState.update {
                            it.copy(
                                prompt = PromptState(
                                    style = PromptStyle.WARNING,
                                    title = "Invalid Amount",
                                    message = "Minimum partner credit recharge is ₹10.",
                                    primaryText = "OK",
                                    onPrimary = viewModel::dismissPrompt,
                                ),
                            )
                        }
                    } else {
                        // Launched in viewModelScope, so the payment request is not cancelled when
                        // the calling composable leaves.
                        viewModel.viewModelScope.launch {
                            paymentLinkLauncher(viewModel, barberId, amount, context)
                        }
                    }
                }
            }

            3 -> {
                @Suppress("UNCHECKED_CAST")
                (payload as MutableState<String>).value = ""
                @Suppress("UNCHECKED_CAST")
                (target as MutableState<List<String>>).value = emptyList()
            }

            4 -> {
                @Suppress("UNCHECKED_CAST")
                (target as (Activity?) -> Unit).invoke(payload as Activity?)
            }

            // Runs target first, then payload.
            5 -> {
                @Suppress("UNCHECKED_CAST")
                (target as () -> Unit).invoke()
                @Suppress("UNCHECKED_CAST")
                (payload as () -> Unit).invoke()
            }

            6 -> {
                // The phone number is prefixed with the tel scheme and opened through openUrl.
                val phone = "tel:" + (payload as Booking).customerPhone
                (target as Context).openUrl(phone)
            }

            7 -> {
                @Suppress("UNCHECKED_CAST")
                (target as (String?) -> Unit).invoke((payload as Staff).id)
            }

            8 -> {
                @Suppress("UNCHECKED_CAST")
                (target as (SlotAvailability) -> Unit).invoke(payload as SlotAvailability)
            }

            9 -> {
                @Suppress("UNCHECKED_CAST")
                (payload as MutableState<PendingRechargeOrder?>).value = target as PendingRechargeOrder?
            }

            else -> {
                @Suppress("UNCHECKED_CAST")
                (target as (String) -> Unit).invoke(payload as String)
            }
        }
    }
}
