/*
 * Requests the notification permission only when all three checks pass: a signed-in user, API 33
 * or newer (where POST_NOTIFICATIONS is a runtime permission), and no existing grant. run never
 * suspends; the launcher delivers the result through its own callback.
 */
package app.booking.actions

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.runtime.MutableState
import androidx.core.content.ContextCompat
import app.booking.AuthUiState

internal class NotificationPermissionCoroutine(
    private val context: Context,
    private val launcher: ActivityResultLauncher<String>,
    private val userState: MutableState<AuthUiState>,
) {
    suspend fun run() {
        if (userState.value.user != null &&
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
            ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.POST_NOTIFICATIONS,
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            launcher.launch(Manifest.permission.POST_NOTIFICATIONS)
        }
    }
}
