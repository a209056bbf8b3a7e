package apology

import app.location.SalonData

/** The ready-made apology texts offered when closing for today (= SalonData.closureMessages). */
object ApologyPresets {
    val messages: List<String> get() = SalonData.closureMessages
}
