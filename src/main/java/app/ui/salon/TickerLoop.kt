/*
 * Once a second, stamps the current time into the UI state and counts the break timer down. The
 * loop ends only when its coroutine is cancelled.
 */
package app.ui.salon

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update

private suspend fun tickerLoop(viewModel: PartnerDashboardViewModel) {
    while (true) {
        delay(1000)
        viewModel.uiState.update {
            it.copy(
                tickNowMs = System.currentTimeMillis(),
                breakModeRemainingSecs = if (it.breakModeRemainingSecs > 0) it.breakModeRemainingSecs - 1 else 0,
            )
        }
    }
}

/** The ticker as the coroutine block RefreshSessionCoroutine launches (the continuation is unused). */
@Suppress("UNUSED_PARAMETER")
fun TickerLoop(
    viewModel: PartnerDashboardViewModel,
    completion: kotlin.coroutines.Continuation<*>?,
): suspend kotlinx.coroutines.CoroutineScope.() -> Unit = { tickerLoop(viewModel) }
