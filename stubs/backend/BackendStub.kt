/*
 * Stand-in for the salon app's own backend (https://api.salonbooking.example/, app.network.BarberApi),
 * which can't be reached here. In-memory, plain JDK HTTP server; serves exactly the BarberApi paths:
 * OTP login (accepts the phone-auth stand-in's ID token "stub-idtoken:<phone>" for that phone) issuing
 * a bearer token, profiles, shops, bookings and their status changes, slots computed from the shop's
 * hours and bookings, walk-in blocks, services, the shop wallet (completing a booking charges the
 * platform fee, ₹5 unless the booking names one) and payments. Payments are billing: an order stays
 * unpaid and a UTR top-up is refused unless a test (or the launcher) records the payment through
 * markOrderPaid / recordUpiPayment, plain Kotlin methods that no HTTP path reaches.
 */
package backend

import com.google.gson.JsonObject
import com.lanrevex.app.data.model.AppVersionResponse
import com.lanrevex.app.data.model.BarberShop
import com.lanrevex.app.data.model.Booking
import com.lanrevex.app.data.model.PlatformTransaction
import com.lanrevex.app.data.model.Service
import com.lanrevex.app.data.model.SlotAvailability
import com.lanrevex.app.data.model.Staff
import com.lanrevex.app.data.model.User
import com.lanrevex.app.data.model.WalletInfo
import com.lanrevex.app.data.model.WorkingHours
import java.time.Instant
import java.time.ZoneOffset
import java.time.ZonedDateTime
import java.util.UUID
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.sqrt

class BackendStub : StubHttpServer() {
    private class Order(val id: String, val shopId: String, val amount: Double, var paid: Boolean = false, var credited: Boolean = false)

    private val users = linkedMapOf<String, User>()          // by the phone's last 10 digits
    private val tokens = mutableMapOf<String, String>()      // bearer token -> phone digits
    private val shops = linkedMapOf<String, BarberShop>()
    private val bookings = linkedMapOf<String, Booking>()
    private val walkInMinutes = mutableMapOf<String, Int>()  // walk-in booking id -> blocked minutes
    private val transactions = mutableListOf<PlatformTransaction>()
    private val orders = mutableMapOf<String, Order>()
    private val bankCredits = mutableMapOf<String, Double>() // UTR -> amount the bank received
    private var nextId = 1

    /** What GET app/version reports; the installed app is build 7. */
    @Volatile
    var appVersion = AppVersionResponse(version = "1.0.6", buildNumber = 7)

    init {
        route("POST", "auth/verify-otp") { verifyOtp(it) }
        route("GET", "auth/me") { ok(null, "user" to user(it)) }
        route("POST", "auth/validate") { req ->
            val phone = tokens[req.form["password"].orEmpty()]
            if (phone == null || phone != digits(req.form["username"])) throw StubError(401, "Invalid credentials")
            ok(null)
        }
        route("PUT", "users/me") { ok(null, "user" to updateUser(it)) }
        route("POST", "users/me/sync") { ok(null, "user" to updateUser(it)) }
        route("POST", "shops") { registerShop(it) }
        route("GET", "shops") { req -> ok(findShops(req.query["q"], req.query["city"])) }
        route("GET", "shops/search") { searchShops(it) }
        route("GET", "shops/{}") { ok(view(shop(it.params[0]))) }
        route("PATCH", "shops/{}") { updateShop(it) }
        route("POST", "shops/{}/verify-location") { verifyLocation(it) }
        route("GET", "bookings") { req ->
            ok(bookings.values.filter { b ->
                (req.query["phone"] == null || digits(b.customerPhone) == digits(req.query["phone"])) &&
                    (req.query["status"] == null || b.status == req.query["status"])
            })
        }
        route("GET", "shops/{}/bookings") { req ->
            user(req)
            val shop = shop(req.params[0])
            ok(bookingsOf(shop.id).sortedWith(compareBy({ it.date }, { it.time })))
        }
        route("PATCH", "bookings/{}/status") { updateStatus(it) }
        route("POST", "bookings/{}/invite") { invite(it) }
        route("GET", "shops/{}/slots") { req ->
            val shop = shop(req.params[0])
            val date = req.query["date"] ?: today()
            val length = req.query["durationMinutes"]?.toIntOrNull()
                ?: shop.services.find { it.id == req.query["serviceId"] }?.durationMinutes ?: slotLength(shop)
            ok(JsonObject().apply { add("slots", toTree(slots(shop, req.query["staffId"].orEmpty(), date, length))) })
        }
        route("POST", "shops/{}/walk-ins") { blockSlot(it) }
        route("POST", "shops/{}/services") { addService(it) }
        route("POST", "shops/{}/services/{}/toggle") { toggleService(it) }
        route("GET", "shops/{}/wallet") { req -> user(req); ok(wallet(shop(req.params[0]))) }
        route("POST", "wallet/topup") { topUp(it) }
        route("POST", "shops/{}/orders") { createOrder(it) }
        route("GET", "shops/{}/orders/{}") { checkOrder(it) }
        route("GET", "pay/{}") { req ->
            StubResponse(200, "<html><body>Payment page stand-in for order ${req.params[0]}: billing is not " +
                "rebuilt here, so the order stays unpaid.</body></html>", "text/html; charset=utf-8")
        }
        route("GET", "app/version") { ok(appVersion) }
    }

