/*
 * Adapts view-model actions, focus-search steps and a key-event handler to one callable object,
 * choosing the behaviour by the integer kind given at construction. invoke casts the stored
 * receiver and its single argument to the types that kind expects, so a mismatched receiver or
 * argument fails with a ClassCastException. View-model kinds change state through flow update
 * calls. Focus kinds query FocusFinder against the host view hierarchy. The last branch turns key
 * events into committed text or editing commands.
 */
package app.ui.booking

import android.graphics.Rect
import android.view.FocusFinder
import android.view.KeyCharacterMap
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.graphics.toAndroidRect
import app.booking.OnboardingViewModel
import app.core.CoroutineFailureSink
import app.text.field.KeyInputHandler
import app.text.input.TextCommit
import app.text.keys.KeyCommandAction
import app.text.selection.FocusTransactionState
import app.ui.focus.FocusDirectionHolder
import app.ui.focus.FocusResult
import app.ui.focus.FocusUtils
import app.ui.input.KeyEventHolder
import app.ui.input.KeyEventUtils
import app.ui.node.NodeOwners
import app.ui.platform.FocusHostView
import app.ui.salon.PartnerDashboardViewModel
import app.util.callbacks.FocusListenerEntry
import com.lanrevex.app.data.model.Booking
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.update

