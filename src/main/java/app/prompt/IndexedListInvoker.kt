/*
 * Acts as a one-argument function that casts its argument to Number, reads that element of items
 * and returns null whatever kind holds.
 */
package app.prompt

public class IndexedListInvoker public constructor(public val kind: Int, public val items: List<*>) : (Any?) -> Any? {

    public override fun invoke(index: Any?): Any? {
        when (kind) {
            0 -> {
                // Throws ClassCastException for a non-Number index and IndexOutOfBoundsException
                // outside items.
                items[(index as Number).toInt()]
                return null
            }

            1 -> {
                items[(index as Number).toInt()]
                return null
            }

            else -> {
                items[(index as Number).toInt()]
                return null
            }
        }
    }

}
