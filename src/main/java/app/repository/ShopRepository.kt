/*
 * Wraps the network API, the geocoding client and the session store behind suspend calls that
 * report outcomes as result holders, lists or null rather than as exceptions. Most methods build a
 * JsonObject request and call the API. They then read the reply's "data" object or array, with
 * some also accepting "shop", "shops" or "bookings", and map it with the shared Gson. Failed HTTP
 * replies become text through extractErrorMessage, and thrown exceptions become their message or a
 * fixed fallback. Several calls hand the work to job classes or top-level functions that receive
 * this repository and use its api, gson, session and parsing helpers.
 */
package app.repository

import app.network.BarberApi
import app.network.GeocodingApi
import app.session.SessionManager
import com.lanrevex.app.data.model.BarberShop
import com.google.gson.Gson
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.Response
import app.location.TimeUtils
import app.recharge.PendingRechargeOrder
import app.repository.saveProfile as saveProfileCall
import app.repository.topUp as topUpCall
import app.repository.updateBookingStatus as updateBookingStatusCall
import com.lanrevex.app.data.model.AppVersionResponse
import com.lanrevex.app.data.model.Booking
import com.lanrevex.app.data.model.NominatimPlace
import com.lanrevex.app.data.model.ReverseGeocodedResult
import com.lanrevex.app.data.model.Service
import com.lanrevex.app.data.model.SlotAvailability
import com.lanrevex.app.data.model.User
import com.lanrevex.app.data.model.WalletInfo

/**
 * Repository over the API and session storage.
 * Returns simple result holders instead of throwing.
 */