class BookingActionAdapter(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    val kind: Int,
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), (Any?) -> Any? {

    /**
     * Binds a PartnerDashboardViewModel with arity 1, matching the one-argument invoke. Kinds 5,
     * 6, 7, 8 and 10 get their own method name and JVM signature, and every other kind, including
     * 2 and 3, is described as onRechargeAmountChanged taking a String.
     */
    constructor(viewModel: PartnerDashboardViewModel, kind: Int) : this(
        1,
        viewModel,
        PartnerDashboardViewModel::class.java,
        when (kind) {
            5 -> "onManualUpiRefChanged"
            6 -> "selectWalkInStaff"
            7 -> "onWalkInNameChanged"
            8 -> "openVerificationGate"
            10 -> "startTeaBreak"
            else -> "onRechargeAmountChanged"
        },
        when (kind) {
            5 -> "onManualUpiRefChanged(Ljava/lang/String;)V"
            6 -> "selectWalkInStaff(Ljava/lang/String;)V"
            7 -> "onWalkInNameChanged(Ljava/lang/String;)V"
            8 -> "openVerificationGate(Lcom/lanrevex/app/data/model/Booking;)V"
            10 -> "startTeaBreak(I)V"
            else -> "onRechargeAmountChanged(Ljava/lang/String;)V"
        },
        0,
        kind,
    )

    /**
     * Each branch returns its own kind of value: FocusResult for kinds 0 and 1, Boolean for 13 and
     * the key branch, and Unit for the view-model and listener kinds.
     */
    override fun invoke(arg: Any?): Any? = when (kind) {
        0 -> run {
            val holder = arg as FocusDirectionHolder
            val host = receiver as FocusableHost
            val view = host.view
            // Kind 0 reports HANDLED at once when the view or a descendant already holds focus.
            // Otherwise it measures the focused area in the host view and accepts only if the view
            // is a candidate in the requested direction from that rect.
            if (view.isFocused || view.hasFocus()) {
                FocusResult.HANDLED
            } else {
                val owner = (NodeOwners.requireOwner(host) as FocusHostView).focusOwner
                val hostView = NodeOwners.requireOwner(host) as View
                val dir = FocusUtils.directionOf(holder.kind)
                val rect = focusedRect(owner, hostView, view)
                if (FocusUtils.isCandidate(view, dir, rect)) FocusResult.HANDLED else FocusResult.NOT_HANDLED
            }
        }
        1 -> run {
            val holder = arg as FocusDirectionHolder
            val host = receiver as FocusableHost
            val view = host.view
            // Kind 1 returns HANDLED when the view holds no focus; otherwise focus is moved out
            // from inside it.
            if (!view.hasFocus()) FocusResult.HANDLED else {
                val owner = (NodeOwners.requireOwner(host) as FocusHostView).focusOwner
                val hostView = NodeOwners.requireOwner(host) as View
                if (view is ViewGroup) {
                    val rect = focusedRect(owner, hostView, view)
                    // Fall back to moving focus down when no direction is given
                    val defaultDir = FocusUtils.directionOf(holder.kind) ?: 130
                    val finder = FocusFinder.getInstance()
                    val saved = host.lastFocused
                    // Searching from the remembered lastFocused view keeps the search relative to
                    // that position; without one, the search starts from the focused rect.
                    val target = if (saved != null) finder.findNextFocus(hostView as ViewGroup, saved, defaultDir)
                    else finder.findNextFocusFromRect(hostView as ViewGroup, rect, defaultDir)
                    // Only a target inside the same host gets focus passed on, with the rect as a
                    // hint. Otherwise focus falls back to the host view, and a refusal there
                    // throws IllegalStateException.
                    if (target != null && isSameHost(view, target)) {
                        target.requestFocus(defaultDir, rect)
                        FocusResult.NOT_HANDLED
                    } else {
                        if (!hostView.requestFocus()) error("host view did not take focus")
                        FocusResult.HANDLED
                    }
                } else {
                    // A plain view has no children to search, so focus goes straight to the host
                    // view.
                    if (!hostView.requestFocus()) error("host view did not take focus")
                    FocusResult.HANDLED
                }
            }
        }
        2 -> run {
            // Kind 2 treats the argument as a chosen preset, so the text and the selection both
            // become that amount: 500 gives input "500" and selected 500.
            val amount = (arg as Number).toInt()
            (receiver as PartnerDashboardViewModel).uiState.update { it.copy(rechargeAmountInput = amount.toString(), selectedRechargeAmount = amount) }
        }
        3 -> run {
            val input = arg as String
            val host = receiver as PartnerDashboardViewModel
            // Non-digits are dropped, so "1,000" becomes "1000" and selects the 1000 preset, while
            // "300" keeps the text but clears the selection. An empty or overflowing digit string
            // parses to null and also clears it.
            val digits = input.filter { it.isDigit() }
            val amount = digits.toIntOrNull()
            host.uiState.update { it.copy(rechargeAmountInput = digits, selectedRechargeAmount = if (amount != null && amount in listOf(100, 250, 500, 1000)) amount else null) }
        }
        4 -> run {
            val input = arg as String
            val host = receiver as OnboardingViewModel
            // Phone input keeps at most the first 10 digits and clears any earlier error, so "98
            // 7654-32101" stores "9876543210".
            val filtered = input.filter { it.isDigit() }.take(10)
            host.state.update { s -> s.copy(phoneInput = filtered, error = null) }
        }
        5 -> run {
            val s = arg as String
            val host = receiver as PartnerDashboardViewModel
            host.uiState.update { it.copy(manualUpiRef = s) }
        }
        6 -> run {
            val staffId = arg as String
            val host = receiver as PartnerDashboardViewModel
            val state = host.uiState
            val shopId = state.value.shop?.id
            // Nothing happens while no shop is loaded. The staff id and loading flag are written
            // before loadWalkInStaff is called, so the state already shows loading when the load
            // starts.
            if (shopId != null) {
                state.update { s ->
                    s.copy(walkInStaffId = staffId, walkInStaffLoading = true)
                }
                host.loadWalkInStaff(shopId, staffId)
            }
            Unit
        }
        7 -> run {
            val name = arg as String
            (receiver as PartnerDashboardViewModel).uiState.update { it.copy(walkInName = name) }
        }
        8 -> run {
            val booking = arg as Booking
            (receiver as PartnerDashboardViewModel).uiState.update {
                // Opening the gate resets the code, error and progress, so no values from a
                // previously opened booking carry over.
                it.copy(
                    verificationBooking = booking,
                    verificationCode = "",
                    verificationError = null,
                    verificationInProgress = false,
                )
            }
        }
        9 -> run {
            val input = arg as String
            val host = receiver as OnboardingViewModel
            // OTP input keeps the first 6 digits and clears the error, so "12a3456 7" becomes
            // "123456".
            val filtered = input.filter { it.isDigit() }.take(6)
            host.state.update { s -> s.copy(otpInput = filtered, error = null) }
        }
        10 -> run {
            // The argument may be any Number; it is truncated to Int minutes.
            val mins = (arg as Number).toInt()
            (receiver as PartnerDashboardViewModel).startTeaBreak(mins)
            Unit
        }
        11 -> run {
            val cause = arg as Throwable
            (receiver as CoroutineFailureSink).report(cause)
            Unit
        }
        12 -> run {
            val listener = arg as FocusListenerEntry
            val listeners = (receiver as FocusHostView).endApplyListeners
            // The contains check keeps each listener entry registered at most once.
            if (!listeners.contains(listener)) {
                listeners.add(listener)
            }
            Unit
        }
        13 -> run {
            val holder = arg as FocusDirectionHolder
            val host = receiver as FocusHostView
            when (holder.kind) {
                // Direction kinds 7 and 8 never search and return false.
                7, 8 -> false
                else -> {
                    // Every other kind must map to a direction, or an IllegalStateException is
                    // thrown.
                    val direction = FocusUtils.directionOf(holder.kind) ?: error("Invalid focus direction")
                    var rect: Rect? = null
                    val focusArea = host.focusRectOrNull()
                    if (focusArea != null) rect = focusArea.toAndroidRect()
                    val finder = FocusFinder.getInstance()
                    // With no focus area known, the search starts from the view that currently has
                    // focus; otherwise it starts from that area's rect.
                    val next = if (rect == null) {
                        finder.findNextFocus(host, host.findFocus(), direction)
                    } else {
                        finder.findNextFocusFromRect(host, rect, direction)
                    }
                    // True only when a next view exists and passes the candidate check for the
                    // same direction and rect.
                    next != null && FocusUtils.isCandidate(next, direction, rect)
                }
            }
        }
        else -> run {
            val holder = arg as KeyEventHolder
            val host = receiver as KeyInputHandler
            val event = holder.event
            val action = event.action
            // Only key-down events (action 0) whose character is not a control character can
            // produce text.
            val text = if (action == 0 && !Character.isISOControl(event.unicodeChar)) {
                val deadKeys = host.deadKeyState
                val unicodeChar = event.unicodeChar
                // A flagged character is a dead key: remember it and combine it with the next one
                val codePoint: Int? = if ((unicodeChar and Int.MIN_VALUE) != 0) {
                    // The mask clears the flag bit to keep the accent character, and this event
                    // produces no text.
                    deadKeys.pendingDeadChar = unicodeChar and 0x7fffffff
                    null
                } else {
                    val pending = deadKeys.pendingDeadChar
                    if (pending != null) {
                        deadKeys.pendingDeadChar = null
                        // getDeadChar returns 0 when the pair does not combine. In that case the
                        // plain character is used and the pending accent is dropped.
                        KeyCharacterMap.getDeadChar(pending, unicodeChar).takeIf { it != 0 } ?: unicodeChar
                    } else {
                        unicodeChar
                    }
                }
                if (codePoint != null) {
                    // appendCodePoint turns a character beyond the Basic Multilingual Plane into a
                    // surrogate pair.
                    TextCommit(StringBuilder().appendCodePoint(codePoint).toString(), 1)
                } else null
            } else null
            val owner = host.focusRequest
            val active = host.enabled
            if (text != null) {
                // Typed text is consumed only while the handler is enabled, and committing it also
                // clears the focusRequest value.
                if (!active) false else {
                    host.requestText(listOf(text))
                    owner.value = null
                    true
                }
            } else if (KeyEventUtils.classify(event) != 2) {
                false
            } else {
                val keyCode = host.keyMapper.map(event)
                // A mapped code of 0 means no command, so the event is not consumed.
                if (keyCode == 0) false else {
                    // Commands that change the text are only run while the field is editable
                    val editsText = when (keyCode) {
                        1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17,
                        26, 27, 28, 29, 30, 31, 32, 33, 34, 35, 36, 37, 38, 39, 40, 41, 42, 43 -> false
                        18, 19, 20, 21, 22, 23, 24, 25, 44, 45, 46, 47, 48 -> true
                        else -> throw NullPointerException()
                    }
                    // Non-editing commands run even when disabled; editing commands also need
                    // active.
                    if (!editsText || active) {
                        val h = Ref.BooleanRef()
                        h.element = true
                        // h starts true and is handed to the command block, so the returned value
                        // is whatever the command leaves in it.
                        val block = KeyCommandAction(keyCode, host, h)
                        val resolver = host.ownerFactory.create()
                        val current = host.textState
                        val request = host.inputRequest
                        // The command acts on a transaction built from the current text state, the
                        // input request, a fresh resolver and the focus owner, not on the state
                        // itself.
                        val advancer = FocusTransactionState(current, request, resolver, owner)
                        block.invoke(advancer)
                        // A new state is committed through onStateChanged only when the text or
                        // the selection actually changed.
                        if (advancer.selection != current.selection || advancer.text != current.text) {
                            val committed = current.copy(text = advancer.text, selection = advancer.selection)
                            host.onStateChanged.invoke(committed)
                        }
                        // Any open IME session is flagged for a pending update, even when nothing
                        // changed.
                        host.imeSession?.let { it.pendingUpdate = true }
                        h.element
                    } else false
                }
            }
        }
    }
}
