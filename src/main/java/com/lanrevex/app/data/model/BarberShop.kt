/*
 * Holds one barber shop's profile, pricing, schedule, services, staff, location and wallet figures
 * as an immutable value. Two helpers merge the shop's own emergency-closure fields with those of
 * its first working-hours entry. When the shop's notice is null or blank and there are no
 * working-hours entries, the notice helper returns an empty string, and the closed check returns
 * false unless the shop's flag is true.
 */
package com.lanrevex.app.data.model

/**
 * Every parameter has a default, so a shop can be built from partial data. A missing rating reads
 * as 4.8, with two chairs and 20-minute slots, and the shop counts as verified and active.
 * Nullable fields keep an absent value apart from a real one.
 */
data class BarberShop(
    val id: String = "",
    val name: String = "",
    val tagline: String? = null,
    val description: String? = null,
    val address: String = "",
    val neighborhood: String = "",
    val city: String = "",
    val pincode: String? = null,
    val phone: String = "",
    val email: String? = null,
    val coverImage: String = "",
    val images: List<String> = emptyList(),
    val rating: Double = 4.8,
    val reviewCount: Int = 0,
    val totalChairs: Int = 2,
    val slotDurationMinutes: Int = 20,
    val priceRange: String = "₹",
    val openTime: String? = null,
    val closeTime: String? = null,
    val workingHours: List<WorkingHours> = emptyList(),
    val walletBalance: Double? = null,
    val totalPlatformFeesPaid: Double? = null,
    val services: List<Service> = emptyList(),
    val staff: List<Staff> = emptyList(),
    val isVerified: Boolean = true,
    val latitude: Double? = null,
    val longitude: Double? = null,
    val locationVerified: Boolean? = null,
    val locationAccuracy: Double? = null,
    val isActive: Boolean = true,
    val isEmergencyClosed: Boolean? = null,
    val emergencyNotice: String? = null,
    val emergencyClosedDate: String? = null,
    val genderCategory: String? = null,
    val category: String? = null,
    val distanceKm: Double? = null,
    val estimatedWaitMinutes: Int? = null,
    val availableSeats: Int? = null,
) {
    // Closed if the shop itself or its first working-hours entry is flagged.
    fun effectiveEmergencyClosed(): Boolean =
        isEmergencyClosed == true || workingHours.firstOrNull()?.isEmergencyClosed == true

    // Uses the shop's own notice unless blank, otherwise the first working-hours entry's notice.
    fun effectiveEmergencyNotice(): String =
        emergencyNotice?.takeIf { it.isNotBlank() }
            ?: workingHours.firstOrNull()?.emergencyNotice
            .orEmpty()
}