    // ── Kotlin-only helpers for tests and the launcher (no HTTP path reaches these) ─────────────

    /** A bearer token for this phone, creating the user (an owner) when new. */
    fun issueToken(phone: String, name: String = "", shopId: String? = null): String = synchronized(this) {
        val user = users.getOrPut(digits(phone)) { User(id = newId("u"), name = name, phone = phone, role = "BARBER_OWNER") }
        if (shopId != null) users[digits(phone)] = user.copy(shopId = shopId)
        UUID.randomUUID().toString().also { tokens[it] = digits(phone) }
    }

    /** Stores a shop; a blank id gets one, and a shop without staff gets one stylist per chair. */
    fun seedShop(shop: BarberShop): BarberShop = synchronized(this) {
        val id = shop.id.ifBlank { newId("shop") }
        val staff = shop.staff.ifEmpty { defaultStaff(id, shop.totalChairs, null) }
        shop.copy(id = id, staff = staff, services = shop.services.map { it.copy(shopId = id) }).also { shops[id] = it }
    }

    /** Stores a booking; blank id, code and creation time are filled in. */
    fun seedBooking(booking: Booking): Booking = synchronized(this) {
        val id = booking.id.ifBlank { newId("bk") }
        booking.copy(
            id = id,
            bookingCode = booking.bookingCode.ifBlank { newCode() },
            displayTime = booking.displayTime.ifBlank { display(toMinutes(booking.time)) },
            createdAt = booking.createdAt.ifBlank { Instant.now().toString() },
        ).also { bookings[id] = it }
    }

    fun shopById(id: String): BarberShop? = synchronized(this) { shops[id] }

    fun bookingById(id: String): Booking? = synchronized(this) { bookings[id] }

    fun bookingsOf(shopId: String): List<Booking> = synchronized(this) { bookings.values.filter { it.shopId == shopId } }

    fun userByPhone(phone: String): User? = synchronized(this) { users[digits(phone)] }

    /** Billing: the bank has settled this order (only a test or the launcher may say so). */
    fun markOrderPaid(orderId: String) = synchronized(this) { orders[orderId]?.paid = true }

    /** Billing: the bank received amount under this UTR, so one manual top-up with it may pass. */
    fun recordUpiPayment(upiRef: String, amount: Double) = synchronized(this) { bankCredits[upiRef] = amount }

    /** The customer answers an early invite (ACCEPTED or DECLINED). */
    fun answerInvite(bookingId: String, accepted: Boolean) = synchronized(this) {
        bookings[bookingId]?.let { bookings[bookingId] = it.copy(earlyInviteStatus = if (accepted) "ACCEPTED" else "DECLINED") }
    }

