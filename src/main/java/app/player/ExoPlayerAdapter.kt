package app.player

import app.audioplayer.PlayerError
import app.audioplayer.PlayerException
import f3.d0_2
import f3.l_2

/** A BasePlayer over the engine; exoPlayer is null once released. */
class ExoPlayerAdapter(source: PlaybackSource, engine: d0_2) :
    BasePlayer(source.onPrepared, source.onStateChanged, source.onError) {
    var exoPlayer: d0_2? = engine

    /** A source that can't be read or reached ends the search; other errors let the next step try. */
    fun toPlayerError(error: l_2): PlayerError =
        if (error.type == l_2.TYPE_SOURCE) PlayerException(error.message, error)
        else PlayerError(error.message, error)

    override fun setListener(listener: B8.a_2) = Unit
    override fun getPosition() = exoPlayer?.getPosition() ?: 0L
    override fun isPlaying() = exoPlayer?.isPlaying() ?: false
    override fun prepare() { exoPlayer?.prepare() }
    override fun play() { exoPlayer?.play() }
    override fun pause() { exoPlayer?.pause() }
    override fun seekTo(position: Long) { exoPlayer?.seekTo(position) }
    override fun setLooping(loop: Boolean) { exoPlayer?.setLooping(loop) }
    override fun setVolume(volume: Float) { exoPlayer?.setVolume(volume) }
    override fun setSpeed(speed: Float) { exoPlayer?.setSpeed(speed) }
    override fun setPitch(pitch: Float) { exoPlayer?.setPitch(pitch) }
    override fun release() {
        exoPlayer?.release()
        exoPlayer = null
    }
}
