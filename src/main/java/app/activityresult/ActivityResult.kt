/*
 * Holds an activity's result code and optional returned Intent, and writes them to a Parcel in a
 * fixed order: the code, then a presence flag, then the Intent only when there is one.
 */
package app.activityresult

import android.content.Intent
import android.os.Parcel
import android.os.Parcelable

/**
 * Result of an activity launch: the result code and any returned data.
 */
class ActivityResult(public val data: Intent?, public val resultCode: Int) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(
            resultCode
        )
        // The 0 or 1 flag tells the reading side whether an Intent follows; a null Intent writes
        // nothing after it.
        dest.writeInt(if (data == null) 0 else 1)
        if (data != null) {
            data.writeToParcel(dest, flags)
        }
    }

    override fun toString(): String {
        return "ActivityResult{" +
                "resultCode=" +
                when (resultCode) {
                    -1 -> "RESULT_OK"
                    0 -> "RESULT_CANCELED"
                    else -> resultCode.toString()
                } +
                ", data=" +
                data +
                '}'
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ActivityResult> = ParcelCreator(4)
    }
}
