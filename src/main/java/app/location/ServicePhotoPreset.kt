package app.location

/** A stock portfolio photo offered for a service: its label and image address. */
data class ServicePhotoPreset(val name: String, @JvmField val uri: String) {
    val url: String get() = uri
}
