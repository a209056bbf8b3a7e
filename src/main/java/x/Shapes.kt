package x

import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.unit.dp

/** `RoundedCornerShape(radius.dp)` (a) and `CircleShape` (field a). */
object e_2 {
    @JvmField
    val a: RoundedCornerShape = CircleShape

    @JvmStatic
    fun a(radius: Number): RoundedCornerShape = RoundedCornerShape(radius.toFloat().dp)
}

/** `RoundedCornerShape(topStart, topEnd, bottomEnd, bottomStart)`. */
fun d_2(topStart: CornerSize, topEnd: CornerSize, bottomEnd: CornerSize, bottomStart: CornerSize) =
    RoundedCornerShape(topStart, topEnd, bottomEnd, bottomStart)

/** `CornerSize(size.dp)`. */
fun b_2(size: Float): CornerSize = CornerSize(size.dp)
