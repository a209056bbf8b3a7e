package app.util.callbacks

import java.util.UUID

/**
 * Zero-argument callbacks; kind 0 yields a random UUID string, the others yield null.
 */
class IdFactory private constructor(
    private val kind: Int
) : () -> Any? {

    /**
     * Kinds 1 and 2 both yield null. Only kind 0 makes a new UUID on each call.
     */
    override fun invoke(): Any? = when (kind) {
        0 -> UUID.randomUUID().toString()
        1 -> null
        else -> null
    }

    companion object {
        @JvmField
        val RANDOM_UUID = IdFactory(0)

        @JvmField
        val NULL_KIND = IdFactory(1)

        @JvmField
        val NULL_KIND_TWO = IdFactory(2)
    }
}
