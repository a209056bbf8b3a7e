/*
 * Each call is a suspend function that returns the raw Response<JsonObject>, so an HTTP error
 * status comes back as a value rather than an exception. Callers therefore check the status and
 * read the JSON themselves. Request bodies are Gson JsonObjects that callers build. Path values
 * name the shop, booking, service or order that a call acts on.
 */
package app.network

import com.google.gson.JsonObject
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * The salon backend. Every reply is a JSON object whose payload sits under "data" (or the entity
 * name); errors carry "error" or "message".
 */
interface BarberApi {
    // ── Sign-in and profile ──
    @POST("auth/verify-otp")
    suspend fun verifyOtp(@Body body: JsonObject): Response<JsonObject>

    /**
     * The Authorization header carries the string exactly as passed, so the caller supplies any
     * scheme prefix. No other call here sends a header.
     */
    @GET("auth/me")
    suspend fun getCurrentUser(@Header("Authorization") authorization: String): Response<JsonObject>

    /**
     * This is the only form call. It sends username and password as a url-encoded body instead of
     * JSON.
     */
    @FormUrlEncoded
    @POST("auth/validate")
    suspend fun validateCredentials(
        @Field("username") username: String,
        @Field("password") password: String,
    ): Response<JsonObject>

    /**
     * The path names the current user, so no user id is passed. syncProfile uses the same path
     * with POST.
     */
    @PUT("users/me")
    suspend fun updateProfile(@Body body: JsonObject): Response<JsonObject>

    @POST("users/me/sync")
    suspend fun syncProfile(@Body body: JsonObject): Response<JsonObject>

    // ── Shops ──
    @POST("shops")
    suspend fun registerShop(@Body body: JsonObject): Response<JsonObject>

    /**
     * Retrofit leaves out a query parameter whose value is null. For example, getShops(null,
     * "Goa") requests shops?city=Goa.
     */
    @GET("shops")
    suspend fun getShops(@Query("q") query: String?, @Query("city") city: String?): Response<JsonObject>

    /**
     * All five filters are optional, and each null one is dropped from the URL.
     */
    @GET("shops/search")
    suspend fun searchShops(
        @Query("q") query: String?,
        @Query("lat") lat: Double?,
        @Query("lng") lng: Double?,
        @Query("radiusKm") radiusKm: Double?,
        @Query("id") id: String?,
    ): Response<JsonObject>

    /**
     * Retrofit URL-encodes shopId into the path.
     */
    @GET("shops/{shopId}")
    suspend fun getShop(@Path("shopId") shopId: String): Response<JsonObject>

    /**
     * The JSON body is sent with PATCH to the same path that getShop reads.
     */
    @PATCH("shops/{shopId}")
    suspend fun updateShop(@Path("shopId") shopId: String, @Body body: JsonObject): Response<JsonObject>

    @POST("shops/{shopId}/verify-location")
    suspend fun verifyLocation(@Path("shopId") shopId: String, @Body body: JsonObject): Response<JsonObject>

    // ── Bookings and slots ──
    @GET("bookings")
    suspend fun getBookings(@Query("phone") phone: String?, @Query("status") status: String?): Response<JsonObject>

    /**
     * The shop is named in the path, while getBookings filters by phone and status query values.
     */
    @GET("shops/{shopId}/bookings")
    suspend fun getShopBookings(@Path("shopId") shopId: String): Response<JsonObject>

    /**
     * The new status travels in the JSON body, not in the path.
     */
    @PATCH("bookings/{bookingId}/status")
    suspend fun updateBookingStatus(@Path("bookingId") bookingId: String, @Body body: JsonObject): Response<JsonObject>

    @POST("bookings/{bookingId}/invite")
    suspend fun inviteBooking(@Path("bookingId") bookingId: String, @Body body: JsonObject): Response<JsonObject>

    /**
     * The service, staff and date parameters are always sent. A null durationMinutes is left out
     * of the query.
     */
    @GET("shops/{shopId}/slots")
    suspend fun getAvailableSlots(
        @Path("shopId") shopId: String,
        @Query("serviceId") serviceId: String,
        @Query("staffId") staffId: String,
        @Query("date") date: String,
        @Query("durationMinutes") durationMinutes: Int?,
    ): Response<JsonObject>

    /** Body: {staffId, date, time, durationMinutes, customerName}. */
    @POST("shops/{shopId}/walk-ins")
    suspend fun blockSlot(@Path("shopId") shopId: String, @Body body: JsonObject): Response<JsonObject>

    // ── Services ──
    /** Body: {name, description, price, durationMinutes, category, images}. */
    @POST("shops/{shopId}/services")
    suspend fun addService(@Path("shopId") shopId: String, @Body body: JsonObject): Response<JsonObject>

    /** Flips the service's isActive. */
    @POST("shops/{shopId}/services/{serviceId}/toggle")
    suspend fun toggleService(@Path("shopId") shopId: String, @Path("serviceId") serviceId: String): Response<JsonObject>

    // ── Wallet and payments ──
    @GET("shops/{shopId}/wallet")
    suspend fun getWallet(@Path("shopId") shopId: String): Response<JsonObject>

    /** Body: {shopId, amount, upiRef}. */
    @POST("wallet/topup")
    suspend fun topUp(@Body body: JsonObject): Response<JsonObject>

    /** Body: {amount}. Reply data: {orderId, amount, paymentUrl}. */
    @POST("shops/{shopId}/orders")
    suspend fun createOrder(@Path("shopId") shopId: String, @Body body: JsonObject): Response<JsonObject>

    /** Reply data: {orderId, paid, newBalance, message}. */
    @GET("shops/{shopId}/orders/{orderId}")
    suspend fun getOrder(@Path("shopId") shopId: String, @Path("orderId") orderId: String): Response<JsonObject>

    // ── App ──
    @GET("app/version")
    suspend fun getAppVersion(): Response<JsonObject>
}