    /** A demo owner (+919876543210) with a shop, services and today's bookings, for the launcher. */
    fun seedDemo(): BarberShop = synchronized(this) {
        val shop = seedShop(BarberShop(
            name = "Classic Cuts Studio", tagline = "Precision fades & styling", address = "12 Station Road",
            neighborhood = "Saheed Nagar", city = "Bhubaneswar", phone = "+919876543210", totalChairs = 2,
            walletBalance = 120.0, latitude = 20.2890, longitude = 85.8446, workingHours = listOf(WorkingHours()),
            services = listOf(
                Service(id = "svc-demo-1", name = "Skin Fade", description = "Clipper fade with scissor top", price = 150.0),
                Service(id = "svc-demo-2", name = "Beard Trim", description = "Shape and line-up", price = 80.0, durationMinutes = 20),
            ),
        ))
        issueToken("+919876543210", "Ravi Kumar", shop.id)
        users[digits("+919876543210")] = users.getValue(digits("+919876543210")).copy(salonName = shop.name, city = shop.city)
        val service = shop.services.first()
        listOf("10:00" to "Anita Das", "12:20" to "Suresh Patra", "17:40" to "Priya Mohanty").forEach { (time, name) ->
            seedBooking(Booking(
                shopId = shop.id, staffId = shop.staff.first().id, serviceId = service.id, date = today(), time = time,
                customerName = name, customerPhone = "+91900000" + (1000 + time.hashCode() % 9000).toString().takeLast(4),
                totalPrice = service.price, service = service, staff = shop.staff.first(),
            ))
        }
        shop
    }

    // ── Routes ────────────────────────────────────────────────────────────────────────────────

    private fun verifyOtp(req: StubRequest): StubResponse {
        val phone = req.json.str("phone") ?: throw StubError(400, "Phone number is required")
        val idToken = req.json.str("idToken")
        // The phone-auth stand-in signs its users in with "stub-idtoken:<E.164 phone>".
        if (idToken == null || !idToken.startsWith("stub-idtoken:") || digits(idToken.substringAfter(':')) != digits(phone)) {
            throw StubError(401, "Phone verification token is missing or does not match $phone")
        }
        val existing = users[digits(phone)]
        val shopId = existing?.shopId ?: req.json.str("shopId")?.takeIf { shops.containsKey(it) }
        val user = (existing ?: User(id = newId("u"), phone = phone, role = req.json.str("role") ?: "BARBER_OWNER")).let {
            it.copy(name = it.name.ifBlank { req.json.str("name").orEmpty() }, shopId = shopId)
        }
        users[digits(phone)] = user
        val token = UUID.randomUUID().toString().also { tokens[it] = digits(phone) }
        return ok(null, "token" to token, "user" to user)
    }

    private fun user(req: StubRequest): User {
        val token = req.header("Authorization")?.removePrefix("Bearer ")?.trim()
        val phone = tokens[token.orEmpty()] ?: throw StubError(401, "Sign in again: the session token is not valid")
        return users.getValue(phone)
    }

    private fun updateUser(req: StubRequest): User {
        val user = user(req)
        val b = req.json
        val updated = user.copy(
            name = b.str("name") ?: user.name, email = b.str("email") ?: user.email, city = b.str("city") ?: user.city,
            salonName = b.str("salonName") ?: user.salonName, salonAddress = b.str("salonAddress") ?: user.salonAddress,
            genderPreference = b.str("genderPreference") ?: user.genderPreference,
            totalChairs = b.int("totalChairs") ?: user.totalChairs, shopId = b.str("shopId") ?: user.shopId,
        )
        users[digits(user.phone)] = updated
        return updated
    }

