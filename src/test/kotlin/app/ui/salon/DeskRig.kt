/*
 * A signed-in partner desk for the UI tests, backed by freshly started stub servers. It seeds the
 * salon, issues the owner's token and reads the user back from the backend. It then saves both
 * into a SessionManager and builds PartnerDashboardViewModel over the real repository, with the
 * shop already in its state. The property initialisers and init run top to bottom, so the servers
 * are up before the shop is seeded, and the shop exists before the token names its id. Tests call
 * await after starting async work, and stop when they finish.
 */
package app.ui.salon

import android.content.Context
import android.os.Looper
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.test.core.app.ApplicationProvider
import app.booking.AuthUiState
import app.network.NetworkModule
import app.repository.ShopRepository
import app.session.SessionManager
import backend.StubServers
import com.lanrevex.app.data.model.BarberShop
import com.lanrevex.app.data.model.Booking
import com.lanrevex.app.data.model.Service
import com.lanrevex.app.data.model.User
import com.lanrevex.app.data.model.WorkingHours
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.update
import org.robolectric.Shadows.shadowOf

/**
 * A signed-in owner's desk against the backend stand-in: a salon in Puri with one stylist, one
 * service and ₹100 of credits, the view model over the app's real repository, and the auth state.
 */
class DeskRig {
    val servers = StubServers().start()
    val backend get() = servers.backend
    val context: Context = ApplicationProvider.getApplicationContext()
    /**
     * Opening hours 00:00–23:59 with no lunch break put almost any time today inside working
     * hours. totalChairs = 1 means one booking fills a slot.
     */
    val shop: BarberShop = backend.seedShop(
        BarberShop(
            name = "Test Salon", address = "Marine Drive", city = "Puri", phone = "+919811111111", totalChairs = 1,
            walletBalance = 100.0, latitude = 19.8135, longitude = 85.8312,
            workingHours = listOf(WorkingHours(open = "00:00", close = "23:59", hasLunchBreak = false)),
            services = listOf(Service(id = "svc-1", name = "Fade", price = 150.0, durationMinutes = 20)),
        )
    )
    val user: User
    val viewModel: PartnerDashboardViewModel
    val auth: MutableState<AuthUiState>

    init {
        val token = backend.issueToken("+919811111111", "Owner", shop.id)
        // The user exists only after issueToken, which is why the user is read back here and not
        // built locally.
        user = backend.userByPhone("+919811111111")!!
        val session = SessionManager(context).apply { saveToken(token); saveUser(user) }
        val net = NetworkModule(session)
        viewModel = PartnerDashboardViewModel(ShopRepository(net.barberApi, net.geocodingApi, session, net.gson))
        // The shop is placed in the state directly, so actions that need it work before any load
        // has run.
        viewModel.uiState.update { it.copy(shop = shop) }
        auth = mutableStateOf(AuthUiState(isRestoring = false, user = user))
    }

    val staffId: String get() = shop.staff.first().id

    /**
     * Every booking is for today, for the first staff member and service svc-1. All bookings share
     * the same code unless one is passed, so tests that use two bookings give them different
     * codes.
     */
    fun booking(time: String, name: String = "Anita", code: String = "CUT-4821-X", status: String = "CONFIRMED"): Booking =
        backend.seedBooking(
            Booking(
                bookingCode = code, shopId = shop.id, staffId = staffId, serviceId = "svc-1", date = app.location.TimeUtils.todayDate(),
                time = time, customerName = name, customerPhone = "+919000011111", status = status, totalPrice = 150.0,
                staff = shop.staff.first(),
            )
        )

    /**
     * Reads the shop as the backend currently holds it, so changes made through the view model can
     * be checked.
     */
    fun serverShop(): BarberShop = backend.shopById(shop.id)!!

    /** Runs the main looper (where the view model's coroutines resume) until [done] holds. */
    fun await(done: () -> Boolean) {
        // The deadline is 10 seconds. The 15 ms sleep gives the IO threads time to make progress
        // between passes.
        val end = System.currentTimeMillis() + 10_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            // On timeout, the failure message includes the current prompt title to help find where
            // the flow stopped.
            check(System.currentTimeMillis() < end) { "timed out; state: ${viewModel.uiState.value.prompt?.title}" }
            Thread.sleep(15)
        }
    }

    /** Stops the view model's coroutines, then the servers. */
    fun stop() {
        // The view model's coroutines are cancelled first, so no late network call reaches servers
        // that have already stopped.
        viewModel.viewModelScope.cancel()
        servers.stop()
    }
}
