package app.player

import android.media.MediaPlayer

/** A BasePlayer over the platform's MediaPlayer; prepare throws when it fails. */
class MediaPlayerAdapter(val source: PlaybackSource) :
    BasePlayer(source.onPrepared, source.onStateChanged, source.onError) {
    val mediaPlayer = MediaPlayer()

    override fun setListener(listener: B8.a_2) = Unit
    override fun getPosition() = mediaPlayer.currentPosition.toLong()
    override fun isPlaying() = mediaPlayer.isPlaying
    override fun prepare() {
        mediaPlayer.setDataSource(source.path)
        mediaPlayer.prepare()
    }
    override fun play() = mediaPlayer.start()
    override fun pause() = mediaPlayer.pause()
    override fun seekTo(position: Long) = mediaPlayer.seekTo(position.toInt())
    override fun setLooping(loop: Boolean) = mediaPlayer.setLooping(loop)
    override fun setVolume(volume: Float) = mediaPlayer.setVolume(volume, volume)
    override fun setSpeed(speed: Float) = mediaPlayer.setPlaybackParams(mediaPlayer.playbackParams.setSpeed(speed))
    override fun setPitch(pitch: Float) = mediaPlayer.setPlaybackParams(mediaPlayer.playbackParams.setPitch(pitch))
    override fun release() = mediaPlayer.release()
}