    private fun registerShop(req: StubRequest): StubResponse {
        val owner = user(req)
        val b = req.json
        val name = b.str("name")?.trim().orEmpty()
        if (name.length < 2) throw StubError(400, "Salon name is required")
        val chairs = (b.int("totalChairs") ?: 2).coerceIn(1, 12)
        val id = newId("shop")
        val shop = BarberShop(
            id = id, name = name, address = b.str("address").orEmpty(), city = b.str("city").orEmpty(),
            phone = b.str("phone") ?: owner.phone.orEmpty(), totalChairs = chairs, walletBalance = 0.0,
            totalPlatformFeesPaid = 0.0, workingHours = listOf(WorkingHours()), isVerified = false,
            staff = defaultStaff(id, chairs, b.str("ownerName")),
        )
        shops[id] = shop
        users[digits(owner.phone)] = owner.copy(shopId = id, salonName = name)
        return json(201, shop)
    }

    private fun findShops(q: String?, city: String?): List<BarberShop> = shops.values.map(::view).filter { s ->
        (q.isNullOrBlank() || "${s.name} ${s.address} ${s.neighborhood}".contains(q, ignoreCase = true)) &&
            (city.isNullOrBlank() || s.city.equals(city, ignoreCase = true))
    }

    private fun searchShops(req: StubRequest): StubResponse {
        val lat = req.query["lat"]?.toDoubleOrNull()
        val lng = req.query["lng"]?.toDoubleOrNull()
        val radius = req.query["radiusKm"]?.toDoubleOrNull()
        val found = findShops(req.query["q"], null).filter { req.query["id"] == null || it.id == req.query["id"] }.mapNotNull { s ->
            if (lat == null || lng == null || s.latitude == null || s.longitude == null) return@mapNotNull s
            val km = distanceKm(lat, lng, s.latitude!!, s.longitude!!)
            if (radius != null && km > radius) null else s.copy(distanceKm = Math.round(km * 10) / 10.0)
        }
        return ok(found)
    }

    private fun updateShop(req: StubRequest): StubResponse {
        user(req)
        val shop = shop(req.params[0])
        // The ledger, identity and verification are the server's; a client can't write them.
        val tree = toTree(shop).asJsonObject
        req.json.entrySet().filter { it.key !in serverOwned }.forEach { (k, v) -> tree.add(k, v) }
        val updated = gson.fromJson(tree, BarberShop::class.java)
        shops[shop.id] = updated
        return ok(view(updated))
    }

    private fun verifyLocation(req: StubRequest): StubResponse {
        user(req)
        val shop = shop(req.params[0])
        val lat = req.json.dbl("latitude") ?: throw StubError(400, "latitude is required")
        val lng = req.json.dbl("longitude") ?: throw StubError(400, "longitude is required")
        val accuracy = req.json.dbl("accuracy")
        if (accuracy != null && accuracy > 100) throw StubError(422, "GPS accuracy ${accuracy.toInt()} m is too coarse; step outside and retry")
        if (shop.latitude != null && shop.longitude != null) {
            val meters = distanceKm(lat, lng, shop.latitude!!, shop.longitude!!) * 1000
            if (meters > 200) throw StubError(422, "You are ${meters.toInt()} m from the salon pin; verify at the salon")
        }
        val updated = shop.copy(latitude = shop.latitude ?: lat, longitude = shop.longitude ?: lng, locationVerified = true, locationAccuracy = accuracy)
        shops[shop.id] = updated
        return ok(view(updated))
    }

    private fun updateStatus(req: StubRequest): StubResponse {
        user(req)
        val booking = booking(req.params[0])
        val status = req.json.str("status") ?: throw StubError(400, "status is required")
        val allowed = when (booking.status) {
            "CONFIRMED" -> setOf("IN_PROGRESS", "COMPLETED", "CANCELLED")
            // The session start repeats the check-in's IN_PROGRESS: the same status again changes nothing.
            "IN_PROGRESS" -> setOf("IN_PROGRESS", "COMPLETED", "CANCELLED")
            else -> emptySet()
        }
        if (status !in allowed) throw StubError(409, "Booking ${booking.bookingCode} is ${booking.status}; it can't become $status")
        val updated = booking.copy(status = status)
        bookings[booking.id] = updated
        if (status == "COMPLETED") chargePlatformFee(updated)
        return ok(updated, "message" to "Booking ${updated.bookingCode} is now $status")
    }

