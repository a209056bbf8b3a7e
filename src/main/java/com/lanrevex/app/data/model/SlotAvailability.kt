package com.lanrevex.app.data.model

/**
 * Flags are nullable, so absent and false stay distinct. Read availability through
 * resolvedAvailable(): a slot with neither availability flag set counts as unavailable, while a
 * missing lunch or past flag does not block it.
 */
data class SlotAvailability(
    val time: String = "",
    val displayTime: String = "",
    val isAvailable: Boolean? = null,
    val available: Boolean? = null,
    val staffId: String = "",
    val staffName: String? = null,
    val isPast: Boolean? = null,
    val isLunchBreak: Boolean? = null,
    val bookedBy: String? = null,
    val serviceName: String? = null,
    val isWalkIn: Boolean? = null,
    val bookingId: String? = null,
) {
    // Prefers isAvailable, falls back to available; lunch breaks and past slots are never bookable.
    fun resolvedAvailable(): Boolean =
        (isAvailable ?: available ?: false) &&
            !(isLunchBreak ?: false) &&
            !(isPast ?: false)
}
