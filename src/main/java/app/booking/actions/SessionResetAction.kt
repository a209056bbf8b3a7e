/*
 * Runs one of five dialog or session actions, chosen by an opcode, over an owner, an extra and a
 * Compose flag state. Opcode 0 signs the user out fully, opcode 1 closes a dialog and passes a
 * shop id on, and opcode 2 removes a name from a list state and fixes the selection. Opcode 3 and
 * the rest either open a dialog or send a notice toggle to a callback. The two constructors differ
 * only in which argument becomes extra and which becomes flag.
 */
package app.booking.actions

import androidx.compose.runtime.MutableState
import app.booking.AuthUiState
import app.booking.OnboardingViewModel
import app.ui.salon.ServiceViewModel
import com.lanrevex.app.data.model.BarberShop

internal class SessionResetAction(
    private val owner: Any?,
    private val extra: Any?,
    flag: MutableState<*>,
    private val opcode: Int,
) : () -> Unit {
    @Suppress("UNCHECKED_CAST")
    private val flag = flag as MutableState<Any?>

    // The cast to Any? selects the primary constructor instead of this one.
    constructor(owner: Any?, flag: MutableState<*>, extra: MutableState<*>, opcode: Int) :
        this(owner, extra as Any?, flag, opcode)

    override fun invoke() {
        when (opcode) {
            0 -> {
                with(owner as ServiceViewModel) {
                    // Cancelling these jobs first stops payment or prompt work from running for
                    // the signed-out user.
                    paymentSubscription?.cancel()
                    promptJob?.cancel()
                }
                flag.value = false
                with(extra as OnboardingViewModel) {
                    phoneAuthManager.verificationId = null
                    phoneAuthManager.resendToken = null
                    // Removes only the token and user keys; apply writes the preferences
                    // asynchronously.
                    sessionManager.prefs.edit()
                        .remove(sessionManager.tokenKey)
                        .remove(sessionManager.userKey)
                        .apply()
                    // Resetting with isRestoring false and no user moves the auth state straight
                    // to signed-out.
                    uiState.value = AuthUiState(isRestoring = false, user = null)
                }
            }

            1 -> {
                flag.value = false
                val id = (extra as BarberShop).id
                @Suppress("UNCHECKED_CAST")
                (owner as (String?) -> Unit).invoke(id)
            }

            2 -> {
                @Suppress("UNCHECKED_CAST")
                val items = flag.value as List<String>
                val name = owner as String
                // List minus removes only the first match: with ["A","B"] and "A" selected,
                // removing "A" leaves ["B"] and moves the selection to "B"; an emptied list makes
                // it an empty string.
                flag.value = items - name
                @Suppress("UNCHECKED_CAST")
                val state = extra as MutableState<String>
                if (state.value == name) {
                    @Suppress("UNCHECKED_CAST")
                    state.value = (flag.value as List<String>).firstOrNull().orEmpty()
                }
            }

            3 -> {
                // An emergency-closed shop sends the callback false with an empty notice;
                // otherwise the flag is set to true.
                if ((owner as BarberShop).effectiveEmergencyClosed()) {
                    @Suppress("UNCHECKED_CAST")
                    (extra as (Boolean, String) -> Unit).invoke(false, "")
                } else {
                    flag.value = true
                }
            }

            else -> {
                // Sets the flag false, then sends true and the trimmed text, so surrounding spaces
                // never reach the callback.
                flag.value = false
                @Suppress("UNCHECKED_CAST")
                val state = extra as MutableState<String>
                @Suppress("UNCHECKED_CAST")
                (owner as (Boolean, String) -> Unit).invoke(true, state.value.trim())
            }
        }
    }
}
