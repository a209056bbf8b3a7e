package app.location

/** Current device GPS fix with optional horizontal accuracy in meters. */
data class DeviceGpsFix(
    val latitude: Double,
    val longitude: Double,
    val accuracyMeters: Int?,
)
