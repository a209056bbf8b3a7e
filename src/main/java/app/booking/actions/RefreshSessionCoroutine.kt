/*
 * Suspend lambda with a CoroutineScope receiver that refreshes a partner dashboard session. It
 * reads the current user, syncs the wallet, then replaces the view model's credit ticker and
 * booking poller with jobs newly launched in viewModelScope. The body has no suspension points, so
 * one invocation runs every step in order on the calling thread.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.booking.actions

import android.content.Context
import androidx.compose.runtime.State
import androidx.lifecycle.viewModelScope
import app.booking.OnboardingUiState
import app.ui.salon.BookingPollingCoroutine
import app.ui.salon.PartnerDashboardViewModel
import app.ui.salon.TickerLoop
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// Syncs the wallet for the signed-in user, then restarts the view model's credit and
// polling jobs, cancelling any that are still running.
internal class RefreshSessionCoroutine(
    private val `$this_apply`: PartnerDashboardViewModel,
    private val `$appContext`: Context,
    private val `$userState`: State<OnboardingUiState>,
    `$completion`: Continuation<Any?>?,
) : SuspendLambda(2, `$completion`), Function2<CoroutineScope, Continuation<Unit>, Any?> {
    /**
     * Copies the three captured values into a new instance so each run gets its own continuation;
     * the scope passed in is not kept.
     */
    override fun create(`$result`: Any?, `$completion`: Continuation<*>): Continuation<Unit> {
        @Suppress("UNCHECKED_CAST")
        return RefreshSessionCoroutine(this.`$this_apply`, this.`$appContext`, this.`$userState`, `$completion` as Continuation<Any?>)
    }

    override fun invoke(p1: CoroutineScope, p2: Continuation<Unit>): Any? {
        (this.create(p1, p2) as RefreshSessionCoroutine).invokeSuspend(Result.success(Unit))
        return Unit
    }

    override fun invokeSuspend(`$result`: Result<Any?>): Any? {
        `$result`.throwOnFailure()
        // Read when the body runs, so the latest user state is used rather than the value held at
        // creation.
        val user = this.`$userState`.value.user
        this.`$this_apply`.syncWallet(this.`$appContext`, user, true)
        // Cancelling before relaunching stops the old ticker from running beside the new one once
        // this field is overwritten; the poller below follows the same order.
        this.`$this_apply`.creditJob?.cancel(null)
        this.`$this_apply`.creditJob = this.`$this_apply`.viewModelScope.launch(block = TickerLoop(`$this_apply`, null))
        this.`$this_apply`.pollingJob?.cancel(null)
        this.`$this_apply`.pollingJob = this.`$this_apply`.viewModelScope.launch(block = BookingPollingCoroutine(`$this_apply`, `$appContext`, null))
        return Unit
    }
}
