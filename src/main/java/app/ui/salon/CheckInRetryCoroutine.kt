package app.ui.salon

import android.content.Context
import com.lanrevex.app.data.model.User
import app.recharge.PendingRechargeOrder
import kotlinx.coroutines.delay

private class CheckInRetryCoroutine(
    private val viewModel: PartnerDashboardViewModel,
    private val appContext: Context,
    private val currentUser: User?,
    private val key: String,
    private val info: PendingRechargeOrder
) {
    private val maxAttempts = 4

    suspend operator fun invoke() {
        // Up to 4 tryCheckIn calls, stopping at the first success. Pauses come only between
        // attempts, so the worst case waits 3 × 1.5s = 4.5s.
        repeat(maxAttempts) { attempt ->
            val success = viewModel.tryCheckIn(appContext, currentUser, key, info, isAutoRetry = true)
            if (success) return
            if (attempt < maxAttempts - 1) {
                // Fixed 1.5s pause between attempts
                delay(1500L)
            }
        }
    }
}

/** ResumeObserver's entry: back from the payment page, asks a few times whether the order got paid. */
internal suspend fun checkInRetry(
    viewModel: PartnerDashboardViewModel, context: Context, user: User?, barberId: String, pendingOrder: PendingRechargeOrder,
) = CheckInRetryCoroutine(viewModel, context, user, barberId, pendingOrder)()
