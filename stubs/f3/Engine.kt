// Stand-in for the player engine behind app.player.ExoPlayerAdapter (package f3 ships obfuscated and
// is not served under these names). It plays through android.media.MediaPlayer and plays no ads.
package f3

import android.media.MediaPlayer
import f4.x_2
import java.io.IOException

/** An engine error; [type] is TYPE_SOURCE when the source can't be read or reached. */
class l_2(val type: Int, cause: Throwable) : Exception(cause.message, cause) {
    companion object {
        const val TYPE_SOURCE = 0
        const val TYPE_RENDERER = 1
    }
}

/** Engine listener: an error, or a new playback state (1 idle, 2 buffering, 3 ready, 4 ended). */
interface m0_2 {
    fun I(error: l_2)
    fun j(playbackState: Int)
}

/** A timeline window; [J] is its duration in µs. */
class z0_2 {
    var J = x_2.TIME_UNSET
}

/** A period; with no ads, an ad's duration is unknown. */
class y0_2 {
    fun a(adGroupIndex: Int, adIndexInAdGroup: Int) = x_2.TIME_UNSET
}

/** A period id: uid, ad group, ad index. */
class v0_2(val a: Any, val b: Int, val c: Int)

/** The timeline: one window, empty until the source is prepared. */
class w0_2 {
    var durationUs: Long? = null
    fun p() = durationUs == null
    fun m(windowIndex: Int, window: z0_2, defaultPositionProjectionUs: Long) =
        window.also { it.J = durationUs ?: x_2.TIME_UNSET }
    fun g(uid: Any, period: y0_2) = period
}

/** Playback info: the timeline and the playing period. */
class u0_2(val a: w0_2, val b: v0_2)

/** Events reach listeners one at a time, in order, never from inside a listener call. */
class d0_2 {
    private val mediaPlayer = MediaPlayer()
    private val listeners = ArrayList<m0_2>()
    private val events = ArrayDeque<(m0_2) -> Unit>()
    private var dispatching = false
    private var state = 1
    private var path: String? = null
    val a = z0_2()
    val J = y0_2()
    val v0 = u0_2(w0_2(), v0_2(Any(), -1, -1))

    init {
        mediaPlayer.setOnCompletionListener { report(4) }
        mediaPlayer.setOnErrorListener { _, what, _ ->
            fail(l_2(l_2.TYPE_RENDERER, Exception("MediaPlayer error $what")))
            true
        }
    }

    /** The real engine checks its thread here. */
    fun J() = Unit
    fun v() = false
    fun p() = v0.a
    fun m() = 0

    fun addListener(listener: m0_2) = listeners.add(listener)

    /** Every kind opens alike here. */
    fun setMediaSource(path: String, type: Int) {
        this.path = path
    }

    /** Reports 2 then 3, or an error; does nothing unless idle. */
    fun prepare() {
        if (state != 1) return
        report(2)
        try {
            mediaPlayer.reset()
            mediaPlayer.setDataSource(path)
            mediaPlayer.prepare()
        } catch (e: IOException) {
            return fail(l_2(l_2.TYPE_SOURCE, e))
        } catch (e: RuntimeException) {
            return fail(l_2(l_2.TYPE_RENDERER, e))
        }
        v0.a.durationUs = mediaPlayer.duration * 1000L
        report(3)
    }

    fun play() = mediaPlayer.start()
    fun pause() = mediaPlayer.pause()
    fun seekTo(positionMs: Long) = mediaPlayer.seekTo(positionMs.toInt())
    fun getPosition() = mediaPlayer.currentPosition.toLong()
    fun isPlaying() = mediaPlayer.isPlaying
    fun setLooping(loop: Boolean) = mediaPlayer.setLooping(loop)
    fun setVolume(volume: Float) = mediaPlayer.setVolume(volume, volume)
    fun setSpeed(speed: Float) = mediaPlayer.setPlaybackParams(mediaPlayer.playbackParams.setSpeed(speed))
    fun setPitch(pitch: Float) = mediaPlayer.setPlaybackParams(mediaPlayer.playbackParams.setPitch(pitch))
    fun release() = mediaPlayer.release()

    private fun report(playbackState: Int) {
        state = playbackState
        post { it.j(playbackState) }
    }

    private fun fail(error: l_2) {
        state = 1
        post { it.I(error) }
    }

    private fun post(event: (m0_2) -> Unit) {
        events.add(event)
        if (dispatching) return
        dispatching = true
        try {
            while (events.isNotEmpty()) listeners.forEach(events.removeFirst())
        } finally {
            dispatching = false
        }
    }
}
