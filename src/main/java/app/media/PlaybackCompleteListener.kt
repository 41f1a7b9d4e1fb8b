package app.media

import android.media.MediaPlayer

class PlaybackCompleteListener : MediaPlayer.OnCompletionListener {
    override fun onCompletion(mp: MediaPlayer) = mp.release()
}
