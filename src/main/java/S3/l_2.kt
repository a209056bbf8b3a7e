package S3

/** kotlin.collections members in compiled call form: plus (k0), minus (m0), take (o0, arguments swapped), firstOrNull (d0). */
object l_2 {
    @JvmStatic fun <T> k0(collection: Collection<T>, element: T): List<T> = collection + element
    @JvmStatic fun <T> m0(iterable: Iterable<T>, element: T): List<T> = iterable - element
    @JvmStatic fun <T> o0(n: Int, iterable: Iterable<T>): List<T> = iterable.take(n)
    @JvmStatic fun <T> d0(list: List<T>): T? = list.firstOrNull()
}
