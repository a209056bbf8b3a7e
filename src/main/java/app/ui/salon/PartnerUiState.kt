/*
 * Holds the whole partner screen's state as one immutable value: shop and booking data, a clock
 * tick and timers, and how far the walk-in, verification, wallet and prompt flows have got. Every
 * change is a copy. The hand-written copy takes both the stored field names and a set of other
 * names, and folds each chain of names into one constructor argument. The extra getters read the
 * stored fields back, so a value written under any name is seen under all of them. The no-argument
 * constructor builds the empty starting state.
 */
package app.ui.salon

import app.prompt.PromptState
import app.recharge.PendingRechargeOrder
import com.lanrevex.app.data.model.BarberShop
import com.lanrevex.app.data.model.Booking
import com.lanrevex.app.data.model.SlotAvailability
import com.lanrevex.app.data.model.WalletInfo

/**
 * The no-argument constructor and copy's constructor call both fill every field by position, so
 * adding, removing or reordering a field means changing both argument lists the same way. Many
 * neighbouring fields are Booleans, so a misplaced argument still compiles. The ten trailing
 * fields have defaults, which lets the no-argument constructor list only the first thirty-two.
 */
data class PartnerUiState(
    val shop: BarberShop?,
    val allShops: List<BarberShop>,
    val selectedAdminShopId: String?,
    val bookings: List<Booking>,
    val wallet: WalletInfo?,
    val isLoading: Boolean,
    val isRefreshing: Boolean,
    val tickNowMs: Long,
    val activeTimers: Map<String, Long>,
    val breakModeRemainingSecs: Int,
    val showWalkInDialog: Boolean,
    val walkInStaffId: String?,
    val walkInSlots: List<SlotAvailability>,
    val loadingWalkInSlots: Boolean,
    val walkInClientName: String,
    val walkInBlocking: Boolean,
    val verifyingBooking: Booking?,
    val verificationPin: String,
    val verificationError: String?,
    val isScanningQr: Boolean,
    val finishedEarlyPrompt: FinishedEarlyPrompt?,
    val showWalletDialog: Boolean,
    val rechargeAmountText: String,
    val selectedQuickAmount: Int?,
    val isRecharging: Boolean,
    val pendingRechargeOrder: PendingRechargeOrder?,
    val isCheckingBank: Boolean,
    val manualUpiRef: String,
    val isSavingShop: Boolean,
    val isVerifyingGps: Boolean,
    val isSavingService: Boolean,
    val prompt: PromptState?
    // Fields the actions keep beside the ones above; each has a default.
    , val isWalletSyncing: Boolean = false,
    val isCheckingIn: Boolean = false,
    val reviewPrompt: Booking? = null,
    val selectedTab: Int = 0,
    val queueCount: Int = 0,
    val selectedBookingCode: String = "",
    val scannedBooking: Booking? = null,
    val pendingAmountCheck: PendingRechargeOrder? = null,
    val lastNotice: String = "",
    val breakEndsAt: Long? = null,
)
{
    /** The state before anything is loaded: no shop, no bookings, nothing open. */
    constructor() : this(
        null, emptyList(), null, emptyList(), null, false, false, System.currentTimeMillis(), emptyMap(), 0,
        false, null, emptyList(), false, "", false, null, "", null, false, null, false, "", null, false,
        null, false, "", false, false, false, null
    )

    // Other names the actions and screens use for the fields above.
    val localShop: BarberShop? get() = shop
    // In copy, shops defaults to allShops and is the value the constructor gets, so copy(allShops
    // = a, shops = b) stores b.
    val shops: List<BarberShop> get() = allShops
    // In copy, selectedShopId is the value stored as selectedAdminShopId, and it falls back to
    // that argument when not passed.
    val selectedShopId: String? get() = selectedAdminShopId
    val walletInfo: WalletInfo? get() = wallet
    // Returns the same String-to-Long map as activeTimers. In copy, knownBookings is what gets
    // stored and defaults to activeTimers.
    val knownBookings: Map<String, Long> get() = activeTimers
    // In copy, slots defaults to walkInServices, which defaults to walkInSlots. Only slots reaches
    // the constructor, so when all three are passed, slots wins.
    val walkInServices: List<SlotAvailability> get() = walkInSlots
    val slots: List<SlotAvailability> get() = walkInSlots
    val showWalkInModal: Boolean get() = showWalkInDialog
    // Three names share loadingWalkInSlots. Worked through copy: copy(loadingWalkInSlots = true,
    // isLoadingSlots = false) gives isWalkInLoading true, isLoadingSlots false, walkInStaffLoading
    // false, and stores false.
    val isWalkInLoading: Boolean get() = loadingWalkInSlots
    val isLoadingSlots: Boolean get() = loadingWalkInSlots
    val walkInStaffLoading: Boolean get() = loadingWalkInSlots
    // In copy the chain runs walkInClientName, then walkInCustomerName, then walkInName, then
    // clientNameInput. Only clientNameInput is stored, so the last name passed in that chain wins.
    val walkInCustomerName: String get() = walkInClientName
    val walkInName: String get() = walkInClientName
    val clientNameInput: String get() = walkInClientName
    // Both staff-id names return walkInStaffId. In copy, selectedStaffId defaults to
    // editingVariationStaffId and is the one stored.
    val editingVariationStaffId: String? get() = walkInStaffId
    val selectedStaffId: String? get() = walkInStaffId
    val isBlockingSlot: Boolean get() = walkInBlocking
    // In copy, verificationCode defaults to verificationPin and verifyPin to verificationCode.
    // Only verifyPin is stored.
    val verificationBooking: Booking? get() = verifyingBooking
    val verificationCode: String get() = verificationPin
    val verifyPin: String get() = verificationPin
    val verifyError: String? get() = verificationError
    // Both names return isScanningQr. In copy, isVerifying defaults to verificationInProgress and
    // is the value stored.
    val verificationInProgress: Boolean get() = isScanningQr
    val isVerifying: Boolean get() = isScanningQr
    val finishedEarlyBooking: FinishedEarlyPrompt? get() = finishedEarlyPrompt
    // Both break names return breakModeRemainingSecs. In copy, breakDurationSecs defaults to
    // teaBreakSecondsLeft and is the value stored.
    val teaBreakSecondsLeft: Int get() = breakModeRemainingSecs
    val breakDurationSecs: Int get() = breakModeRemainingSecs
    // In copy the recharge text passes through rechargeAmountInput and topUpAmountInput to
    // walletManualAmount, which is the only one stored.
    val rechargeAmountInput: String get() = rechargeAmountText
    val topUpAmountInput: String get() = rechargeAmountText
    val walletManualAmount: String get() = rechargeAmountText
    val selectedRechargeAmount: Int? get() = selectedQuickAmount
    // Text form of selectedQuickAmount, or an empty string when it is null. Copy stores
    // selectedPreset.toIntOrNull(), so 200 goes out as "200" and comes back as 200. A preset of ""
    // or non-digits stores null, even when selectedQuickAmount is also passed.
    val selectedPreset: String get() = selectedQuickAmount?.toString() ?: ""
    val utrInput: String get() = manualUpiRef
    // In copy, pendingTopUp defaults to pendingRecharge, which defaults to pendingRechargeOrder.
    // Only pendingTopUp is stored.
    val pendingRecharge: PendingRechargeOrder? get() = pendingRechargeOrder
    val pendingTopUp: PendingRechargeOrder? get() = pendingRechargeOrder
    // In copy, isCreatingPaymentLink is stored as isRecharging, and isVerifyingTopUp as
    // isCheckingBank.
    val isCreatingPaymentLink: Boolean get() = isRecharging
    val isVerifyingTopUp: Boolean get() = isCheckingBank
    // Three names return prompt. In copy, the chain runs activePrompt, promptState, error, and
    // error is the one stored. So copy(prompt = p, error = null) clears the prompt.
    val activePrompt: PromptState? get() = prompt
    val promptState: PromptState? get() = prompt
    val error: PromptState? get() = prompt
    // In copy, isSyncing defaults to isWalletSyncing and is the value stored.
    val isSyncing: Boolean get() = isWalletSyncing
    // In copy, showDialog sits among the trailing fields and defaults to the showWalletDialog
    // argument. The constructor receives showDialog, so it wins over showWalletDialog.
    val showDialog: Boolean get() = showWalletDialog

    /**
     * copy() that also takes the other names. Each other name defaults to the one before it, so
     * whichever the caller passes wins.
     */
    fun copy(
        shop: BarberShop? = this.shop, allShops: List<BarberShop> = this.allShops,
        selectedAdminShopId: String? = this.selectedAdminShopId, bookings: List<Booking> = this.bookings,
        wallet: WalletInfo? = this.wallet, isLoading: Boolean = this.isLoading, isRefreshing: Boolean = this.isRefreshing,
        tickNowMs: Long = this.tickNowMs, activeTimers: Map<String, Long> = this.activeTimers,
        breakModeRemainingSecs: Int = this.breakModeRemainingSecs, showWalkInDialog: Boolean = this.showWalkInDialog,
        walkInStaffId: String? = this.walkInStaffId, walkInSlots: List<SlotAvailability> = this.walkInSlots,
        loadingWalkInSlots: Boolean = this.loadingWalkInSlots, walkInClientName: String = this.walkInClientName,
        walkInBlocking: Boolean = this.walkInBlocking, verifyingBooking: Booking? = this.verifyingBooking,
        verificationPin: String = this.verificationPin, verificationError: String? = this.verificationError,
        isScanningQr: Boolean = this.isScanningQr, finishedEarlyPrompt: FinishedEarlyPrompt? = this.finishedEarlyPrompt,
        showWalletDialog: Boolean = this.showWalletDialog, rechargeAmountText: String = this.rechargeAmountText,
        selectedQuickAmount: Int? = this.selectedQuickAmount, isRecharging: Boolean = this.isRecharging,
        pendingRechargeOrder: PendingRechargeOrder? = this.pendingRechargeOrder, isCheckingBank: Boolean = this.isCheckingBank,
        manualUpiRef: String = this.manualUpiRef, isSavingShop: Boolean = this.isSavingShop,
        isVerifyingGps: Boolean = this.isVerifyingGps, isSavingService: Boolean = this.isSavingService,
        prompt: PromptState? = this.prompt, isWalletSyncing: Boolean = this.isWalletSyncing,
        isCheckingIn: Boolean = this.isCheckingIn, reviewPrompt: Booking? = this.reviewPrompt,
        selectedTab: Int = this.selectedTab, showDialog: Boolean = showWalletDialog, queueCount: Int = this.queueCount,
        selectedBookingCode: String = this.selectedBookingCode, scannedBooking: Booking? = this.scannedBooking,
        pendingAmountCheck: PendingRechargeOrder? = this.pendingAmountCheck, lastNotice: String = this.lastNotice,
        breakEndsAt: Long? = this.breakEndsAt,
        localShop: BarberShop? = shop, shops: List<BarberShop> = allShops, selectedShopId: String? = selectedAdminShopId,
        walletInfo: WalletInfo? = wallet, knownBookings: Map<String, Long> = activeTimers,
        walkInServices: List<SlotAvailability> = walkInSlots, slots: List<SlotAvailability> = walkInServices,
        showWalkInModal: Boolean = showWalkInDialog, isWalkInLoading: Boolean = loadingWalkInSlots,
        isLoadingSlots: Boolean = isWalkInLoading, walkInStaffLoading: Boolean = isLoadingSlots,
        walkInCustomerName: String = walkInClientName, walkInName: String = walkInCustomerName,
        clientNameInput: String = walkInName, editingVariationStaffId: String? = walkInStaffId,
        selectedStaffId: String? = editingVariationStaffId, isBlockingSlot: Boolean = walkInBlocking,
        verificationBooking: Booking? = verifyingBooking, verificationCode: String = verificationPin,
        verifyPin: String = verificationCode, verifyError: String? = verificationError,
        verificationInProgress: Boolean = isScanningQr, isVerifying: Boolean = verificationInProgress,
        finishedEarlyBooking: FinishedEarlyPrompt? = finishedEarlyPrompt,
        teaBreakSecondsLeft: Int = breakModeRemainingSecs, breakDurationSecs: Int = teaBreakSecondsLeft,
        rechargeAmountInput: String = rechargeAmountText, topUpAmountInput: String = rechargeAmountInput,
        walletManualAmount: String = topUpAmountInput, selectedRechargeAmount: Int? = selectedQuickAmount,
        selectedPreset: String = selectedRechargeAmount?.toString() ?: "", utrInput: String = manualUpiRef,
        pendingRecharge: PendingRechargeOrder? = pendingRechargeOrder, pendingTopUp: PendingRechargeOrder? = pendingRecharge,
        isCreatingPaymentLink: Boolean = isRecharging, isVerifyingTopUp: Boolean = isCheckingBank,
        activePrompt: PromptState? = prompt, promptState: PromptState? = activePrompt, error: PromptState? = promptState,
        isSyncing: Boolean = isWalletSyncing,
    ): PartnerUiState = PartnerUiState(
        localShop, shops, selectedShopId, bookings, walletInfo, isLoading, isRefreshing, tickNowMs, knownBookings,
        breakDurationSecs, showWalkInModal, selectedStaffId, slots, walkInStaffLoading, clientNameInput, isBlockingSlot,
        verificationBooking, verifyPin, verifyError, isVerifying, finishedEarlyBooking, showDialog,
        walletManualAmount, selectedPreset.toIntOrNull(), isCreatingPaymentLink, pendingTopUp, isVerifyingTopUp,
        utrInput, isSavingShop, isVerifyingGps, isSavingService, error, isSyncing, isCheckingIn, reviewPrompt,
        selectedTab, queueCount, selectedBookingCode, scannedBooking, pendingAmountCheck, lastNotice,
        breakEndsAt
    )
}
