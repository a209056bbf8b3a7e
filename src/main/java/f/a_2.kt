package f

import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.result.contract.ActivityResultContracts

/** The merged contract class: kind 4 picks several contents (List<Uri>), any other kind one (Uri?). */
@Suppress("UNCHECKED_CAST")
fun <O> a_2(kind: Int, unused: Boolean): ActivityResultContract<String, O> =
    (if (kind == 4) ActivityResultContracts.GetMultipleContents() else ActivityResultContracts.GetContent())
        as ActivityResultContract<String, O>