    /** Completing a booking settles the platform fee from the shop's wallet. */
    private fun chargePlatformFee(booking: Booking) {
        val shop = shops[booking.shopId] ?: return
        val fee = booking.platformFee ?: PLATFORM_FEE
        shops[shop.id] = shop.copy(
            walletBalance = (shop.walletBalance ?: 0.0) - fee,
            totalPlatformFeesPaid = (shop.totalPlatformFeesPaid ?: 0.0) + fee,
        )
        transactions += PlatformTransaction(
            id = newId("txn"), shopId = shop.id, bookingCode = booking.bookingCode, amount = fee, type = "DEBIT",
            paymentMethod = "WALLET", notes = "Platform fee", createdAt = Instant.now().toString(),
        )
    }

    private fun invite(req: StubRequest): StubResponse {
        user(req)
        val booking = booking(req.params[0])
        if (booking.status != "CONFIRMED") throw StubError(409, "Only an upcoming booking can be invited early")
        val minutes = req.json.int("minutesEarly") ?: throw StubError(400, "minutesEarly is required")
        if (minutes !in 1..60) throw StubError(400, "minutesEarly must be 1 to 60")
        val updated = booking.copy(earlyInviteStatus = "PENDING", earlyInviteMinutes = minutes, earlyInvitedAt = Instant.now().toString())
        bookings[booking.id] = updated
        return ok(updated, "message" to "${booking.customerName} was invited to come $minutes min early")
    }

    private fun slots(shop: BarberShop, staffId: String, date: String, length: Int): List<SlotAvailability> {
        val hours = shop.workingHours.firstOrNull() ?: WorkingHours()
        val closedToday = view(shop).isEmergencyClosed == true && date == today()
        if (!hours.isOpen) return emptyList()
        val staff = shop.staff.find { it.id == staffId }
        val now = if (date == today()) nowMinutes() else if (date < today()) Int.MAX_VALUE else -1
        val result = mutableListOf<SlotAvailability>()
        var start = toMinutes(hours.open)
        while (start + length <= toMinutes(hours.close)) {
            val lunch = hours.hasLunchBreak == true && hours.lunchStart != null && hours.lunchEnd != null &&
                start < toMinutes(hours.lunchEnd) && start + length > toMinutes(hours.lunchStart)
            val booked = occupying(shop, staffId, date, start, length)
            val past = start < now
            result += SlotAvailability(
                time = hhmm(start), displayTime = display(start), isAvailable = !lunch && !past && booked == null && !closedToday,
                staffId = staffId, staffName = staff?.name, isPast = past, isLunchBreak = lunch, bookedBy = booked?.customerName,
                serviceName = booked?.service?.name, isWalkIn = booked?.isWalkIn, bookingId = booked?.id,
            )
            start += slotLength(shop)
        }
        return result
    }

    /** The live booking of this chair that overlaps [start, start + length), if any. */
    private fun occupying(shop: BarberShop, staffId: String, date: String, start: Int, length: Int): Booking? =
        bookings.values.firstOrNull { b ->
            val bStart = toMinutes(b.time)
            val bLength = walkInMinutes[b.id] ?: b.service?.durationMinutes
                ?: shop.services.find { it.id == b.serviceId }?.durationMinutes ?: slotLength(shop)
            b.shopId == shop.id && b.date == date && b.status != "CANCELLED" && (b.staffId.isBlank() || b.staffId == staffId) &&
                bStart < start + length && start < bStart + bLength
        }

    private fun blockSlot(req: StubRequest): StubResponse {
        user(req)
        val shop = shop(req.params[0])
        val b = req.json
        val staffId = b.str("staffId") ?: throw StubError(400, "staffId is required")
        val date = b.str("date") ?: today()
        val time = b.str("time") ?: throw StubError(400, "time is required")
        val minutes = b.int("durationMinutes") ?: slotLength(shop)
        occupying(shop, staffId, date, toMinutes(time), minutes)?.let {
            throw StubError(409, "Slot already occupied by ${it.customerName}")
        }
        val booking = seedBooking(Booking(
            shopId = shop.id, staffId = staffId, date = date, time = hhmm(toMinutes(time)),
            customerName = b.str("customerName") ?: "Walk-In Counter Client", isWalkIn = true,
            staff = shop.staff.find { it.id == staffId },
        ))
        walkInMinutes[booking.id] = minutes
        return json(201, booking, "message" to "Slot ${booking.displayTime} blocked for ${booking.customerName}")
    }

