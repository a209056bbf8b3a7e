package S2

import android.content.ContentValues
import android.content.Context
import android.net.Uri
import android.provider.MediaStore
import androidx.compose.runtime.Composer
import app.ui.salon.SettingsAction
import com.lanrevex.app.data.model.User

/**
 * A merged class under one renamed name: the base of the h.* task-executor copies, and two app helpers
 * the service form calls (z: a camera output uri; e: the add-service dialog in compiled form).
 */
open class a_2 {
    companion object {
        /** A new image entry in the shared media store for the camera to write the photo into. */
        @JvmStatic
        fun z(context: Context): Uri? {
            val values = ContentValues().apply {
                put(MediaStore.Images.Media.DISPLAY_NAME, "service_${System.currentTimeMillis()}.jpg")
                put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
            }
            return context.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
        }

        /**
         * The signed-in [user]'s add-service dialog: PublishDialog shown while [showDialog], busy while
         * [isLoading]. The caller closes it through showDialog, so dismissing does nothing here.
         */
        @JvmStatic
        fun e(
            user: User, showDialog: Boolean, isLoading: Boolean, onPublish: Function6<*, *, *, *, *, *, *>,
            composer: Composer, changed: Int,
        ) {
            SettingsAction(showDialog, isLoading, {}, onPublish, changed, 0).invoke(composer, changed)
        }
    }
}
