/*
 * Watches lifecycle events and, on each resume, retries a pending recharge check. When the
 * ServiceViewModel has both a shop id and a pending recharge order, it launches checkInRetry in
 * the view model's scope with the user read from auth state at that moment. Any other event, a
 * missing shop or no pending order does nothing.
 */
package app.booking.actions

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.viewModelScope
import app.booking.AuthUiState
import app.ui.salon.ServiceViewModel
import app.ui.salon.checkInRetry
import kotlinx.coroutines.launch

internal class ResumeObserver(
    private val viewModel: ServiceViewModel,
    private val context: Context,
    private val userState: MutableState<AuthUiState>,
) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_RESUME) {
            // Read on every resume rather than captured at construction, so a sign-in or sign-out
            // before the event is seen; the value can be null.
            val user = userState.value.user
            viewModel.uiState.value.shop?.id?.let { barberId ->
                val pendingOrder = viewModel.uiState.value.pendingRechargeOrder
                if (pendingOrder != null) {
                    viewModel.viewModelScope.launch {
                        checkInRetry(
                            viewModel = viewModel,
                            context = context,
                            user = user,
                            barberId = barberId,
                            pendingOrder = pendingOrder,
                        )
                    }
                }
            }
        }
    }
}