class ShopRepository(
    val api: BarberApi,
    val nominatim: GeocodingApi,
    val session: SessionManager,
    val gson: Gson
) {
    // ── Generic helpers ─────────────────────────────────────────────────────
    fun firstBoolean(json: JsonObject, vararg keys: String): Boolean? {
        // Keys are checked in the given order, and the first key holding a primitive decides the
        // answer; a key that is missing, JSON null, an object or an array is skipped.
        for (key in keys) {
            val el = json.get(key)
            if (el != null && el !is JsonNull && el is JsonPrimitive) {
                // Returns at that first primitive even when it is not a boolean: Gson reads a
                // string with Boolean.parseBoolean, so {"paid":"yes","isPaid":true} gives false
                // and "isPaid" is never reached.
                return runCatching { el.asBoolean }.getOrNull()
            }
        }
        // Null when no key holds a primitive, which includes the case where no keys are passed.
        return null
    }

    fun firstDouble(json: JsonObject, vararg keys: String): Double? {
        for (key in keys) {
            val el = json.get(key)
            if (el != null && el !is JsonNull && el is JsonPrimitive) {
                // A numeric string such as "12.5" parses to 12.5. Text such as "abc", or a
                // boolean, makes asDouble throw, and that becomes null without trying later keys.
                return runCatching { el.asDouble }.getOrNull()
            }
        }
        return null
    }

    fun firstString(json: JsonObject, vararg keys: String): String? {
        for (key in keys) {
            val el = json.get(key)
            if (el != null && el !is JsonNull && el is JsonPrimitive) {
                // Any primitive comes back as text, so a number 5 gives "5" and true gives "true";
                // asString does not throw for primitives, so no runCatching is needed here.
                return el.asString
            }
        }
        return null
    }

    fun extractErrorMessage(resp: Response<*>, defaultMsg: String): String {
        return try {
            // A successful response has no error body, so this yields null there, and a 2xx reply
            // reaching this method always returns defaultMsg.
            val raw = resp.errorBody()?.string()
            if (raw.isNullOrBlank()) defaultMsg
            else {
                // A body like {"error":"Shop not found"} yields "Shop not found", and "error" wins
                // over "message". Text that is not a JSON object, or an object-valued "error",
                // makes Gson throw, and the catch returns defaultMsg.
                val json = gson.fromJson(raw, JsonObject::class.java)
                json?.get("error")?.asString
                    ?: json?.get("message")?.asString
                    ?: defaultMsg
            }
        } catch (e: Exception) { defaultMsg }
    }

    fun parseShops(body: JsonObject?): List<BarberShop> {
        // The list is taken from "data" first, then "shops"; a null body, or one with neither key,
        // gives an empty list.
        val arrEl = body?.get("data") ?: body?.get("shops") ?: return emptyList()
        // A "data" value that is present but not an array ends here with an empty list, and
        // "shops" is not consulted in that case.
        if (!arrEl.isJsonArray) return emptyList()
        // Each element is mapped to BarberShop through the TypeToken's generic list type; a null
        // from Gson becomes an empty list.
        return gson.fromJson(arrEl, object : TypeToken<List<BarberShop>>() {}.type) ?: emptyList()
    }
    // ── Salon / Shops ──────────────────────────────────────────────────────
    suspend fun searchShops(query: String? = null, city: String? = null): List<BarberShop> =
        withContext(Dispatchers.IO) {
            // Runs on the IO dispatcher, and any failure ends in an empty list. This includes a
            // body that is not a JsonObject, so callers see errors and no matches alike.
            try {
                val resp = api.getShops(query, city)
                // A non-2xx response has a null body, which parseShops turns into an empty list
                // without throwing.
                parseShops(resp.body() as? JsonObject)
            } catch (e: Exception) {
                emptyList()
            }
        }

    /**
     * Every parameter but shopId defaults to null, and UpdateShopJob sends only the non-null ones,
     * so a call changes just the fields it names.
     */
    suspend fun updateShop(
        shopId: String,
        name: String? = null, tagline: String? = null, address: String? = null,
        neighborhood: String? = null, city: String? = null, coverImage: String? = null,
        images: List<String>? = null, latitude: Double? = null, longitude: Double? = null,
        workingHours: List<Any>? = null, isEmergencyClosed: Boolean? = null,
        emergencyNotice: String? = null, emergencyClosedDate: String? = null
    ): ShopSaveResult = withContext(Dispatchers.IO) {
        // this@ShopRepository is needed because inside withContext a bare this refers to the
        // coroutine scope, not the repository.
        UpdateShopJob(
            this@ShopRepository, shopId, name, tagline, address, neighborhood, city, coverImage,
            images, latitude, longitude, workingHours, isEmergencyClosed, emergencyNotice, emergencyClosedDate
        ).run()
    }

    // ── Entry points the screens call; each is joined to the file that does the work ──────
    @JvmName("extractErrorMessageFrom")
    fun Response<*>.extractErrorMessage(defaultMsg: String): String = extractErrorMessage(this, defaultMsg)

    // Sign-in and profile
    suspend fun fetchUser(token: String): User? = fetchCurrentUserCall(token)

    /**
     * VerifyOtpJob also writes the returned user and token into the session, so a successful call
     * changes stored sign-in state.
     */
    suspend fun verifyOtp(
        phone: String, firebaseIdToken: String?, name: String?, role: String, shopId: String?
    ): LoginResult = VerifyOtpJob(this, phone, firebaseIdToken, name, role, shopId).run()

    /** estimatedWaitMinutes is the chair count the setup form collects. */
    suspend fun registerSalon(
        salonName: String, address: String, city: String, phone: String,
        estimatedWaitMinutes: Int, ownerName: String?
    ): ShopSaveResult = registerSalonCall(salonName, address, city, phone, estimatedWaitMinutes, ownerName)

    /** The form's names: salonCity is the city, estimatedWaitMinutes the chair count; a role is kept on the stored user. */
    suspend fun saveProfile(
        name: String?, email: String?, salonName: String?, salonAddress: String?, salonCity: String?,
        role: String?, estimatedWaitMinutes: Int?, shopId: String?
    ): User? {
        // When a role is given and differs from the stored user's, the cached user is re-saved
        // with that role before the network save. With no stored user, or the same role, nothing
        // is written.
        if (role != null) session.currentUser()?.takeIf { it.role != role }?.let { session.saveUser(it.copy(role = role)) }
        // The role variable itself is not among the arguments passed on, so the session copy above
        // is the only place it lands.
        return saveProfileCall(name, email, salonName, salonAddress, salonCity, null, estimatedWaitMinutes, shopId)
    }

    suspend fun validateCredentials(username: String, password: String): Boolean = validateCredentialsCall(username, password)

    /**
     * Forwards the same arguments to the same call as validateCredentials, so both give the same
     * answer.
     */
    suspend fun validateCredentialsInvite(username: String, password: String): Boolean = validateCredentialsCall(username, password)

    // Shops
    suspend fun fetchShop(shopId: String): BarberShop? = fetchShopCall(shopId)

    /** The search by shop id (BankStatusChecker); id has no default so that searchShops(query) stays the one above. */
    suspend fun searchShops(query: String? = null, city: String? = null, id: String?): List<BarberShop> = try {
        // This overload stays on the caller's dispatcher and filters by city on the device. The
        // city parameter is not passed to the API, and matching ignores case, so "pune" keeps a
        // shop whose city is "Pune"; a null city keeps every shop.
        parseShops(api.searchShops(query, null, null, null, id).body())
            .filter { city == null || it.city.equals(city, ignoreCase = true) }
    } catch (e: Exception) {
        // Network or mapping failures give an empty list, the same as a search with no matches.
        emptyList()
    }

    suspend fun fetchNearbyShops(query: String?, lat: Double?, lng: Double?, radiusKm: Double?): List<BarberShop> =
        fetchNearbyShopsCall(query, lat, lng, radiusKm)

    /** EmergencyClosureToggle's names for the closure fields. */
    suspend fun updateShop(
        shopId: String, workingHours: List<Any>?, isClosed: Boolean?, closureNote: String?, closureDate: String?
    ): ShopSaveResult = updateShop(
        shopId, workingHours = workingHours, isEmergencyClosed = isClosed,
        emergencyNotice = closureNote, emergencyClosedDate = closureDate
    )

    /** Closing stamps today's date and the notice; reopening clears both. */
    suspend fun setEmergencyClosure(shop: BarberShop, closed: Boolean, notice: String): ShopSaveResult =
        updateShop(
            shop.id, isEmergencyClosed = closed, emergencyNotice = if (closed) notice else "",
            emergencyClosedDate = if (closed) TimeUtils.todayDate() else ""
        )

    /** The details form: only the given fields change; photos become the gallery. */
    suspend fun saveShop(
        shopId: String, name: String, address: String, phone: String, website: String, email: String?,
        description: String, openingHours: List<String>, latitude: Double?, longitude: Double?, photos: List<String>
    ): ShopSaveResult = withContext(Dispatchers.IO) {
        // Unlike updateShop, this sends name, address, phone, website, description, opening hours
        // and images even when empty; only email, latitude and longitude are left out when null.
        try {
            val body = JsonObject().apply {
                addProperty("name", name)
                addProperty("address", address)
                addProperty("phone", phone)
                addProperty("website", website)
                email?.let { addProperty("email", it) }
                addProperty("description", description)
                add("openingHours", gson.toJsonTree(openingHours))
                latitude?.let { addProperty("latitude", it) }
                longitude?.let { addProperty("longitude", it) }
                // Photos go out under "images", the key UpdateShopJob also uses for the gallery,
                // as a JSON array built by the shared Gson.
                add("images", gson.toJsonTree(photos))
            }
            val resp = api.updateShop(shopId, body)
            // The saved shop is read from "data", or from "shop" only when "data" is absent.
            val shopJson = resp.body()?.let { it.get("data") ?: it.get("shop") }
            val shop = if (shopJson is JsonObject) gson.fromJson(shopJson, BarberShop::class.java) else null
            // Success needs both a 2xx status and a shop object in the reply. A 2xx reply without
            // one still fails, and because it has no error body its message is the default text.
            if (resp.isSuccessful && shop != null) ShopSaveResult(true, shop = shop)
            else ShopSaveResult(false, error = extractErrorMessage(resp, "Failed to update salon"))
        } catch (e: Exception) {
            // Thrown errors, such as a timeout or a Gson mapping failure, become their message, or
            // "Network error" when they have none.
            ShopSaveResult(false, error = e.localizedMessage ?: "Network error")
        }
    }

    suspend fun verifyLocation(shopId: String, latitude: Double, longitude: Double, accuracy: Int?): ShopSaveResult =
        VerifyLocationJob(this, shopId, latitude, longitude, accuracy).run()

    // Bookings and slots
    /** The shop's bookings; when the request fails, the cached ones of this shop. */
    suspend fun fetchBookings(shopId: String): List<Booking> = try {
        // Runs on the caller's dispatcher; the list is read before the status check, but it is
        // used only when the status is 2xx.
        val resp = api.getShopBookings(shopId)
        val listJson = resp.body()?.let { it.get("data") ?: it.get("bookings") }
        // Throwing routes a failed status into the catch below, which serves cached bookings; the
        // extracted message is discarded there.
        if (!resp.isSuccessful) throw IllegalStateException(extractErrorMessage(resp, "Failed to load bookings"))
        // A 2xx reply with no array under "data" or "bookings" counts as a shop with no bookings,
        // and that empty list is cached as well.
        val list: List<Booking> = if (listJson != null && listJson.isJsonArray) {
            gson.fromJson(listJson, object : TypeToken<List<Booking>>() {}.type)
        } else emptyList()
        // Each successful load replaces the session cache, so a later failure falls back to the
        // most recent list.
        list.also { session.cacheBookings(it) }
    } catch (e: Exception) {
        // Only cached bookings whose shopId matches are returned; with nothing cached the result
        // is empty.
        session.cachedBookings().filter { it.shopId == shopId }
    }

    suspend fun fetchCustomerBookings(phone: String?, status: String? = null): List<Booking> = fetchBookingsCall(phone, status)

    suspend fun updateBookingStatus(bookingId: String, status: String): BookingUpdateResult =
        updateBookingStatusCall(bookingId, status)

    suspend fun markBooking(bookingId: String, status: String): BookingUpdateResult = updateBookingStatusCall(bookingId, status)

    /**
     * Cancelling is the same status call with the fixed value "CANCELLED".
     */
    suspend fun cancelBooking(bookingId: String): BookingUpdateResult = updateBookingStatusCall(bookingId, "CANCELLED")

    /** A verified pass seats the client: the booking goes IN_PROGRESS. */
    suspend fun checkInBookingDirect(bookingId: String): Result<Booking?> {
        val result = updateBookingStatusCall(bookingId, "IN_PROGRESS")
        // Maps the holder onto Kotlin's Result. Success carries the booking, which is null if the
        // reply had none, and failure wraps the error text or a fixed message when error is null.
        return if (result.success) Result.success(result.booking)
        else Result.failure(Exception(result.error ?: "Barber clocking failed"))
    }

    suspend fun inviteBooking(bookingId: String, minutesEarly: Int): BookingUpdateResult =
        InviteBookingTask(this, bookingId, minutesEarly).run()

    suspend fun fetchSlotAvailability(
        shopId: String, serviceId: String, staffId: String, date: String, durationMinutes: Int?
    ): List<SlotAvailability> = fetchSlotAvailabilityCall(shopId, serviceId, staffId, date, durationMinutes)

    /** Locks one slot for a counter client as a walk-in booking. */
    suspend fun blockSlot(
        shopId: String, staffId: String, date: String, time: String, durationMinutes: Int, customerName: String
    ): BookingUpdateResult = try {
        // The slot is posted as one JSON object holding staff, date, start time, length in minutes
        // and the counter client's name.
        val resp = api.blockSlot(shopId, JsonObject().apply {
            addProperty("staffId", staffId)
            addProperty("date", date)
            addProperty("time", time)
            addProperty("durationMinutes", durationMinutes)
            addProperty("customerName", customerName)
        })
        val body = resp.body()
        // The booking is read only from "data" and stays null when that key is missing or not an
        // object.
        val booking = (body?.get("data") as? JsonObject)?.let { gson.fromJson(it, Booking::class.java) }
        // A 2xx reply counts as success even without a booking. On failure the same extracted text
        // fills both message and error, so either field can be shown.
        if (resp.isSuccessful) BookingUpdateResult(true, booking = booking, message = body?.firstString("message"))
        else extractErrorMessage(resp, "Could not block this time slot.").let { BookingUpdateResult(false, message = it, error = it) }
    } catch (e: Exception) {
        // Exceptions from the request or from mapping the booking end here.
        BookingUpdateResult(false, error = e.localizedMessage ?: "Network error")
    }

    // Services
    suspend fun addServiceWithResult(
        shopId: String, name: String, description: String, price: Double, durationMins: Int,
        category: String, serviceImages: List<String>
    ): ServiceSaveResult = serviceResult("Failed to add service") {
        // The price is sent as a JSON number, and the length goes out under "durationMinutes".
        api.addService(shopId, JsonObject().apply {
            addProperty("name", name)
            addProperty("description", description)
            addProperty("price", price)
            addProperty("durationMinutes", durationMins)
            addProperty("category", category)
            add("images", gson.toJsonTree(serviceImages))
        })
    }

    /** Switches a service between live and hidden. */
    suspend fun toggleService(shopId: String, serviceId: String): ServiceSaveResult =
        serviceResult("Failed to update service") { api.toggleService(shopId, serviceId) }

    /**
     * Shared tail of the service calls: runs the given request, maps "data" to a Service, and
     * reports success only when the status is 2xx and a service object came back.
     */
    private suspend fun serviceResult(defaultMsg: String, call: suspend () -> Response<JsonObject>): ServiceSaveResult = try {
        val resp = call()
        val service = (resp.body()?.get("data") as? JsonObject)?.let { gson.fromJson(it, Service::class.java) }
        if (resp.isSuccessful && service != null) ServiceSaveResult(true, service = service)
        else ServiceSaveResult(false, error = extractErrorMessage(resp, defaultMsg))
    } catch (e: Exception) {
        // Exceptions thrown by the request or by Gson mapping land here; a failed status does not
        // throw and is handled above.
        ServiceSaveResult(false, error = e.localizedMessage ?: "Network error")
    }

    // Wallet and payments
    suspend fun fetchWallet(shopId: String): WalletInfo? = fetchWalletCall(shopId)

    /** The shop's wallet balance from the server ledger. */
    suspend fun syncShopCredits(shopId: String): Result<Double?> =
        fetchWalletCall(shopId)?.let { Result.success(it.walletBalance) }
            ?: Result.failure(Exception("Failed to fetch ledger records from cloud."))

    suspend fun topUp(shopId: String, amount: Double, upiRef: String): PartnerTopupResult = topUpCall(shopId, amount, upiRef)

    suspend fun createPaymentLink(shopId: String, amount: Double): RechargeOrderResult = try {
        // The amount is sent as a JSON number, for example 500.0 for a 500 order.
        val resp = api.createOrder(shopId, JsonObject().apply { addProperty("amount", amount) })
        val data = resp.body()?.get("data") as? JsonObject
        // Success needs a 2xx status and a "data" object; orderId and paymentUrl inside it may
        // still be null.
        if (resp.isSuccessful && data != null) {
            RechargeOrderResult(true, orderId = data.firstString("orderId"), paymentUrl = data.firstString("paymentUrl"))
        } else RechargeOrderResult(false, error = extractErrorMessage(resp, "Could not create payment link"))
    } catch (e: Exception) {
        RechargeOrderResult(false, error = e.localizedMessage ?: "Network error")
    }

    suspend fun createShopOrder(amount: Int, shopId: String): Result<PendingRechargeOrder?> {
        val link = createPaymentLink(shopId, amount.toDouble())
        // A PendingRechargeOrder is built only when an order id came back, so a successful reply
        // without one gives Result.success(null). The Int amount is widened, so 500 becomes 500.0
        // in both the request and the pending order.
        return if (link.success) Result.success(link.orderId?.let { PendingRechargeOrder(it, amount.toDouble(), link.paymentUrl) })
        else Result.failure(Exception(link.error ?: "Failed to create order"))
    }

    suspend fun checkShopOrderStatus(shopId: String, orderId: String): RechargeCheckResult = try {
        val resp = api.getOrder(shopId, orderId)
        val data = resp.body()?.get("data") as? JsonObject
        // A non-2xx status or a missing "data" object gives an unpaid result with the server's
        // error text in message.
        if (resp.isSuccessful && data != null) {
            // Each flag counts only when it reads as true, so missing or unreadable values become
            // false. paid tries "paid" then "isPaid", and balance tries "balance" then
            // "walletBalance".
            RechargeCheckResult(
                paid = firstBoolean(data, "paid", "isPaid") == true,
                balance = data.firstDouble("balance", "walletBalance"),
                newBalance = data.firstDouble("newBalance"),
                bonusAwarded = firstBoolean(data, "bonusAwarded") == true,
                alreadyCredited = firstBoolean(data, "alreadyCredited") == true,
                message = data.firstString("message"),
            )
        } else RechargeCheckResult(false, message = extractErrorMessage(resp, "Could not check the payment"))
    } catch (e: Exception) {
        RechargeCheckResult(false, message = e.localizedMessage ?: "Network error")
    }

    // App and places
    suspend fun fetchAppVersion(): AppVersionResponse? = try {
        val resp = api.getAppVersion()
        // The version fields may sit under "data" or make up the whole body, so both shapes are
        // accepted; a "data" value that is not an object gives null.
        val data = resp.body()?.let { it.get("data") ?: it }
        if (resp.isSuccessful && data is JsonObject) gson.fromJson(data, AppVersionResponse::class.java) else null
    } catch (e: Exception) {
        // Any network or mapping error gives null, the same as a failed status.
        null
    }

    suspend fun searchLocations(query: String): List<NominatimPlace> = SearchLocationsTask(query, this).run()

    suspend fun reverseGeocode(latitude: Double, longitude: Double): ReverseGeocodedResult? =
        ReverseGeocodeTask(this, latitude, longitude).run()
}
