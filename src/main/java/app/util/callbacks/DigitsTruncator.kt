package app.util.callbacks

import app.location.SalonData

/** The last ten digits of a phone number (SalonData.normalizePhone under the name the OTP handler uses). */
object DigitsTruncator {
    fun truncate(value: String?): String = SalonData.normalizePhone(value)
}
