package catalog

import app.location.SalonData

/** The cities offered on the setup form (SalonData.cities). */
val cities: List<String> get() = SalonData.cities
