/*
 * Passes the service name and description to validateCredentialsInvite on the IO dispatcher. Only
 * a true result leads to a wallet sync without the balance celebration; false does nothing.
 */
package app.ui.salon

import android.content.Context
import com.lanrevex.app.data.model.User
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun saveServiceCoroutine(
    viewModel: ServiceViewModel,
    serviceName: String,
    description: String,
    context: Context,
    user: User?
) {
    val saved = withContext(Dispatchers.IO) {
        viewModel.repository.validateCredentialsInvite(serviceName, description)
    }
    if (saved) {
        viewModel.syncWallet(context, user, false)
    }
}
