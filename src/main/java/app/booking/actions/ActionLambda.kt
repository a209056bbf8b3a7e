/*
 * Bundles several unrelated two-argument actions into one function object, where kind picks the
 * branch and target supplies what that branch works on. Kind 0 checks the entered phone number and
 * starts sending an OTP from the onboarding view model, and kind 1 renders composable content
 * inside AppTheme. Kinds 2 and 3 find the next char or string delimiter in text as an (index,
 * length) pair, and any other kind folds coroutine context elements against a SafeCollector's
 * collect context. Each branch casts target and both arguments without checks, so the creator must
 * pair kind with matching types.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(kotlinx.coroutines.InternalCoroutinesApi::class)

package app.booking.actions

import android.app.Activity
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.updateChangedFlags
import androidx.lifecycle.viewModelScope
import app.booking.OnboardingViewModel
import app.booking.SendOtpCoroutine
import app.location.SalonData
import app.ui.theme.AppTheme
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.internal.SafeCollector
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.internal.ScopeCoroutine
import kotlinx.coroutines.launch

class ActionLambda(
    val target: Any,
    val kind: Int
) : (Any?, Any?) -> Any? {

    // Always the composable restart action, whatever flags are passed.
    constructor(content: ComposableLambda, flags: Int) : this(content as Any, 1)

    override fun invoke(arg1: Any?, arg2: Any?): Any? {
        when (kind) {
            0 -> {
                val activity = arg1 as Activity
                val forceResent = arg2 as Boolean
                val viewModel = target as OnboardingViewModel
                val uiState = viewModel.uiState
                val localDigits = SalonData.normalizePhone(uiState.value.phoneInput)
                // Length is measured on the normalized digits; shorter input only sets the error
                // message and sends nothing.
                if (localDigits.length < 10) {
                    uiState.update { it.copy(error = "Please enter a valid 10-digit Indian mobile number.") }
                } else {
                    val composedE164 = "+91" + localDigits
                    // Launched in the view model's scope, so sending stops if the view model is
                    // cleared.
                    viewModel.viewModelScope.launch {
                        SendOtpCoroutine(viewModel, activity, localDigits, forceResent, composedE164)
                    }
                }
                return Unit
            }
            1 -> {
                val composer = arg1 as Composer
                // Only the type of arg2 is checked; AppTheme always receives
                // updateChangedFlags(49).
                arg2 as Int
                AppTheme(target as ComposableLambda, composer, updateChangedFlags(49))
                return Unit
            }
            2 -> {
                val line = arg1 as CharSequence
                val index = arg2 as Int
                val delimiters = target as CharArray
                // Example: line "a,b;c" with delimiters ',' and ';' searched from index 2 finds
                // ';' at 3 and returns (3, 1); the length is always 1 for a char delimiter.
                val result = line.indexOfAny(delimiters, index, false)
                if (result >= 0) return Pair(result, 1)
                return null
            }
            3 -> {
                val cs = arg1 as CharSequence
                val start = arg2 as Int
                @Suppress("UNCHECKED_CAST")
                val delims = target as List<String>
                // Finds the first delimiter occurring at or after the start index.
                val found: Pair<Int, String>? = if (delims.size == 1) {
                    val single = delims.single()
                    val at = cs.indexOf(single, start, false)
                    if (at >= 0) Pair(at, single) else null
                } else {
                    var match: Pair<Int, String>? = null
                    // The scan runs through cs.length inclusive, with a negative start clamped to
                    // 0; at one position the earlier delimiter in the list wins, so ["ab", "a"] on
                    // "xab" gives (1, 2).
                    for (i in start.coerceAtLeast(0)..cs.length) {
                        val hit = delims.firstOrNull { it.regionMatches(0, cs, i, it.length, false) }
                        if (hit != null) {
                            match = Pair(i, hit)
                            break
                        }
                    }
                    match
                }
                return found?.let { Pair(it.first, it.second.length) }
            }
            else -> {
                // Flow context check: counts matching elements and rejects emissions from another coroutine.
                var count = arg1 as Int
                val element = arg2 as CoroutineContext.Element
                val key = element.key
                val collectElement = (target as SafeCollector<*>).collectContext[key]
                if (key === Job) {
                    val collectJob = collectElement as Job?
                    var emissionJob: Job? = element as Job?
                    var emissionParent: Job? = null
                    // Climbs from the emitting job through ScopeCoroutine wrappers until it
                    // reaches the collector's job or the first job that is not a ScopeCoroutine.
                    while (emissionJob != null) {
                        if (emissionJob === collectJob || emissionJob !is ScopeCoroutine<*>) {
                            emissionParent = emissionJob
                            break
                        }
                        emissionJob = emissionJob.parentHandle?.parent
                    }
                    if (emissionParent !== collectJob) {
                        throw IllegalStateException(
                            "Flow invariant is violated:\n\t\tEmission from another coroutine is detected.\n\t\tChild of " +
                                emissionParent + ", expected child of " + collectJob +
                                ".\n\t\tFlowCollector is not thread-safe and concurrent emissions are prohibited.\n\t\tTo mitigate this restriction please use 'channelFlow' builder instead of 'flow'"
                        )
                    }
                    // If the collector has no Job, the count is left as it is.
                    if (collectJob != null) {
                        count++
                    }
                } else if (element !== collectElement) {
                    // Int.MIN_VALUE marks a mismatch; increments from the remaining elements leave
                    // it far below any real count.
                    count = Int.MIN_VALUE
                } else {
                    count++
                }
                return count
            }
        }
    }
}
