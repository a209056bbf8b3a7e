package strings

/** String concatenation, as the compiled StringBuilder outlines did it. */
object TextFormatter {
    fun concat(prefix: String, value: Any?, suffix: String): String = "$prefix$value$suffix"

    fun join(first: String, second: String?): String = first + second
}
