/*
 * Forwards a notice toggle and its text to ServiceViewModel.broadcastNotice, along with the user
 * read from the auth state at call time, which may be null.
 */
package app.booking.actions

import android.content.Context
import androidx.compose.runtime.MutableState
import app.booking.AuthUiState
import app.ui.salon.ServiceViewModel

internal class NoticeHandler(
    private val viewModel: ServiceViewModel,
    private val context: Context,
    private val userState: MutableState<AuthUiState>,
) : (Boolean, String) -> Unit {
    override fun invoke(active: Boolean, notice: String) {
        val user = userState.value.user
        viewModel.broadcastNotice(context, user, active, notice)
    }
}
