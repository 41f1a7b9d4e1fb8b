package app.player

import android.media.MediaPlayer
import android.os.Looper
import app.audioplayer.PlayerException
import f3.d0_2
import f3.l_2
import java.io.IOException
import java.time.Duration
import kotlin.coroutines.suspendCoroutine
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.runBlocking
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowMediaPlayer.MediaInfo
import org.robolectric.shadows.util.DataSource

@RunWith(RobolectricTestRunner::class)
class PlayerRunnerTest {
    private val events = ArrayList<String>()
    private val players = ArrayList<MediaPlayer>()

    init {
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("/song.mp3"), MediaInfo(5000, 0))
        ShadowMediaPlayer.setCreateListener { player, _ -> players.add(player) }
    }

    private fun source(path: String, sourceId: String = "file") =
        PlaybackSource(path, sourceId, { events.add("prepared") }, { events.add("buffering $it") }, { events.add("error") })

    private fun run(path: String, sourceId: String = "file") =
        runBlocking { FallbackPlayerRunner.runSteps(ArrayList(FallbackPlayerRunner.steps), source(path, sourceId)) }

    private fun idle(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    @Test
    fun picksTheEngineWithTheDuration() {
        val entry = run("/song.mp3")
        assertTrue(entry.player is ExoPlayerAdapter)
        assertEquals(5000L, entry.duration)
        assertEquals(0L, run("/song.mp3", "liveStream").duration)
    }

    @Test
    fun unreadableSourceEndsTheSearchAndUnplayableTriesEveryStep() {
        ShadowMediaPlayer.addException(DataSource.toDataSource("/gone.mp3"), IOException("missing"))
        ShadowMediaPlayer.addException(DataSource.toDataSource("/odd.bin"), IllegalArgumentException("format"))
        val unreadable = assertThrows(PlayerSelectionException::class.java) { run("/gone.mp3") }
        assertTrue(unreadable.cause is PlayerException)
        assertEquals(1, players.size)
        assertNull(assertThrows(PlayerSelectionException::class.java) { run("/odd.bin") }.cause)
        assertEquals(6, players.size)
    }

    @Test
    fun eventsReachTheCallbacksOnce() {
        val player = run("/song.mp3").player
        repeat(2) {
            player.play()
            idle(6000)
        }
        assertEquals(listOf("buffering true", "buffering false", "prepared", "buffering false"), events)

        val info = MediaInfo(5000, 0)
        info.scheduleErrorAtOffset(1000, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0)
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("/broken.mp3"), info)
        events.clear()
        run("/broken.mp3").player.play()
        idle(2000)
        assertEquals(listOf("buffering true", "buffering false", "error"), events)
    }

    @Test
    fun anErrorBeforeReadyEndsTheWaitOnce() {
        val player = ExoPlayerAdapter(source("/song.mp3"), d0_2())
        assertThrows(PlayerException::class.java) {
            runBlocking {
                suspendCoroutine<Long> {
                    PlayerEventListener(player, Ref.BooleanRef(), it, Ref.ObjectRef(), "file").run {
                        I(l_2(l_2.TYPE_SOURCE, IOException("gone")))
                        j(3)
                    }
                }
            }
        }
    }

    @Test
    fun driveActsOnTheEngine() {
        val player = run("/song.mp3").player as ExoPlayerAdapter
        val engine = shadowOf(players.single())
        player.play()
        assertTrue(player.isPlaying())
        player.seekTo(2000)
        idle(0)
        assertEquals(2000L, player.getPosition())
        player.pause()
        assertFalse(player.isPlaying())
        player.setVolume(0.5f)
        assertEquals(0.5f, engine.leftVolume)
        player.setLooping(true)
        assertTrue(players.single().isLooping)
        player.release()
        assertEquals(ShadowMediaPlayer.State.END, engine.state)
        assertNull(player.exoPlayer)
    }

    @Test
    fun fallbackStepPlaysOnItsOwn() {
        val entry = runBlocking { FallbackPlayerStep().execute(source("/song.mp3")) }
        assertEquals(5000L, entry.duration)
        entry.player.play()
        assertTrue(players.single().isPlaying)
        assertEquals(0L, runBlocking { FallbackPlayerStep().execute(source("/song.mp3", "liveStream")) }.duration)
    }
}
