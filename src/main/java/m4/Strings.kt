package m4

/** kotlin.text: isBlank (H), trim (U). */
object f_2 {
    @JvmStatic fun H(text: CharSequence): Boolean = text.isBlank()
    @JvmStatic fun U(text: CharSequence): CharSequence = text.trim()
}

/** kotlin.text: toDoubleOrNull (o). */
object l_2 {
    @JvmStatic fun o(text: String): Double? = text.toDoubleOrNull()
}

/** String equality (q). */
object m_2 {
    @JvmStatic fun q(first: Any?, second: Any?): Boolean = first == second
}
