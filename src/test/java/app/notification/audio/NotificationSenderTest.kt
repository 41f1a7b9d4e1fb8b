package app.notification.audio

import android.app.NotificationManager
import android.content.Intent
import android.media.AudioManager
import android.os.Looper
import app.audioplayer.NotificationState
import com.github.florent37.assets_audio_player.notification.NotificationService
import com.journeyapps.barcodescanner.CaptureActivity
import java.awt.image.BufferedImage
import java.io.File
import java.time.Duration
import javax.imageio.ImageIO
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource

@RunWith(RobolectricTestRunner::class)
class NotificationSenderTest {
    private val context = RuntimeEnvironment.getApplication()
    private val manager = context.getSystemService(NotificationManager::class.java)!!
    private val sender = NotificationSender(context)

    private fun image(size: Int) = File(context.cacheDir, "$size.png")
        .also { ImageIO.write(BufferedImage(size, size, BufferedImage.TYPE_INT_RGB), "png", it) }.path

    /** Starts NotificationService with what the sender sent, as Android would. */
    private fun deliver(): Any? {
        val intent: Intent = shadowOf(context).nextStartedService
        assertEquals(NotificationService::class.java.name, intent.component?.className)
        Robolectric.buildService(NotificationService::class.java, intent).create().startCommand(0, 1)
        return intent.getSerializableExtra("notificationAction")
    }

    private fun show(text: String?, metadata: TrackMetadata? = null, isHide: Boolean = false) =
        sender.showNotification(text, metadata, true, NotificationSettings(), isHide, 7L)

    private fun shownArtworkWidth(metadata: TrackMetadata?): Int {
        show("Song", metadata)
        assertEquals("Song", (deliver() as NotificationParams).text)
        assertEquals("Song", NotificationState.instance?.info?.title)
        return manager.activeNotifications.single().notification.getLargeIcon().bitmap.width
    }

    @Test
    fun showsTheArtworkElseFallbackElsePlaceholder() {
        assertEquals(3, shownArtworkWidth(TrackMetadata(image(3), image(5))))
        assertEquals(5, shownArtworkWidth(TrackMetadata("/missing.png", image(5))))
        assertEquals(16, shownArtworkWidth(null))
    }

    @Test
    fun hideRemovesTheNotification() {
        show("Song")
        deliver()
        show(null, isHide = true)
        assertTrue(deliver() is ClearNotificationAction)
        assertEquals(0, manager.activeNotifications.size)
        assertNull(NotificationState.instance?.info?.title)
        show("Song")
        deliver()
        sender.hideNotification()
        deliver()
        assertEquals(0, manager.activeNotifications.size)
    }

    @Test
    fun scannerSenderUsesMusicVolumeAndShowsNothing() {
        val activity = Robolectric.buildActivity(CaptureActivity::class.java).get()
        NotificationSender(activity).showNotification("Song", null, false, NotificationSettings(), false, 0L)
        assertEquals(AudioManager.STREAM_MUSIC, activity.volumeControlStream)
        assertNull(shadowOf(context).nextStartedService)
    }

    @Test
    fun beepPlaysLightAndIsReleased() {
        val players = ArrayList<ShadowMediaPlayer>()
        DataSource.setFileDescriptorTransform { _, offset -> "$offset" }
        val light = context.resources.openRawResourceFd(R.raw.light).use { it.startOffset }
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("$light"), ShadowMediaPlayer.MediaInfo(100, 0))
        ShadowMediaPlayer.setCreateListener { _, shadow -> players.add(shadow) }
        sender.playSound()
        assertEquals(ShadowMediaPlayer.State.STARTED, players[0].state)
        assertEquals(0.1f, players[0].leftVolume)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        assertEquals(ShadowMediaPlayer.State.END, players[0].state)
        sender.playSound()
        players[1].invokeErrorListener(1, 0)
        assertEquals(ShadowMediaPlayer.State.END, players[1].state)
    }
}