    private fun addService(req: StubRequest): StubResponse {
        user(req)
        val shop = shop(req.params[0])
        val b = req.json
        val name = b.str("name")?.trim().orEmpty()
        val price = b.dbl("price") ?: 0.0
        if (name.length < 2) throw StubError(400, "Please enter a valid service name.")
        if (price <= 0) throw StubError(400, "Please enter a valid service price in ₹.")
        val service = Service(
            id = newId("svc"), shopId = shop.id, name = name, description = b.str("description").orEmpty(), price = price,
            durationMinutes = b.int("durationMinutes") ?: 30, category = b.str("category") ?: "Haircuts",
            images = b.getAsJsonArray("images")?.map { it.asString }.orEmpty(),
        )
        shops[shop.id] = shop.copy(services = shop.services + service)
        return json(201, service)
    }

    private fun toggleService(req: StubRequest): StubResponse {
        user(req)
        val shop = shop(req.params[0])
        val service = shop.services.find { it.id == req.params[1] } ?: throw StubError(404, "Service not found")
        val toggled = service.copy(isActive = !service.isActive)
        shops[shop.id] = shop.copy(services = shop.services.map { if (it.id == service.id) toggled else it })
        return ok(toggled)
    }

    private fun wallet(shop: BarberShop): WalletInfo = WalletInfo(
        shopId = shop.id, shopName = shop.name, walletBalance = shop.walletBalance ?: 0.0,
        totalPlatformFeesPaid = shop.totalPlatformFeesPaid ?: 0.0,
        totalBookings = bookings.values.count { it.shopId == shop.id && it.status == "COMPLETED" },
        transactions = transactions.filter { it.shopId == shop.id }.reversed(),
    )

    private fun credit(shop: BarberShop, amount: Double, method: String, note: String): Double {
        val balance = (shop.walletBalance ?: 0.0) + amount
        shops[shop.id] = shop.copy(walletBalance = balance)
        transactions += PlatformTransaction(
            id = newId("txn"), shopId = shop.id, amount = amount, type = "CREDIT", paymentMethod = method,
            notes = note, createdAt = Instant.now().toString(),
        )
        return balance
    }

    private fun topUp(req: StubRequest): StubResponse {
        user(req)
        val b = req.json
        val shop = shop(b.str("shopId") ?: throw StubError(400, "shopId is required"))
        val amount = b.dbl("amount") ?: 0.0
        val utr = b.str("upiRef")?.trim().orEmpty()
        if (amount <= 0) throw StubError(400, "Enter the amount you paid")
        val received = bankCredits[utr] ?: throw StubError(402, "No bank credit found for UTR $utr yet")
        if (received != amount) throw StubError(409, "UTR $utr carried ₹$received, not ₹$amount")
        bankCredits.remove(utr)
        val balance = credit(shop, amount, "UPI", "Manual UTR $utr")
        return ok(JsonObject().apply { addProperty("newBalance", balance) }, "message" to "Wallet credited")
    }

    private fun createOrder(req: StubRequest): StubResponse {
        user(req)
        val shop = shop(req.params[0])
        val amount = req.json.dbl("amount") ?: 0.0
        if (amount < 10) throw StubError(400, "Minimum partner credit recharge is ₹10.")
        val order = Order(newId("order"), shop.id, amount).also { orders[it.id] = it }
        return json(201, JsonObject().apply {
            addProperty("orderId", order.id)
            addProperty("amount", amount)
            addProperty("paymentUrl", baseUrl + "pay/" + order.id)
        })
    }

