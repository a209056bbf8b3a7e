package app.activityresult

import android.content.Intent
import android.content.IntentSender
import android.os.Parcel
import android.os.Parcelable

/**
 * The Parcelable.Creator of ActivityResult (kind 4) and IntentSenderRequest (kind 5): reads the
 * fields back in the order their writeToParcel writes them.
 */
class ParcelCreator<T>(private val kind: Int) : Parcelable.Creator<T> {

    @Suppress("UNCHECKED_CAST", "DEPRECATION")
    override fun createFromParcel(source: Parcel): T = when (kind) {
        4 -> {
            val resultCode = source.readInt()
            // A 0 presence flag means no intent follows.
            val data = if (source.readInt() == 0) null else Intent.CREATOR.createFromParcel(source)
            ActivityResult(data, resultCode)
        }
        else -> IntentSenderRequest(
            source.readParcelable<IntentSender>(IntentSender::class.java.classLoader)!!,
            source.readParcelable<Intent>(Intent::class.java.classLoader),
            source.readInt(),
            source.readInt()
        )
    } as T

    @Suppress("UNCHECKED_CAST")
    override fun newArray(size: Int): Array<T?> =
        (if (kind == 4) arrayOfNulls<ActivityResult>(size) else arrayOfNulls<IntentSenderRequest>(size)) as Array<T?>
}
