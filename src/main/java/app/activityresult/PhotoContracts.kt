package app.activityresult

import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.result.contract.ActivityResultContracts

/**
 * The merged contract class: kind 4 picks up to five photos (PickVisualMediaRequest in, List<Uri>
 * out), any other kind takes a camera photo into the uri it is launched with (Boolean out).
 */
@Suppress("UNCHECKED_CAST")
fun <O> photoContract(kind: Int, unused: Boolean): ActivityResultContract<Any?, O> =
    (if (kind == 4) ActivityResultContracts.PickMultipleVisualMedia(5) else ActivityResultContracts.TakePicture())
        as ActivityResultContract<Any?, O>
