/*
 * Fetches the app version record off the main thread and publishes it into Compose state only when
 * it qualifies. The fetch runs on Dispatchers.IO; a null result leaves the state untouched.
 */
package app.booking.actions

import androidx.compose.runtime.MutableState
import com.lanrevex.app.OneCutApplication
import com.lanrevex.app.data.model.AppVersionResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class VersionCheckCoroutine(
    private val application: OneCutApplication,
    private val versionState: MutableState<AppVersionResponse?>,
) {
    suspend fun run() = application.shopRepositoryProvider.value.let { shopRepository ->
        withContext(Dispatchers.IO) {
            shopRepository.fetchAppVersion()
        }?.let { r ->
            // Offer the update only when the server lists a newer build with a download link.
            if ((r.buildNumber ?: 0) > 7 &&
                !r.downloadUrl.isNullOrBlank()
            ) {
                versionState.value = r
            }
        }
    }
}
