package app.activityresult

import kotlin.jvm.internal.Lambda
import kotlin.random.Random

/**
 * Produces random request codes from 0x10000 up to [Int.MAX_VALUE].
 */
class RequestCodeGenerator(arity: Int) : Lambda<Int>(arity), () -> Int {
    override fun invoke(): Int {
        // nextInt(2147418112) yields 0..2147418111. Adding 65536 gives 65536..2147483647, which
        // ends exactly at Int.MAX_VALUE without overflow.
        return Random.nextInt(2147418112) + 65536
    }

    companion object {
        @JvmField
        val instance = RequestCodeGenerator(0)
    }
}
