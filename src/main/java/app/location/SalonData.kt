/*
 * Holds fixed lists that the app offers as choices, plus two helpers that clean phone numbers and
 * screen out placeholder names. Each list is built once, when the object is first used.
 */
package app.location

object SalonData {
    /**
     * City names offered as choices, in this order.
     */
    val cities: List<String> = listOf(
        "Balugaon",
        "Bhubaneswar",
        "Cuttack",
        "Puri",
        "Mumbai",
        "Delhi",
        "Bengaluru",
        "Hyderabad",
        "Pune",
    )

    /**
     * Each pair holds a key first and a longer label, with a leading symbol, second.
     */
    val serviceCategories: List<Pair<String, String>> = listOf(
        Pair("Unisex", "\uD83D\uDC88 Unisex / All"),
        Pair("Women", "\uD83D\uDC87\u200D\u2640\uFE0F Women / Ladies"),
        Pair("Men", "\uD83E\uDDD4 Men / Gentlemen"),
        Pair("Spa", "\uD83D\uDC86 Hair Spa & Care"),
        Pair("Facial", "\u2728 Facial & Glow"),
    )

    /**
     * Filter keys are lower-case ids, each paired with its label text.
     */
    val serviceFilters: List<Pair<String, String>> = listOf(
        Pair("all", "All"),
        Pair("women", "Women"),
        Pair("beard", "Men & Beard"),
        Pair("unisex", "Unisex"),
        Pair("haircut", "Haircut"),
        Pair("spa", "Hair Spa"),
        Pair("facial", "Facial"),
        Pair("color", "Coloring"),
    )

    /**
     * Ready-made notices for a day the salon is closed.
     */
    val closureMessages: List<String> = listOf(
        "We apologize for the inconvenience! Unforeseen emergency, salon is closed for today only. Please check back tomorrow or visit a nearby salon.",
        "Temporary power cut / technical maintenance today. Sincere apologies for the delay! Reopening tomorrow morning.",
        "Urgent personal emergency today. We sincerely apologize for any inconvenience caused! Open again tomorrow.",
    )

    /**
     * Each preset pairs a style title with a remote image URL. GALLERY_IMAGES returns this same
     * list.
     */
    val portfolioItems: List<ServicePhotoPreset> = listOf(
        ServicePhotoPreset(
            "Skin Fade",
            "https://images.unsplash.com/photo-1503951914875-452162b0f3f1?auto=format&fit=crop&w=800&q=80",
        ),
        ServicePhotoPreset(
            "Women Haircut & Layers",
            "https://images.unsplash.com/photo-1560066984-138dadb4c035?auto=format&fit=crop&w=800&q=80",
        ),
        ServicePhotoPreset(
            "Beard Trim",
            "https://images.unsplash.com/photo-1621605815971-fbc98d665033?auto=format&fit=crop&w=800&q=80",
        ),
        ServicePhotoPreset(
            "Blowdry & Styling",
            "https://images.unsplash.com/photo-1522337360788-8b13dee7a37e?auto=format&fit=crop&w=800&q=80",
        ),
        ServicePhotoPreset(
            "Hair Spa & Keratin",
            "https://images.unsplash.com/photo-1540555700478-4be289fbecef?auto=format&fit=crop&w=800&q=80",
        ),
        ServicePhotoPreset(
            "Balayage Color",
            "https://images.unsplash.com/photo-1527799820374-dcf8d9d4a388?auto=format&fit=crop&w=800&q=80",
        ),
        ServicePhotoPreset(
            "De-Tan Facial & Glow",
            "https://images.unsplash.com/photo-1516975080664-ed2fc6a32937?auto=format&fit=crop&w=800&q=80",
        ),
        ServicePhotoPreset(
            "Scissor Cut",
            "https://images.unsplash.com/photo-1622286342621-4bd786c2447c?auto=format&fit=crop&w=800&q=80",
        ),
    )

    /**
     * Keeps digits only and, when there are ten or more, the last ten; e.g. "+91 98765-43210"
     * becomes "919876543210" and then "9876543210". Shorter inputs keep all their digits, and null
     * or blank input gives an empty string.
     */
    fun normalizePhone(value: String?): String {
        if (value.isNullOrBlank()) return ""
        val digits = value.replace(Regex("[^0-9]"), "")
        return if (digits.length >= 10) digits.takeLast(10) else digits
    }

    /**
     * A name counts as real when, trimmed and lower-cased, it has at least two characters and is
     * not one of the placeholder labels below; e.g. " Guest " and "A" both fail.
     */
    fun isRealName(name: String?): Boolean {
        if (name.isNullOrBlank()) return false
        val n = name.trim().lowercase()
        val blacklisted = setOf(
            "guest customer",
            "guest",
            "barber",
            "customer",
            "client",
            "partner",
            "1cut client",
            "walk-in client",
            "walk-in counter client",
            "new user",
            "user",
            "owner",
        )
        return n.length >= 2 && !blacklisted.contains(n)
    }

    /** The stock photos that pad a new service's images (= portfolioItems). */
    val GALLERY_IMAGES: List<ServicePhotoPreset> get() = portfolioItems
}
