/*
 * Keeps the partner dashboard's state in one MutableStateFlow of PartnerUiState, and every action
 * rewrites it through copy while repository calls run on Dispatchers.IO inside viewModelScope.
 * loadDashboard fetches the shop, bookings and wallet and hands the bookings to
 * handleBookingNotifications. That method compares confirmed bookings with the knownBookings
 * snapshot to ring, vibrate, post notifications and raise prompts. Wallet sync, recharge orders
 * and payment checks turn repository Results into state fields or PromptState dialogs, whose
 * buttons call back into this model, mostly dismissPrompt. The bookingsSeeded flag ties loading to
 * alerting: a shop switch resets it, so the new shop's first booking list only seeds the snapshot.
 */
package app.ui.salon

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.media.MediaPlayer
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.location.BookingCodes
import app.location.TimeUtils
import app.prompt.PromptDetail
import app.prompt.PromptState
import app.prompt.PromptStyle
import app.recharge.PendingRechargeOrder
import app.repository.ShopRepository
import app.util.DeviceAlerts
import com.lanrevex.app.MainActivity
import com.lanrevex.app.R
import com.lanrevex.app.data.model.Booking
import com.lanrevex.app.data.model.User
import image.scan.SoundCompletionListener
import image.scan.SoundErrorListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import java.util.Locale

/**
 * ViewModel for the partner dashboard.
 *
 * The composable screen only collects state and delegates user actions to the VM.
 */
