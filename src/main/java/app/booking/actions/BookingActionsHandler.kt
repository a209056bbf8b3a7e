/*
 * Routes single-argument dashboard actions by kind. Kinds 0, 1, 3, 5 and 6 launch service,
 * location, slot-blocking, cancel and complete coroutines in the partner view model's scope. Kind
 * 2 switches the selected shop and resyncs the wallet, kind 4 checks a typed check-in PIN, and any
 * other kind builds a DisposeAction from the stored states. The public constructors fill the
 * shared first and second slots differently, so the view model and context getters are only valid
 * for kinds built by the four-argument constructor.
 */
package app.booking.actions

import android.content.Context
import androidx.compose.runtime.State
import androidx.lifecycle.viewModelScope
import com.lanrevex.app.data.model.Booking
import com.lanrevex.app.data.model.SlotAvailability
import app.booking.AuthUiState
import app.location.BookingCodes
import app.ui.effects.DisposeAction
import app.ui.salon.BlockTimeSlotCoroutine
import app.ui.salon.CancelBookingAction
import app.ui.salon.CompleteBookingAction
import app.ui.salon.PartnerDashboardViewModel
import app.ui.salon.ServiceActionCoroutine
import app.ui.salon.VerifyLocationJob
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * first and second are untyped slots cast lazily by the getters below; invoke returns Unit except
 * in the DisposeAction branch.
 */
class BookingActionsHandler private constructor(
    val kind: Int,
    val authState: State<*>,
    val first: Any,
    val second: Any
) : (Any?) -> Any {

    constructor(
        partnerViewModel: PartnerDashboardViewModel,
        context: Context,
        authState: State<AuthUiState>,
        kind: Int
    ) : this(kind, authState, partnerViewModel, context)

    // Disposable effect over three states.
    constructor(first: State<*>, second: State<*>, third: State<*>) : this(7, first, second, third)

    private val partnerViewModel: PartnerDashboardViewModel
        get() = first as PartnerDashboardViewModel

    private val context: Context
        get() = second as Context

    /**
     * Reads the auth state on each call, so every action uses the user signed in at that moment,
     * which may be null.
     */
    private fun currentUser() = (authState.value as AuthUiState).user

    override fun invoke(arg1: Any?): Any {
        when (kind) {
            0 -> {
                val str = arg1 as String
                val user = currentUser()
                val vm = partnerViewModel
                val ctx = context
                val shopId = vm.uiState.value.shop?.id
                if (shopId != null) {
                    vm.viewModelScope.launch {
                        ServiceActionCoroutine(vm, str, shopId, ctx, user)
                    }
                }
            }
            1 -> {
                @Suppress("UNCHECKED_CAST")
                val onFix = arg1 as (android.location.Location?) -> Unit
                val user = currentUser()
                val vm = partnerViewModel
                val ctx = context
                val shop = vm.uiState.value.shop
                if (shop != null) {
                    vm.viewModelScope.launch {
                        VerifyLocationJob(vm, ctx, shop, onFix, user)
                    }
                }
            }
            2 -> {
                val shopId = arg1 as String
                val user = currentUser()
                val vm = partnerViewModel
                val ctx = context
                // The reset happens before syncWallet, so the forced sync starts with no bookings
                // remembered from the previously selected shop.
                vm.isRefreshing = false
                vm.knownBookings.clear()
                vm.uiState.update { it.copy(selectedShopId = shopId, isSyncing = true) }
                vm.syncWallet(ctx, user, true)
            }
            3 -> {
                val availability = arg1 as SlotAvailability
                val user = currentUser()
                val vm = partnerViewModel
                val ctx = context
                val uiState = vm.uiState
                val shop = uiState.value.shop ?: return Unit
                // Staff falls back from the staff being edited to the shop's first staff member;
                // with neither, nothing is blocked.
                val staff = uiState.value.editingVariationStaffId ?: shop.staff.firstOrNull()?.id ?: return Unit
                // A blank name becomes the walk-in label.
                val clientName = uiState.value.clientNameInput.trim()
                    .takeIf { g -> g.isNotBlank() } ?: "Walk-In Counter Client"
                vm.viewModelScope.launch {
                    // The returned object is invoked with the launched scope; a null user ends the
                    // coroutine before anything is built.
                    BlockTimeSlotCoroutine(vm, shop, staff, availability, clientName, ctx, user ?: return@launch)(this)
                }
            }
            4 -> {
                val str = arg1 as String
                val user = currentUser()
                val vm = partnerViewModel
                val ctx = context
                // Keeps at most four digits: "12-3a45" becomes "1234", which is then checked at
                // once.
                val filtered = str.filter { ch -> ch.isDigit() }.take(4)
                val current = vm.uiState
                // Without a booking under verification, the typed text is dropped and the PIN
                // field is not updated.
                val verBooking = current.value.verifyingBooking ?: return Unit
                current.update { it.copy(verificationPin = filtered, verificationError = null) }
                if (filtered.length == 4) {
                    // The error only appears once four digits are entered.
                    if (BookingCodes.matches(filtered, verBooking)) {
                        vm.dismissVerification()
                        vm.checkInBooking(ctx, user, verBooking)
                    } else {
                        current.update { it.copy(verificationError = "Invalid 4-digit PIN. Ask client to check their Digital Pass.") }
                    }
                }
            }
            5 -> {
                val booking = arg1 as Booking
                val user = currentUser()
                val vm = partnerViewModel
                val ctx = context
                vm.viewModelScope.launch {
                    // A null user ends the launched coroutine without cancelling; the same holds
                    // for completing in kind 6.
                    CancelBookingAction(vm, booking, ctx, user ?: return@launch)()
                }
            }
            6 -> {
                val booking = arg1 as Booking
                val user = currentUser()
                val vm = partnerViewModel
                val ctx = context
                vm.viewModelScope.launch {
                    CompleteBookingAction(vm, booking, ctx, user ?: return@launch)()
                }
            }
            else -> {
                // Reached through the three-state constructor, where authState, first and second
                // hold the first, second and third states.
                return DisposeAction(authState, first, second, 1)
            }
        }
        return Unit
    }
}
