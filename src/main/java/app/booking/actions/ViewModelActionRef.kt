/*
 * Bound zero-argument function reference whose invoke dispatches on a stored index to one of
 * fifteen actions. Indices 0 to 8 act on a PartnerDashboardViewModel, several by clearing or
 * resetting a field of its UI state; 9 and 10 drive phone verification on an OnboardingViewModel;
 * 11 and 12 call an OnBackPressedDispatcher; 13 flushes queued focus invalidations and 14 clears
 * owner focus. The receiver is cast inside each branch, so a receiver that does not match its
 * index throws ClassCastException on invoke. Any index outside 0 to 14 falls back to
 * dismissPrompt.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.booking.actions

import androidx.compose.ui.focus.FocusInvalidationManager
import androidx.compose.ui.focus.FocusOwnerImpl
import androidx.compose.ui.focus.FocusStateImpl
import androidx.compose.ui.focus.FocusTargetNode
import androidx.compose.ui.focus.getFocusState
import androidx.compose.ui.focus.refreshFocusEventNodes
import androidx.compose.ui.node.Nodes
import androidx.compose.ui.node.visitSelfAndChildren
import androidx.activity.OnBackPressedDispatcher
import androidx.lifecycle.viewModelScope
import app.booking.OnboardingViewModel
import app.booking.VerifyOtpCoroutine
import app.ui.salon.PartnerDashboardViewModel
import app.util.callbacks.DigitsTruncator
import kotlin.jvm.internal.FunctionReference
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

// Bound no-argument function reference; the stored index selects the action run on the
// receiver. Every action returns Unit.
class ViewModelActionRef : FunctionReference, () -> Any? {
    /**
     * Chooses the branch in invoke and, through the first constructor, the reported name.
     */
    val index: Int

    /**
     * The signature is the name plus ()V, a no-argument method returning void; index 2, for
     * example, reports cancelPendingRecharge, matching its clearing of pendingRecharge.
     */
    constructor(target: PartnerDashboardViewModel, index: Int) : super(0, target, PartnerDashboardViewModel::class.java, nameOf(index), "${nameOf(index)}()V", 0) {
        this.index = index
    }

    /**
     * Lets callers whose receiver is not the dashboard view model, such as the onboarding or focus
     * classes, pass their own owner, name and signature.
     */
    constructor(
        arity: Int,
        receiver: Any?,
        owner: Class<*>,
        name: String,
        signature: String,
        flags: Int,
        index: Int,
    ) : super(arity, receiver, owner, name, signature, flags) {
        this.index = index
    }

    override fun invoke(): Any? {
        when (index) {
            0 -> (receiver as PartnerDashboardViewModel).markLoading()
            1 -> (receiver as PartnerDashboardViewModel).uiState.update { it.copy(showDialog = false) }
            2 -> (receiver as PartnerDashboardViewModel).uiState.update { it.copy(pendingRecharge = null) }
            3 -> {
                val viewModel = receiver as PartnerDashboardViewModel
                val shop = viewModel.uiState.value.shop
                // With no shop loaded the modal stays closed and nothing is fetched.
                if (shop != null) {
                    // Preselect the first staff member and start loading their services.
                    val staffId = shop.staff.firstOrNull()?.id
                    viewModel.uiState.update {
                        it.copy(
                            showWalkInModal = true,
                            walkInStaffId = staffId,
                            walkInServices = emptyList(),
                            isWalkInLoading = true,
                            walkInCustomerName = "",
                        )
                    }
                    // isWalkInLoading is set before this call, so the modal opens in a loading
                    // state; staffId is null when the shop has no staff.
                    viewModel.loadStaffServices(shop.id, staffId)
                }
            }
            4 -> (receiver as PartnerDashboardViewModel).uiState.update { it.copy(showWalkInModal = false) }
            5 -> (receiver as PartnerDashboardViewModel).closeVerificationGate()
            6 -> (receiver as PartnerDashboardViewModel).uiState.update { it.copy(finishedEarlyBooking = null) }
            7 -> (receiver as PartnerDashboardViewModel).uiState.update { it.copy(teaBreakSecondsLeft = 0) }
            8 -> (receiver as PartnerDashboardViewModel).dismissPrompt()
            9 -> {
                val viewModel = receiver as OnboardingViewModel
                val state = viewModel.uiState
                // If truncate returns 9876543210 unchanged, the number sent on becomes
                // +919876543210.
                val phone = "+91" + DigitsTruncator.truncate(state.value.phone)
                val code = state.value.code.trim()
                // Length is checked after trimming, so "12345 " is rejected, while any six or more
                // characters, digits or not, go on to verification.
                if (code.length < 6) {
                    state.update { it.copy(error = "Please enter the 6-digit verification code received via SMS.") }
                } else {
                    // Launched in viewModelScope, so the verification is cancelled if the view
                    // model is cleared.
                    viewModel.viewModelScope.launch(block = VerifyOtpCoroutine(viewModel, code, phone, null))
                }
            }
            10 -> {
                val viewModel = receiver as OnboardingViewModel
                val phoneAuth = viewModel.phoneAuth
                // Clearing the verification id and resend token together with otpSent means the
                // next attempt must request a new code.
                phoneAuth.verificationId = null
                phoneAuth.resendToken = null
                viewModel.uiState.update { it.copy(code = "", otpSent = false, statusMessage = null, error = null) }
            }
            11, 12 -> (receiver as OnBackPressedDispatcher).e()
            13 -> {
                // Three passes run in a fixed order: properties nodes add their focus targets to
                // the target set, event nodes either defer to a queued target or receive an event
                // directly, then each queued target recomputes its state.
                val manager = receiver as FocusInvalidationManager
                // Collect the focus targets under every invalidated properties node.
                manager.focusPropertiesNodes.forEach { propertiesNode ->
                    if (propertiesNode.node.isAttached) {
                        propertiesNode.visitSelfAndChildren(Nodes.FocusTarget) { manager.focusTargetNodes.add(it) }
                    }
                }
                manager.focusPropertiesNodes.clear()
                // Event nodes whose targets are already queued get their event from the target pass below.
                manager.focusEventNodes.forEach { eventNode ->
                    if (!eventNode.node.isAttached) {
                        eventNode.onFocusEvent(FocusStateImpl.Inactive)
                    } else {
                        // requiresUpdate stays true only if no target below is already queued;
                        // aggregated turns true on the second target seen, so an event node over
                        // two targets uses its combined state instead of one target's.
                        var requiresUpdate = true
                        var aggregated = false
                        var focusTarget: FocusTargetNode? = null
                        eventNode.visitSelfAndChildren(Nodes.FocusTarget) {
                            if (focusTarget != null) {
                                aggregated = true
                            }
                            if (manager.focusTargetNodes.contains(it)) {
                                manager.focusTargetsWithInvalidatedFocusEvents.add(it)
                                requiresUpdate = false
                            }
                            focusTarget = it
                        }
                        if (requiresUpdate) {
                            eventNode.onFocusEvent(
                                if (aggregated) eventNode.getFocusState() else focusTarget?.focusState ?: FocusStateImpl.Inactive,
                            )
                        }
                    }
                }
                manager.focusEventNodes.clear()
                manager.focusTargetNodes.forEach { target ->
                    if (target.isAttached) {
                        val previousState = target.focusState
                        target.invalidateFocus()
                        // Event nodes are refreshed only when the target's state changed or an
                        // event node deferred to it in the pass above.
                        if (previousState != target.focusState || manager.focusTargetsWithInvalidatedFocusEvents.contains(target)) {
                            target.refreshFocusEventNodes()
                        }
                    }
                }
                manager.focusTargetNodes.clear()
                manager.focusTargetsWithInvalidatedFocusEvents.clear()
                manager.invalidateOwnerFocusState()
                // These checks throw IllegalStateException if anything from the passes above or
                // invalidateOwnerFocusState queued new nodes after the sets were cleared.
                check(manager.focusPropertiesNodes.isEmpty()) { "Unprocessed FocusProperties nodes" }
                check(manager.focusEventNodes.isEmpty()) { "Unprocessed FocusEvent nodes" }
                check(manager.focusTargetNodes.isEmpty()) { "Unprocessed FocusTarget nodes" }
            }
            14 -> {
                val owner = receiver as FocusOwnerImpl
                // The owner clears its own focus only when the root focus node reports Inactive.
                if (owner.rootFocusNode.focusState == FocusStateImpl.Inactive) {
                    owner.onClearFocusForOwner()
                }
            }
            else -> (receiver as PartnerDashboardViewModel).dismissPrompt()
        }
        return Unit
    }

    private companion object {
        /**
         * Used only by the first constructor; every index from 9 upward, like index 2, maps to
         * cancelPendingRecharge.
         */
        fun nameOf(index: Int): String =
            when (index) {
                0 -> "markLoading"
                1 -> "closeDialog"
                3 -> "openWalkInModal"
                4 -> "closeWalkInModal"
                5 -> "closeVerificationGate"
                6 -> "dismissFinishedEarlyModal"
                7 -> "endTeaBreak"
                8 -> "dismissPrompt"
                else -> "cancelPendingRecharge"
            }
    }
}
