package app.ui.salon

import app.prompt.PromptState
import app.recharge.PendingRechargeOrder
import com.lanrevex.app.data.model.BarberShop
import com.lanrevex.app.data.model.Booking
import com.lanrevex.app.data.model.WalletInfo

/**
 * Every field is a val, so changes go through copy(), producing a new instance that compares
 * unequal when any field differs. Nullable fields such as shop, wallet, verifyingBooking and
 * prompt can be absent and must be checked before use.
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
    val walkInSlots: List<String>,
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
)
