/*
 * Base for playback backends. Subclasses implement the transport, seek, looping, volume, speed and
 * pitch controls, and they report readiness, state changes and PlayerError values through the
 * three constructor callbacks.
 */
package app.player

import app.audioplayer.PlayerError

abstract class BasePlayer (
    val onPrepared: () -> Unit,
    val onStateChanged: (Boolean) -> Unit,
    val onError: (PlayerError) -> Unit,
) {
    abstract fun setListener(listener: B8.a_2)
    abstract fun getPosition(): Long
    abstract fun isPlaying(): Boolean
    abstract fun prepare()
    abstract fun play()
    abstract fun pause()
    abstract fun seekTo(position: Long)
    abstract fun setLooping(loop: Boolean)
    abstract fun setVolume(volume: Float)
    abstract fun setSpeed(speed: Float)
    abstract fun setPitch(pitch: Float)
    abstract fun release()
}
