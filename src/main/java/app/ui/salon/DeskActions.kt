package app.ui.salon

import android.content.Context
import android.content.Intent
import android.location.Location
import android.net.Uri
import app.location.LocationFetcher
import app.location.TimeUtils
import app.prompt.PromptState
import app.prompt.PromptStyle
import app.recharge.PendingRechargeOrder
import app.repository.PartnerTopupResult
import app.repository.ShopRepository
import app.repository.topUp
import com.lanrevex.app.data.model.BarberShop
import com.lanrevex.app.data.model.Booking
import com.lanrevex.app.data.model.User
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext

// The desk's action coroutines under the names their handlers call; each runs the job's body.

/** Publishes a new service (AddServiceHandler). */
internal suspend fun AddServiceCoroutine(
    viewModel: PartnerDashboardViewModel, imageUrls: List<String>, shop: BarberShop, name: String, description: String,
    price: Double, durationMinutes: Int, category: String, onAdded: () -> Unit, context: Context, user: User?,
) = addServiceCoroutine(viewModel, imageUrls, shop, name, description, price, durationMinutes, category, onAdded, context, user)

/**
 * Saves the shop details form (ShopUpdateHandler). SaveShopDetailsJob holds the body; its
 * parameters line up with these by position.
 */
internal suspend fun saveShopDetails(
    viewModel: PartnerDashboardViewModel, shop: BarberShop, name: String, tagline: String, address: String,
    area: String, city: String, cover: String, images: List<String>, latitude: Double?, longitude: Double?,
    workingHours: List<*>?, onSaved: () -> Unit, context: Context, user: User?,
) = coroutineScope {
    @Suppress("UNCHECKED_CAST")
    SaveShopDetailsJob(
        viewModel, shop, name, tagline, address, area, city, cover, images, latitude, longitude,
        (workingHours ?: shop.workingHours) as List<String>, onSaved, context, user,
    ).invoke(this)
}

/** Switches one service between live and hidden, then shows the shop's updated menu. */
internal suspend fun ServiceActionCoroutine(
    viewModel: PartnerDashboardViewModel, serviceId: String, shopId: String, context: Context, user: User?,
) {
    val result = withContext(Dispatchers.IO) { viewModel.repository.toggleService(shopId, serviceId) }
    val service = result.service
    if (result.success && service != null) {
        viewModel.uiState.update { state ->
            state.copy(shop = state.shop?.let { shop -> shop.copy(services = shop.services.map { if (it.id == service.id) service else it }) })
        }
    } else {
        viewModel.uiState.update {
            it.copy(prompt = PromptState(type = PromptStyle.ERROR, title = "Action Failed", message = result.error ?: "Could not update this service.", primaryText = "OK", onPrimary = viewModel::dismissPrompt))
        }
    }
}

/**
 * Verifies the salon's location on site: the device's fix goes to the server, which marks the
 * shop verified. onFix receives the fix (null when there is none) so the form can show it.
 */
internal suspend fun VerifyLocationJob(
    viewModel: PartnerDashboardViewModel, context: Context, shop: BarberShop, onFix: (Location?) -> Unit, user: User?,
) {
    viewModel.uiState.update { it.copy(isVerifyingGps = true) }
    val fix = LocationFetcher.fetchLocation(context)
    onFix(fix?.let { Location("gps").apply { latitude = it.latitude; longitude = it.longitude; it.accuracyMeters?.let { m -> accuracy = m.toFloat() } } })
    if (fix == null) {
        viewModel.uiState.update {
            it.copy(isVerifyingGps = false, prompt = PromptState(type = PromptStyle.WARNING, title = "Location Unavailable", message = "Turn on location and allow access, then verify again at the salon.", primaryText = "OK", onPrimary = viewModel::dismissPrompt))
        }
        return
    }
    val result = withContext(Dispatchers.IO) { viewModel.repository.verifyLocation(shop.id, fix.latitude, fix.longitude, fix.accuracyMeters) }
    viewModel.uiState.update {
        if (result.success) {
            it.copy(
                isVerifyingGps = false, shop = result.shop ?: it.shop,
                prompt = PromptState(type = PromptStyle.SUCCESS, badge = "LOCATION VERIFIED", title = "On-Site GPS Verified ✅", message = "Customers now see your verified salon pin.", primaryText = "Great", onPrimary = viewModel::dismissPrompt),
            )
        } else {
            it.copy(isVerifyingGps = false, prompt = PromptState(type = PromptStyle.ERROR, title = "GPS Verification Failed", message = result.error ?: "Could not verify the salon location.", primaryText = "OK", onPrimary = viewModel::dismissPrompt))
        }
    }
    viewModel.syncWallet(context, user, true)
}

