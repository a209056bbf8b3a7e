package graphics.geometry

// Components of the packed (Long) forms of Offset, Size and CornerRadius that
// graphics.draw2.PaintDrawScope passes around: the first component in the high 32 bits, the
// second in the low 32 bits, each a Float's bits.

private fun high(packed: Long): Float = Float.fromBits((packed shr 32).toInt())

private fun low(packed: Long): Float = Float.fromBits((packed and 0xFFFFFFFFL).toInt())

object OffsetUtils {
    fun x(offset: Long): Float = high(offset)
    fun y(offset: Long): Float = low(offset)
}

object SizeUtils {
    fun width(size: Long): Float = high(size)
    fun height(size: Long): Float = low(size)
}

object CornerRadiusUtils {
    fun x(cornerRadius: Long): Float = high(cornerRadius)
    fun y(cornerRadius: Long): Float = low(cornerRadius)
}