    private fun checkOrder(req: StubRequest): StubResponse {
        user(req)
        val shop = shop(req.params[0])
        val order = orders[req.params[1]]?.takeIf { it.shopId == shop.id } ?: throw StubError(404, "Order not found")
        val data = JsonObject()
        data.addProperty("orderId", order.id)
        data.addProperty("paid", order.paid)
        if (!order.paid) {
            data.addProperty("message", "Payment not received yet")
        } else {
            data.addProperty("alreadyCredited", order.credited)
            val balance = if (order.credited) shops.getValue(shop.id).walletBalance ?: 0.0
            else credit(shop, order.amount, "RAZORPAY", "Recharge ${order.id}").also { order.credited = true }
            data.addProperty("newBalance", balance)
            data.addProperty("message", "₹${order.amount.toInt()} credited")
        }
        return ok(data)
    }

    // ── Small helpers ─────────────────────────────────────────────────────────────────────────

    private fun shop(id: String) = shops[id] ?: throw StubError(404, "Shop $id not found")

    private fun booking(id: String) = bookings[id] ?: throw StubError(404, "Booking $id not found")

    /** A closure is for its day only: on a later day the shop reads as open. */
    private fun view(shop: BarberShop): BarberShop =
        if (shop.isEmergencyClosed == true && shop.emergencyClosedDate != today()) {
            shop.copy(isEmergencyClosed = false, emergencyNotice = "", emergencyClosedDate = "")
        } else shop

    private fun defaultStaff(shopId: String, chairs: Int, ownerName: String?) = (1..chairs.coerceAtLeast(1)).map { n ->
        Staff(id = "$shopId-staff-$n", shopId = shopId, name = if (n == 1 && !ownerName.isNullOrBlank()) ownerName else "Stylist $n", chairNumber = n)
    }

    private fun newId(prefix: String) = "$prefix-${nextId++}"

    private fun newCode() = "BK" + (1000 + (nextId++ * 7919) % 9000)

    private fun slotLength(shop: BarberShop) = if (shop.slotDurationMinutes > 0) shop.slotDurationMinutes else 20

    private fun JsonObject.str(key: String): String? = get(key)?.takeIf { it.isJsonPrimitive }?.asString
    private fun JsonObject.dbl(key: String): Double? = get(key)?.takeIf { it.isJsonPrimitive }?.let { runCatching { it.asDouble }.getOrNull() }
    private fun JsonObject.int(key: String): Int? = dbl(key)?.toInt()

    companion object {
        /** "Transparent ₹5 Platform Settlement": the fee when a booking names none. */
        const val PLATFORM_FEE = 5.0
        private val serverOwned = setOf("id", "walletBalance", "totalPlatformFeesPaid", "services", "staff", "locationVerified", "locationAccuracy", "isVerified")

        fun digits(phone: String?): String = phone.orEmpty().filter { it.isDigit() }.takeLast(10)
        fun today(): String = ZonedDateTime.now(ZoneOffset.UTC).toLocalDate().toString()
        fun nowMinutes(): Int = ZonedDateTime.now(ZoneOffset.UTC).let { it.hour * 60 + it.minute }
        fun toMinutes(time: String?): Int = time.orEmpty().split(":").let { (it.getOrNull(0)?.toIntOrNull() ?: 0) * 60 + (it.getOrNull(1)?.take(2)?.toIntOrNull() ?: 0) }
        fun hhmm(minutes: Int) = "%02d:%02d".format(minutes / 60, minutes % 60)
        fun display(minutes: Int): String {
            val h = minutes / 60 % 24
            return "${if (h % 12 == 0) 12 else h % 12}:%02d ${if (h >= 12) "PM" else "AM"}".format(minutes % 60)
        }

        fun distanceKm(lat1: Double, lng1: Double, lat2: Double, lng2: Double): Double {
            val dLat = Math.toRadians(lat2 - lat1)
            val dLng = Math.toRadians(lng2 - lng1)
            val a = sin(dLat / 2) * sin(dLat / 2) + cos(Math.toRadians(lat1)) * cos(Math.toRadians(lat2)) * sin(dLng / 2) * sin(dLng / 2)
            return 6371.0 * 2 * atan2(sqrt(a), sqrt(1 - a))
        }
    }
}
