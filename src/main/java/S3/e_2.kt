package S3

/** kotlin.collections.AbstractList under its renamed name. */
typealias e_2<E> = kotlin.collections.AbstractList<E>
