package app.activityresult

import android.content.Intent
import android.content.IntentSender
import android.os.Parcel
import android.os.Parcelable

/**
 * Parcelable holder for an intent sender launch: the sender, an optional
 * fill-in intent and the flag mask and values.
 */
class IntentSenderRequest(
    val intentSender: IntentSender,
    val fillInIntent: Intent?,
    val flagsMask: Int,
    val flagsValues: Int
) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Written as sender, fill-in intent (may be null), mask, then values. CREATOR must read
        // the fields back in exactly this order.
        dest.writeParcelable(intentSender, flags)
        dest.writeParcelable(fillInIntent, flags)
        dest.writeInt(flagsMask)
        dest.writeInt(flagsValues)
    }

    /**
     * No flag bits are reported for the parceled contents.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<IntentSenderRequest> = ParcelCreator(5)
    }
}
