package image.scan

import android.media.MediaPlayer

/** Releases an alert sound's player once it has played. */
class SoundCompletionListener : MediaPlayer.OnCompletionListener {
    override fun onCompletion(mp: MediaPlayer) {
        mp.release()
    }
}

/** Releases an alert sound's player when it fails; the error counts as handled. */
class SoundErrorListener : MediaPlayer.OnErrorListener {
    override fun onError(mp: MediaPlayer, what: Int, extra: Int): Boolean {
        mp.release()
        return true
    }
}
