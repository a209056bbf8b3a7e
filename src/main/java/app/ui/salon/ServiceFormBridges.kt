package app.ui.salon

import android.content.ContentValues
import android.content.Context
import android.net.Uri
import android.provider.MediaStore
import androidx.compose.runtime.Composer
import com.lanrevex.app.data.model.User

/** The camera output uri of the service form's photo button (ImagePickAction). */
object CameraUris {
    /** A new image entry in the shared media store for the camera to write the photo into. */
    @JvmStatic
    fun create(context: Context): Uri? {
        val values = ContentValues().apply {
            put(MediaStore.Images.Media.DISPLAY_NAME, "service_${System.currentTimeMillis()}.jpg")
            put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
        }
        return context.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
    }
}

/** The add-service dialog in compiled form (SettingsAction's other modes). */
object AddServiceDialog {
    /**
     * The signed-in [user]'s add-service dialog: PublishDialog shown while [showDialog], busy while
     * [isLoading]. The caller closes it through showDialog, so dismissing does nothing here.
     */
    @JvmStatic
    fun show(
        user: User, showDialog: Boolean, isLoading: Boolean, onPublish: Function6<*, *, *, *, *, *, *>,
        composer: Composer, changed: Int,
    ) {
        SettingsAction(showDialog, isLoading, {}, onPublish, changed, 0).invoke(composer, changed)
    }
}
