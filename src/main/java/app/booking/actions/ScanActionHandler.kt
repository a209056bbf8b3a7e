/*
 * Dispatches scan-related callbacks by opcode over two untyped captures. Opcode 0 starts a QR scan
 * for the booking being verified, or records an error when no Activity is available. Opcode 1
 * forwards a captured Activity to a callback with false. Opcode 2 removes a runnable from a
 * HandlerContext's handler, and any other opcode unlocks a Mutex. The file-wide suppression is
 * what lets opcode 2 reach HandlerContext and its handler.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.booking.actions

import android.app.Activity
import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import app.booking.AuthUiState
import app.ui.salon.ServiceViewModel
import app.ui.salon.scanQrCode
import kotlinx.coroutines.android.HandlerContext
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex

internal class ScanActionHandler(
    private val opcode: Int,
    private val owner: Any?,
    private val extra: Any?,
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (opcode) {
            0 -> {
                val activity = p1 as Activity?
                @Suppress("UNCHECKED_CAST")
                val user = (extra as MutableState<AuthUiState>).value.user
                val rawAction = owner as ServiceViewModel
                // With no booking under verification the scan is skipped silently.
                rawAction.uiState.value.verifyingBooking?.let { booking ->
                    if (activity == null) {
                        // A null Activity means no camera scanner can be started, so the PIN
                        // fallback message goes into verificationError instead.
                        rawAction.uiState.update {
                            it.copy(verificationError = "Camera scanner unavailable here. Please enter 4-digit PIN.")
                        }
                    } else {
                        rawAction.viewModelScope.launch {
                            scanQrCode(rawAction, activity, booking, user)
                        }
                    }
                }
            }

            1 -> {
                @Suppress("UNCHECKED_CAST")
                (owner as (Activity?, Boolean) -> Unit).invoke(extra as Activity?, false)
            }

            2 -> (owner as HandlerContext).handler.removeCallbacks(extra as Runnable)
            else -> (owner as Mutex).unlock(null)
        }
    }
}
