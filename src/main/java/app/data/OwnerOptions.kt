package app.data

/** The salon's client category the owner picks in the account details (stored as genderPreference). */
object OwnerOptions {
    val all: List<String> = listOf("Unisex", "Women", "Men")
}
