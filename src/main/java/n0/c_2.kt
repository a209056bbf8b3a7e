package n0

import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

/** `n.sp` (K for Int, J for Double) and an image-only PickVisualMediaRequest (f). */
object c_2 {
    @JvmStatic fun K(value: Int): TextUnit = value.sp
    @JvmStatic fun J(value: Double): TextUnit = value.sp
    @JvmStatic fun f(): PickVisualMediaRequest =
        PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly)
}
