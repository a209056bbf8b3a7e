/*
 * Restores a signed-in user at startup from the session's stored user and token, then refreshes it
 * from the repository. Both values must be present, or the UI state is cleared to no user. The
 * stored user is published first with isRestoring off, so the screen does not wait on the network.
 * A fetched user is then merged with the stored one, saved back to the session and published
 * again.
 */
package app.booking

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext
import app.location.SalonData

internal suspend fun restoreAuth(viewModel: OnboardingViewModel) {
    val sessionManager = viewModel.sessionManager
    val repository = viewModel.repository
    val storedUser = sessionManager.currentUser()
    val token = sessionManager.preferences.getString(sessionManager.tokenKey, null)
    // A blank token counts as missing, just like a null one, so a user without a usable token is
    // treated as signed out.
    if (storedUser == null || token.isNullOrBlank()) {
        viewModel._uiState.update { state ->
            state.copy(isRestoring = false, user = null)
        }
        return
    }
    // isRestoring is cleared here, before the fetch, so the stored copy shows at once even if the
    // fetch is slow or returns null.
    viewModel._uiState.update { state ->
        state.copy(
            isRestoring = false,
            user = storedUser,
            needsProfileSetup = OnboardingViewModel.needsProfileSetup(storedUser)
        )
    }
    val refreshed = withContext(Dispatchers.IO) {
        repository.fetchUser(token)
    }
    // A null result keeps the stored user as it is, with nothing saved.
    refreshed?.let { remote ->
        val canonicalName = remote.name.takeIf { SalonData.isRealName(it) }
            ?: storedUser.name
        // shopId prefers the stored value, while the salon fields prefer the remote one and fall
        // back to stored; for example, remote city null and stored city set keeps the stored city.
        val updated = remote.copy(
            name = canonicalName,
            shopId = storedUser.shopId ?: remote.shopId,
            salonName = remote.salonName ?: storedUser.salonName,
            salonAddress = remote.salonAddress ?: storedUser.salonAddress,
            city = remote.city ?: storedUser.city,
            totalChairs = remote.totalChairs ?: storedUser.totalChairs,
        )
        sessionManager.save(updated)
        viewModel._uiState.update { state ->
            state.copy(
                user = updated,
                needsProfileSetup = OnboardingViewModel.needsProfileSetup(updated)
            )
        }
    }
}
