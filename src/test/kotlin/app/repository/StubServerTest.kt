/*
 * Base class for the repository tests. It builds the same stack the app uses (session, network
 * module, ShopRepository) and points it at freshly started stub servers. JUnit runs the @Before
 * and @After methods around every test, so each test gets its own servers and session. The helpers
 * seed data directly on the backend and put a token in the session, so a test can skip the login
 * flow.
 */
package app.repository

import android.app.Application
import app.network.NetworkModule
import app.session.SessionManager
import backend.StubServers
import com.lanrevex.app.data.model.BarberShop
import com.lanrevex.app.data.model.Booking
import com.lanrevex.app.data.model.Service
import com.lanrevex.app.data.model.WorkingHours
import org.junit.After
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.time.LocalDate
import java.time.ZoneOffset

/** Starts the backend and geocoding stand-ins and builds the app's repository against them. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
abstract class StubServerTest {
    protected lateinit var servers: StubServers
    protected val backend get() = servers.backend
    protected lateinit var session: SessionManager
    protected lateinit var repo: ShopRepository
    protected val ownerPhone = "+919876543210"
    /**
     * Computed once per test instance from the UTC calendar date, so near midnight it can differ
     * from the device's local "tomorrow".
     */
    protected val tomorrow: String = LocalDate.now(ZoneOffset.UTC).plusDays(1).toString()

    @Before
    fun startStubs() {
        // The servers start before the network module is built, so the APIs are created against
        // servers that are already running.
        servers = StubServers().start()
        session = SessionManager(RuntimeEnvironment.getApplication())
        val network = NetworkModule(session)
        // The repository uses the same Gson instance as the network module, so its JSON handling
        // matches the Retrofit layer's.
        repo = ShopRepository(network.barberApi, network.geocodingApi, session, network.gson)
    }

    @After
    fun stopStubs() = servers.stop()

    /** A salon open 09:00-21:00 with lunch 13:00-14:00, 20-minute slots, one chair and ₹50 credit. */
    protected fun seedShop(): BarberShop = backend.seedShop(
        BarberShop(
            name = "Classic Cuts", city = "Bhubaneswar", totalChairs = 1, walletBalance = 50.0,
            latitude = 20.2890, longitude = 85.8446, workingHours = listOf(WorkingHours()),
            services = listOf(Service(id = "svc-1", name = "Skin Fade", price = 150.0, durationMinutes = 20)),
        ),
    )

    /** The owner of shopId signed in, as the OTP login leaves the session. */
    protected fun signIn(shopId: String? = null) = session.saveToken(backend.issueToken(ownerPhone, "Ravi Kumar", shopId))

    /**
     * Books the first staff member of the given shop into service svc-1 at ₹150. The shop must be
     * one returned by seedShop, with at least one staff entry, because first() throws on an empty
     * list.
     */
    protected fun seedBooking(shop: BarberShop, time: String, date: String = tomorrow, fee: Double? = null): Booking =
        backend.seedBooking(
            Booking(
                shopId = shop.id, staffId = shop.staff.first().id, serviceId = "svc-1", date = date, time = time,
                customerName = "Anita Das", customerPhone = "+919000011111", totalPrice = 150.0, platformFee = fee,
            ),
        )
}
