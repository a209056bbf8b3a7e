package app.data

import app.location.SalonData

/** The service form's categories: key and shown label (= SalonData.serviceCategories). */
object ServiceCategories {
    val ALL: List<Pair<String, String>> get() = SalonData.serviceCategories
}