/** "Check Bank Status" for the pending recharge: asks the server once and says when it is not paid yet. */
internal suspend fun UtrRefreshCoroutine(
    viewModel: PartnerDashboardViewModel, context: Context, user: User?, shopId: String, order: PendingRechargeOrder,
) {
    viewModel.uiState.update { it.copy(isCheckingBank = true) }
    try {
        viewModel.handlePaymentResult(context, user, shopId, order, isAutoPoll = false)
    } finally {
        viewModel.uiState.update { it.copy(isCheckingBank = false) }
    }
}

/** Checks the order held for an amount check; a paid one is no longer held. */
internal suspend fun AmountValidationCoroutine(
    viewModel: PartnerDashboardViewModel, pending: PendingRechargeOrder, context: Context, user: User?,
) {
    val shopId = viewModel.uiState.value.shop?.id ?: return
    if (viewModel.handlePaymentResult(context, user, shopId, pending, isAutoPoll = false)) {
        viewModel.uiState.update { it.copy(pendingAmountCheck = null) }
    }
}

/** Orders bookings by their start time of day. */
class BookingTimeComparator(private val kind: Int) : Comparator<Booking> {
    override fun compare(a: Booking, b: Booking): Int = TimeUtils.toMinutes(a.time).compareTo(TimeUtils.toMinutes(b.time))
}

/** "Call <name>": opens the dialer with the client's number. */
internal fun openCustomerChat(context: Context, booking: Booking) {
    val intent = Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + booking.customerPhone)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    runCatching { context.startActivity(intent) }
}

internal object MainHelpers {
    /** Records a UPI payment the owner made outside the app, by its UTR reference. */
    suspend fun TopUpCoroutine(repository: ShopRepository, shopId: String, amount: Double, upiRef: String): PartnerTopupResult =
        repository.topUp(shopId, amount, upiRef)
}

/** The name the top-up and closure actions use: a sync after their own prompt stays quiet. */
internal fun PartnerDashboardViewModel.syncWallet(context: Context, user: User?, showBalanceCelebration: Boolean) =
    syncWallet(context, user, isAutoSync = !showBalanceCelebration)

/**
 * "Invite Nm Early" of the finished-early offer: asks the next client to come in up to 45 minutes
 * early. The client's answer comes back through the booking poll.
 */
internal suspend fun inviteNextClientEarly(viewModel: PartnerDashboardViewModel) {
    val offer = viewModel.uiState.value.finishedEarlyPrompt ?: return
    val next = offer.nextBooking ?: return
    viewModel.uiState.update { it.copy(finishedEarlyPrompt = offer.copy(inviteSending = true)) }
    val result = withContext(Dispatchers.IO) { viewModel.repository.inviteBooking(next.id, minOf(offer.minutesSaved, 45)) }
    viewModel.uiState.update {
        if (result.success) {
            it.copy(finishedEarlyPrompt = null, prompt = PromptState(type = PromptStyle.SUCCESS, badge = "INVITE SENT", title = "${next.customerName} Invited Early", message = result.message ?: "The client can now come in early.", primaryText = "OK", onPrimary = viewModel::dismissPrompt))
        } else {
            it.copy(finishedEarlyPrompt = offer.copy(inviteSending = false), prompt = PromptState(type = PromptStyle.ERROR, title = "Invite Failed", message = result.error ?: result.message ?: "Could not send the invite.", primaryText = "OK", onPrimary = viewModel::dismissPrompt))
        }
    }
}
