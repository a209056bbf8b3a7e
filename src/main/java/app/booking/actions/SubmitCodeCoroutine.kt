@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.booking.actions

import app.booking.OnboardingViewModel
import app.booking.verifyOtpCode
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda

// Suspend lambda taking three strings and passing them on to OnboardingViewModel.verifyOtp.
// The first two are released before the call; the third stays on the continuation.
internal class SubmitCodeCoroutine(
    private val `$this_verifyOtp`: OnboardingViewModel,
    p1: Continuation<Any?>?,
) : SuspendLambda(4, p1), Function4<String, String, String, Continuation<Unit>, Any?> {
    private var `L$0`: String? = null

    private var `L$1`: String? = null

    private var `L$2`: String? = null

    private var label: Int = 0

    /**
     * Label 0 is the first run and label 1 is a resumption after verifyOtp suspended. Any other
     * value means resume was called before invoke.
     */
    override fun invokeSuspend(`$result`: Result<Any?>): Any? {
        when (this.label) {
            0 -> {
                `$result`.throwOnFailure()
                val phone = `L$0`
                val formattedPhone = `L$1`
                val code = `L$2`
                // The first two strings are dropped before suspending so the continuation does not
                // keep them. The third stays in L$2.
                this.`L$0` = null
                this.`L$1` = null
                // The label is set before the call so a later resume enters branch 1.
                this.label = 1
                if (`$this_verifyOtp`.verifyOtp(phone, formattedPhone, code, null, this) == COROUTINE_SUSPENDED) {
                    return COROUTINE_SUSPENDED
                }
            }

            1 -> {
                `$result`.throwOnFailure()
            }

            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        return Unit
    }

    override fun invoke(
        p1: String,
        p2: String,
        p3: String,
        p4: Continuation<Unit>,
    ): Any? {
        @Suppress("UNCHECKED_CAST")
        val next = SubmitCodeCoroutine(`$this_verifyOtp`, p4 as Continuation<Any?>)
        next.`L$0` = p1
        next.`L$1` = p2
        next.`L$2` = p3
        return next.invokeSuspend(Result.success(Unit))
    }
}

/**
 * The three-string verifyOtp this lambda calls in compiled form (phone, formatted phone, code,
 * default mask, continuation): checks the code and signs in with the formatted phone.
 */
internal fun OnboardingViewModel.verifyOtp(
    phone: String?,
    formattedPhone: String?,
    code: String?,
    mask: Any?,
    continuation: Continuation<Any?>,
): Any? = suspend { verifyOtpCode(code.orEmpty(), formattedPhone ?: phone.orEmpty()) }
    .startCoroutineUninterceptedOrReturn(continuation)