class PartnerDashboardViewModel(
    val repository: ShopRepository
) : ViewModel() {

    // ── Single source of truth ──────────────────────────────────────────────
    val _uiState = MutableStateFlow(PartnerUiState())
    /**
     * This is the same object as _uiState, so both names see every update and either can be
     * written.
     */
    val uiState: MutableStateFlow<PartnerUiState> = _uiState

    // ── Internal bookkeeping (not UI-facing) ────────────────────────────────
    val knownBookings     = mutableMapOf<String, Booking>()
    /**
     * Holds keys of the form bookingId_STATUS for early-arrival answers already announced. Nothing
     * in this class clears it, so entries last as long as the ViewModel.
     */
    private val shownInviteKeys   = mutableSetOf<String>()
    /**
     * False until the first snapshot is taken. loadDashboard sets it back to false when the shop
     * in state differs from the one being loaded.
     */
    private var  bookingsSeeded   = false
    private var  creditPollingJob: Job? = null
    private var  autoScrollJob:   Job? = null
    /** True while a reload asked for by markLoading or a salon switch is pending or running. */
    var isRefreshing = false
    /** The 1-second ticker and the 6-second booking poll (RefreshSessionCoroutine starts both). */
    var creditJob: Job? = null
    var pollingJob: Job? = null
    /** Jobs waiting on a payment or showing a prompt; cancelled on sign-out. */
    var paymentSubscription: Job? = null
    var promptJob: Job? = null

    // ── Dashboard load ───────────────────────────────────────────────────────

    /** Asks for a reload: the desk screen reloads while the state says it is refreshing. */
    fun markLoading() {
        // isRefreshing is cleared again only by loadDashboard, both on its no-shop return and at
        // its normal end.
        isRefreshing = true
        _uiState.update { it.copy(isLoading = true, isRefreshing = true) }
    }

    /**
     * Loads the shop, its bookings and the wallet. A platform owner also gets every shop for the
     * salon switcher and sees the chosen one (else their own, else the first). Bookings of a newly
     * shown shop only seed the alert snapshot, so they do not ring.
     */
    fun loadDashboard(context: Context, currentUser: User?, refresh: Boolean = false) {
        // Each call starts its own coroutine in viewModelScope, so overlapping reloads both run
        // and the last update to state wins.
        viewModelScope.launch {
            _uiState.update { it.copy(isLoading = true, isRefreshing = refresh) }
            val owner = isAdminUser(currentUser)
            // Only an owner refetches the shop list, with both filters null. Anyone else reuses
            // the list already in state, which may be empty.
            val shops = if (owner) withContext(Dispatchers.IO) { repository.searchShops(null, null) } else _uiState.value.allShops
            // The shop is chosen in this order: the owner's selected shop (ignored for
            // non-owners), then the user's own shopId, then the first listed shop. For example, an
            // owner with no selection and a null shopId gets the first shop's id.
            val shopId = _uiState.value.selectedAdminShopId.takeIf { owner }
                ?: currentUser?.shopId ?: shops.firstOrNull()?.id
            // With no shop to show, loading ends and the shop list is stored, but shop, bookings
            // and wallet keep their previous values.
            if (shopId == null) {
                isRefreshing = false
                _uiState.update { it.copy(isLoading = false, isRefreshing = false, allShops = shops) }
                return@launch
            }
            // The three fetches run one after another. A null shop or wallet falls back to older
            // values in the update below.
            val shop = withContext(Dispatchers.IO) { repository.fetchShop(shopId) }
            val bookings = withContext(Dispatchers.IO) { repository.fetchBookings(shopId) }
            val wallet = withContext(Dispatchers.IO) { repository.fetchWallet(shopId) }
            // The shop still in state is checked before it is replaced, which detects a switch. If
            // state shows shop A and shopId is B, the flag drops and B's bookings only seed the
            // snapshot.
            if (_uiState.value.shop?.id != shopId) bookingsSeeded = false
            // This call is made only while unseeded, so from here it always just records the
            // snapshot. Alerts for later changes come through handleBookingUpdates.
            if (!bookingsSeeded) handleBookingNotifications(context, bookings)
            isRefreshing = false
            // The old shop is kept only when its id matches shopId. A failed fetch right after a
            // switch therefore leaves shop null instead of showing the previous salon.
            _uiState.update {
                it.copy(
                    shop = shop ?: it.shop?.takeIf { old -> old.id == shopId },
                    allShops = shops, bookings = bookings, wallet = wallet ?: it.wallet,
                    isLoading = false, isRefreshing = false, isWalletSyncing = false
                )
            }
        }
    }

    /** The poll's name for handleBookingNotifications. */
    fun handleBookingUpdates(context: Context, bookings: List<Booking>) = handleBookingNotifications(context, bookings)

    /** Auto-sync outcomes and other background faults go to the log rather than to a prompt. */
    fun reportBug(currentUser: User?, title: String, message: String, details: String, context: Context) {
        // Logs at info level under the tag PartnerDesk. Nothing is shown to the user.
        android.util.Log.i("PartnerDesk", "$title: $message ($details; user ${currentUser?.id}, ${context.packageName})")
    }

    // ── Wallet sync ──────────────────────────────────────────────────────────

    fun syncWallet(context: Context, currentUser: User?, isAutoSync: Boolean = false) {
        viewModelScope.launch {
            // Reads localShop rather than shop. When there is none, the call ends before the
            // syncing flag is raised.
            val shopId = _uiState.value.localShop?.id ?: return@launch
            _uiState.update { it.copy(isWalletSyncing = true) }

            // The Result's value is taken as the new wallet balance.
            val result = withContext(Dispatchers.IO) {
                repository.syncShopCredits(shopId)
            }

            // The syncing flag drops before the outcome is examined, so it is cleared after both
            // success and failure.
            _uiState.update { it.copy(isWalletSyncing = false) }

            if (result.isSuccess) {
                val newBalance = result.getOrNull()
                // A success that carries a null balance changes nothing and shows nothing.
                if (newBalance != null) {
                    _uiState.update { state ->
                        state.copy(
                            localShop     = state.localShop?.copy(walletBalance = newBalance),
                            walletManualAmount = ""
                        )
                    }
                    // An auto-sync success is only logged. A manual sync also clears the typed
                    // manual amount and shows a success prompt.
                    if (isAutoSync) {
                        reportBug(currentUser, "System: 🔄 Auto-Synced wallet database credits", "Balance matches ledger.", "Shop: ${_uiState.value.localShop?.name}", context)
                    } else {
                        _uiState.update {
                            it.copy(prompt = PromptState(
                                type        = PromptStyle.SUCCESS,
                                badge       = "WALLET VALUE REFRESHED \uD83C\uDFE6",
                                title       = "Database Synchronized",
                                message     = "Your local shop wallet ledger matches server accounting records exactly.",
                                primaryText = "Close",
                                onPrimary   = ::dismissPrompt
                            ))
                        }
                    }
                }
            } else {
                // Failures split the same way: auto-sync writes the error to the log, and a manual
                // sync shows a warning with the exception message or a default text.
                if (isAutoSync) {
                    reportBug(currentUser, "System: ❌ Credits Sync Failure", result.exceptionOrNull()?.message ?: "Wallet synchronization error", "Shop: ${_uiState.value.localShop?.name}", context)
                } else {
                    _uiState.update {
                        it.copy(prompt = PromptState(
                            type        = PromptStyle.WARNING,
                            badge       = "SYNC ERROR",
                            title       = "Wallet Check Failed",
                            message     = result.exceptionOrNull()?.message
                                ?: "Failed to fetch ledger records from cloud.",
                            primaryText = "Dismiss",
                            onPrimary   = ::dismissPrompt
                        ))
                    }
                }
            }
        }
    }

    // ── Recharge / payment flow ──────────────────────────────────────────────

    fun startPayment(shopId: String, amountStr: String) {
        viewModelScope.launch {
            // The amount must parse as a whole number. "250" goes on, while "250.5" or an empty
            // string does not.
            val amt = amountStr.toIntOrNull()
            // An unparseable amount makes no request. It only stores the raw text as
            // selectedPreset and clears loading.
            if (amt == null) {
                _uiState.update { it.copy(isLoading = false, selectedPreset = amountStr) }
                return@launch
            }
            _uiState.update { it.copy(isLoading = true) }

            val result = withContext(Dispatchers.IO) { repository.createShopOrder(amt, shopId) }

            if (result.isSuccess) {
                // A success with a null order just ends loading and opens nothing.
                val order = result.getOrNull()
                    ?: run { _uiState.update { it.copy(isLoading = false) }; return@launch }

                // The order stays in pendingRechargeOrder until a paid result in
                // handlePaymentResult sets it to null.
                _uiState.update { it.copy(
                    isLoading            = false,
                    pendingRechargeOrder = order,
                    showWalletDialog     = false
                )}
            } else {
                val errMsg = result.exceptionOrNull()?.message ?: "Failed to connect to PhonePe"
                // The error card repeats the amount as typed, the localShop name (empty when
                // absent) and the failure reason.
                _uiState.update { it.copy(
                    isLoading = false,
                    prompt    = PromptState(
                        type        = PromptStyle.ERROR_CARD,
                        badge       = "CHECKOUT ERROR",
                        title       = "Failed",
                        message     = errMsg,
                        details     = listOf(
                            PromptDetail("Amount", "₹$amountStr", true),
                            PromptDetail("Shop",   _uiState.value.localShop?.name ?: ""),
                            PromptDetail("Reason", errMsg, true)
                        ),
                        onPrimary   = ::dismissPrompt,
                        primaryText = "Dismiss"
                    )
                )}
            }
        }
    }

    /**
     * Asks the server whether [order] was paid. On success the invoice is cleared and the
     * wallet is re-synced; otherwise a warning is shown unless [isAutoPoll] is set.
     */
    suspend fun handlePaymentResult(
        context: Context,
        currentUser: User?,
        shopId: String,
        order: PendingRechargeOrder,
        isAutoPoll: Boolean
    ): Boolean {
        // There is no dispatcher switch here, so the status check runs on whatever dispatcher the
        // caller's coroutine uses.
        val verifyResult = repository.checkShopOrderStatus(shopId, order.orderId)

            // A paid order clears pendingRechargeOrder and replaces any current prompt with the
            // credited message.
            if (verifyResult.isPaid) {
                _uiState.update { state ->
                    state.copy(
                        pendingRechargeOrder = null,
                        prompt           = PromptState(
                            type        = PromptStyle.SUCCESS,
                            badge       = "CREDITS SETTLED",
                            title       = "\u20b9${order.amount.toInt()} Credited to Partner Wallet \uD83C\uDF89",
                            message     = "Your salon is active and ready to accept online bookings.",
                            details     = listOfNotNull(
                                verifyResult.newBalance?.let {
                                    // The balance line appears only when the server returned a new
                                    // balance, and it is formatted with two decimals, so 1250
                                    // shows as ₹1250.00.
                                    PromptDetail("New Partner Balance", "\u20b9%.2f".format(it.toDouble()), true)
                                }
                            ),
                            primaryText = "Awesome",
                            onPrimary   = ::dismissPrompt
                        )
                    )
                }
                // Re-sync from server to guarantee consistency
                syncWallet(context, currentUser, showBalanceCelebration = false)
                // Only a paid order returns true. Every other outcome reaches the false below.
                return true
            } else if (!isAutoPoll) {
                // The unpaid warning uses the server's message when there is one, else a default
                // hint. During automatic polling nothing is shown.
                _uiState.update { it.copy(
                    prompt          = PromptState(
                        type        = PromptStyle.WARNING,
                        title       = "Awaiting Bank Confirmation",
                        message     = verifyResult.message ?: "If you finished UPI payment, wait a second and check again.",
                        onPrimary   = ::dismissPrompt,
                        primaryText = "OK"
                    )
                )}
            }
        return false
    }

    // ── Booking notifications ────────────────────────────────────────────────

    /**
     * Compares the latest bookings with the confirmed ones seen last time and alerts the
     * partner about new confirmations, cancellations and early-arrival answers.
     * The first call only records the current bookings.
     */
    fun handleBookingNotifications(context: Context, bookings: List<Booking>) {
        // Only CONFIRMED bookings enter the snapshot, keyed by id. If two share an id, associateBy
        // keeps the later one.
        val confirmed = bookings.filter { it.status == "CONFIRMED" }.associateBy { it.id }
        // Seeding replaces the whole snapshot and returns before any sound, so bookings that
        // already existed never ring.
        if (!bookingsSeeded) {
            knownBookings.clear()
            knownBookings.putAll(confirmed)
            bookingsSeeded = true
            return
        }

        // A booking counts as new when it is confirmed now and absent from the last snapshot. For
        // example, a snapshot of {a} and confirmed bookings {a, b} give [b].
        val newBookings = confirmed.values.filter { !knownBookings.containsKey(it.id) }
        // A call plays one bell and posts at most one notification, for the first new booking
        // only, even when several arrived.
        if (newBookings.isNotEmpty()) {
            DeviceAlerts.playSound(context, R.raw.booking_bell)
            val booking = newBookings.first()
            // A null isWalkIn counts as not a walk-in. Walk-ins still ring but get no vibration or
            // notification.
            if (booking.isWalkIn != true) {
                val shopName = _uiState.value.localShop?.name ?: "Partner Desk"
                DeviceAlerts.vibrate(context)
                // Below API 33 no runtime grant is needed. From 33 on, POST_NOTIFICATIONS must be
                // granted, and 0 is PERMISSION_GRANTED.
                if (Build.VERSION.SDK_INT < 33 ||
                    ContextCompat.checkSelfPermission(context, "android.permission.POST_NOTIFICATIONS") == 0) {
                    val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                    val intent = Intent(context, MainActivity::class.java)
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
                    // The id's hash serves as both the request code and the notification id, so a
                    // repeat for the same booking replaces its earlier notification and
                    // PendingIntent.
                    val pendingIntent = PendingIntent.getActivity(
                        context,
                        booking.id.hashCode(),
                        intent,
                        PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                    )
                    val displayTime = booking.displayTime.ifBlank { booking.time }
                    val serviceName = booking.service?.name ?: "Haircut & Styling"
                    // A blank code falls back to the first six characters of the id, upper-cased
                    // with Locale.ROOT, so id abc123xyz gives ABC123.
                    val bookingCode = booking.bookingCode.ifBlank { booking.id.take(6).uppercase(Locale.ROOT) }
                    val builder = NotificationCompat.Builder(context, "1cut_booking_confirmation")
                        .setSmallIcon(2131361792)
                        .setContentTitle("Chair Locked! \u2702\uFE0F $shopName")
                        .setContentText("Pass #$bookingCode \u2022 $serviceName on ${booking.date} at $displayTime")
                        .setColor(-680437)
                        .setPriority(NotificationCompat.PRIORITY_HIGH)
                        .setAutoCancel(true)
                        .setContentIntent(pendingIntent)
                    manager.notify(booking.id.hashCode(), builder.build())
                }
            }
        }

        // A booking counts as cancelled when it was confirmed last time and is now missing or
        // marked CANCELLED. A booking that moved to any other status is not counted; it simply
        // leaves the snapshot below.
        val cancelled = knownBookings.values.filter { known ->
            val current = bookings.firstOrNull { it.id == known.id }
            current == null || current.status == "CANCELLED"
        }
        // Only the first cancellation is announced. Unlike new bookings, a cancellation always
        // vibrates.
        if (cancelled.isNotEmpty()) {
            val booking = cancelled.first()
            val customerName = booking.customerName.ifBlank { "Customer" }
            val displayTime = booking.displayTime.ifBlank { booking.time }
            // Here a blank code falls back to BookingCodes.shortCode, not to the id prefix used
            // for new bookings.
            val bookingCode = booking.bookingCode.ifBlank { BookingCodes.shortCode(booking) }
            DeviceAlerts.vibrate(context)
            DeviceAlerts.playSound(context, R.raw.cancel_tone)
            if (Build.VERSION.SDK_INT < 33 ||
                ContextCompat.checkSelfPermission(context, "android.permission.POST_NOTIFICATIONS") == 0) {
                val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                val intent = Intent(context, MainActivity::class.java)
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
                // The request code and notification id come from the code string. Two
                // cancellations with the same code therefore share one notification.
                val pendingIntent = PendingIntent.getActivity(
                    context,
                    "cancel_$bookingCode".hashCode(),
                    intent,
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                )
                val builder = NotificationCompat.Builder(context, "1cut_booking_cancellation")
                    .setSmallIcon(2131361792)
                    .setContentTitle("Slot Released #$bookingCode")
                    .setContentText("$customerName's $displayTime slot was cancelled. Chair is free again.")
                    .setColor(-1096636)
                    .setPriority(NotificationCompat.PRIORITY_HIGH)
                    .setAutoCancel(true)
                    .setContentIntent(pendingIntent)
                manager.notify("cancel_$bookingCode".hashCode(), builder.build())
            }
        }

        // The snapshot is replaced after both comparisons, so each change alerts on exactly one
        // call. Cancelled bookings drop out and new ones become known.
        knownBookings.clear()
        knownBookings.putAll(confirmed)

        // Invite answers are scanned across every booking, not only confirmed ones. Each new
        // answer plays a sound, but each prompt overwrites the previous one, so only the last
        // stays on screen.
        for (booking in bookings) {
            val inviteStatus = booking.earlyInviteStatus
            if (inviteStatus == "ACCEPTED" || inviteStatus == "DECLINED") {
                // Each answer is announced only once.
                if (shownInviteKeys.add("${booking.id}_$inviteStatus")) {
                    try {
                        // MediaPlayer.create returns null when the sound cannot be prepared. In
                        // that case nothing plays.
                        val player = MediaPlayer.create(context.applicationContext, R.raw.booking_bell)
                        if (player != null) {
                            player.setOnCompletionListener(SoundCompletionListener())
                            player.setOnErrorListener(SoundErrorListener())
                            player.start()
                        }
                    } catch (e: Exception) {
                        // Sound is best-effort.
                    }
                    // The chair number defaults to 1 when the booking has no staff or no chair
                    // number.
                    if (inviteStatus == "ACCEPTED") {
                        _uiState.update { it.copy(prompt = PromptState(
                            type        = PromptStyle.SUCCESS,
                            badge       = "CLIENT ACCEPTED",
                            title       = "${booking.customerName} Is Coming Early! \uD83D\uDE80",
                            message     = "Confirmed arrival for Pass #${BookingCodes.shortCode(booking)}. Get Chair #" +
                                          "${booking.staff?.chairNumber ?: 1} ready!",
                            primaryText = "Got It",
                            onPrimary   = ::dismissPrompt
                        ))}
                    } else {
                        // Subtracts currentMinutes from TimeUtils.toMinutes of the booking time,
                        // with a floor of 10. A difference of 5 or of -20 becomes 10.
                        val freeMinutes = (TimeUtils.toMinutes(booking.time) - TimeUtils.currentMinutes())
                            .coerceAtLeast(10)
                        _uiState.update {
                            val displayTime = booking.displayTime.ifBlank { booking.time }
                            it.copy(prompt = PromptState(
                                type          = PromptStyle.CHAIR,
                                badge         = "CLIENT KEPT ORIGINAL TIME",
                                title         = "${booking.customerName} Will Come at $displayTime",
                                message       = "You have ~$freeMinutes mins free before your next chair session.",
                                primaryText   = "Take ${minOf(freeMinutes, 30)}-Min Tea Break \u2615",
                                onPrimary     = { setBreakMinutes(freeMinutes) },
                                secondaryText = "Dismiss",
                                onSecondary   = ::dismissPrompt
                            ))
                        }
                    }
                }
            }
        }
    }

    /**
     * Most prompts here use this as their button callback. It clears only prompt and leaves other
     * dialogs open.
     */
    fun dismissPrompt() = _uiState.update { it.copy(prompt = null) }

    // ── QR scanner sheet ─────────────────────────────────────────────────────

    fun clearError() = _uiState.update {
        // Resets every scanner field at once, so the next scan starts from an empty code and no
        // error.
        it.copy(selectedBookingCode = "", scannedBooking = null, verificationError = null, isScanningQr = false)
    }

    // ── Check-in / session start ─────────────────────────────────────────────

    fun checkInBooking(context: Context, currentUser: User?, booking: Booking) {
        viewModelScope.launch {
            _uiState.update { it.copy(isCheckingIn = true) }
            // isCheckingIn is lowered before the outcome is examined, so it clears on failure too.
            val result = withContext(Dispatchers.IO) { repository.checkInBookingDirect(booking.id) }
            _uiState.update { it.copy(isCheckingIn = false) }

            if (result.isSuccess) {
                // The server's copy of the booking replaces the passed one when present.
                val synced = result.getOrNull() ?: booking
                _uiState.update { it.copy(reviewPrompt = synced) }
                // startSession receives this model and the synced booking. The reload that follows
                // launches its own coroutine, so this one does not wait for it.
                startSession(this@PartnerDashboardViewModel, synced, context, currentUser)
                loadDashboard(context, currentUser, false)
            } else {
                val msg = result.exceptionOrNull()?.message ?: "Barber clocking failed"
                _uiState.update { it.copy(prompt = PromptState(
                    type = PromptStyle.WARNING, badge = "CHECKIN_ERROR",
                    title = "Check-in Failed", message = msg,
                    onPrimary = ::dismissPrompt, primaryText = "Dismiss"
                ))}
            }
        }
    }

    // ── Wallet dialog ────────────────────────────────────────────────────────

    fun openWalletDialog() = _uiState.update { it.copy(showWalletDialog = true) }

    // ── Break controls ───────────────────────────────────────────────────────

    /** Sets the break length; anything below one minute counts as one minute. */
    fun setBreakMinutes(minutes: Int) = _uiState.update {
        // Stores seconds and clears breakEndsAt. For example, 0 or -5 gives 60 seconds, and 15
        // gives 900.
        it.copy(breakDurationSecs = minutes.coerceAtLeast(1) * 60, breakEndsAt = null)
    }

    // ── Emergency closure ────────────────────────────────────────────────────

    fun setEmergencyClosure(context: Context, currentUser: User?, closed: Boolean, notice: String) {
        // Reads localShop and does nothing when it is absent.
        val shop = _uiState.value.localShop ?: return
        viewModelScope.launch {
            // The wallet sync that follows runs as an auto-sync, so its outcome only goes to the
            // log.
            repository.setEmergencyClosure(shop, closed, notice)
            syncWallet(context, currentUser, true)
        }
    }

    /** The closure toggle's name: turns today's emergency closure on (with its notice) or off. */
    fun broadcastNotice(context: Context, currentUser: User?, active: Boolean, notice: String = "") {
        // Reads shop, not localShop as setEmergencyClosure does.
        val shop = _uiState.value.shop ?: return
        // toggleEmergencyClosure runs in viewModelScope and receives this model, the shop, the
        // flag, the notice, the user and the context.
        viewModelScope.launch { toggleEmergencyClosure(this@PartnerDashboardViewModel, shop, active, notice, currentUser, context) }
    }

    // ── Walk-in blocker ──────────────────────────────────────────────────────

    /** Loads today's slots of the staff member (else the shop's first) for the walk-in grid. */
    fun loadStaffServices(shopId: String, staffId: String?) {
        viewModelScope.launch {
            val shop = _uiState.value.shop
            // With no staff id given, the shop's first staff member is used.
            val staff = staffId ?: shop?.staff?.firstOrNull()?.id
            // With no staff at all, the result is an empty list and no request is made.
            val slots = if (staff == null) emptyList() else withContext(Dispatchers.IO) {
                // The lookup uses the shop's first service id (an empty string when there is
                // none), today's date and the shop's slot length.
                repository.fetchSlotAvailability(
                    shopId, shop?.services?.firstOrNull()?.id ?: "", staff, TimeUtils.todayDate(), shop?.slotDurationMinutes
                )
            }
            // The loading flag clears whether slots were fetched or skipped.
            _uiState.update { it.copy(walkInSlots = slots, loadingWalkInSlots = false) }
        }
    }

    fun loadWalkInStaff(shopId: String, staffId: String) = loadStaffServices(shopId, staffId)

    fun selectWalkInStaff(staffId: String) {
        val shopId = _uiState.value.shop?.id ?: return
        // The staff id and loading flag are set before the fetch. With no shop in state, nothing
        // changes.
        _uiState.update { it.copy(walkInStaffId = staffId, loadingWalkInSlots = true) }
        loadWalkInStaff(shopId, staffId)
    }

    fun onWalkInNameChanged(name: String) = _uiState.update { it.copy(walkInClientName = name) }

    // ── Pass verification ────────────────────────────────────────────────────

    fun openVerificationGate(booking: Booking) = _uiState.update {
        // Opening resets the PIN, error and scanner flag, so a previous attempt does not carry
        // over.
        it.copy(verifyingBooking = booking, verificationPin = "", verificationError = null, isScanningQr = false)
    }

    /** Closes the pass dialog and forgets what was typed or scanned in it. */
    fun dismissVerification() = _uiState.update {
        it.copy(verifyingBooking = null, verificationPin = "", verificationError = null, isScanningQr = false)
    }

    fun closeVerificationGate() = dismissVerification()

    fun clearVerificationError() = _uiState.update { it.copy(verificationError = null) }

    // ── Wallet recharge ──────────────────────────────────────────────────────

    /** Keeps the digits; a typed amount equal to a preset selects that preset. */
    fun onRechargeAmountChanged(input: String) {
        // Non-digits are dropped, so "₹2,50" becomes "250".
        val digits = input.filter { it.isDigit() }
        // Empty text or more digits than an Int can hold gives null, so no preset is selected.
        val amount = digits.toIntOrNull()
        _uiState.update {
            // For example, 500 selects the 500 preset, while 300 selects none.
            it.copy(rechargeAmountText = digits, selectedQuickAmount = amount?.takeIf { a -> a in listOf(100, 250, 500, 1000) })
        }
    }

    fun onManualUpiRefChanged(ref: String) = _uiState.update { it.copy(manualUpiRef = ref) }

    /**
     * Delegates to handlePaymentResult with isAutoRetry passed as isAutoPoll, so a retry that
     * finds no payment shows nothing.
     */
    suspend fun tryCheckIn(
        context: Context, currentUser: User?, shopId: String, order: PendingRechargeOrder, isAutoRetry: Boolean
    ): Boolean = handlePaymentResult(context, currentUser, shopId, order, isAutoRetry)

    // ── Tea break ────────────────────────────────────────────────────────────

    fun startTeaBreak(minutes: Int) = setBreakMinutes(minutes)

    /**
     * Writes the same break duration as setBreakMinutes, with the same one-minute floor.
     */
    fun setSlotMinutes(minutes: Int) = setBreakMinutes(minutes)

    /** Closes the finished-early dialog and any prompt. */
    fun resetState() = _uiState.update { it.copy(finishedEarlyPrompt = null, prompt = null) }

    companion object {
        @JvmStatic
        fun isAdminUser(user: User?): Boolean =
            user?.role == "ADMIN" ||
            user?.email?.equals("owner@salon-desk.example", ignoreCase = true) == true
    }
}
