package M0

import androidx.compose.ui.text.font.FontFamily

/**
 * The typeface-resolving environment of BookingListItemLambda kind 0, in place of ui-text's
 * AndroidParagraphIntrinsics whose fields are private: e resolves font families, o is the chain of
 * non-immutable results it tracks (newest first).
 */
class TypefaceEnvironment(@JvmField val e: FontFamily.Resolver) {
    @JvmField
    var o: TypefaceDirtyTracker? = null
}
