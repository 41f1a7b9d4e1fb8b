/*
 * Turns playback updates into intents for NotificationService. Each intent carries either a
 * NotificationParams with the track data or a ClearNotificationAction. The class also plays a
 * quiet bundled sound through its own MediaPlayer. The capture-screen constructor sets disabled,
 * which makes showNotification a no-op while hideNotification still sends its clear action. Errors
 * from starting the service are printed and not rethrown.
 */
package app.notification.audio

import android.content.Context
import android.content.Intent
import android.media.AudioAttributes
import android.media.AudioManager
import android.media.MediaPlayer
import android.util.Log
import com.github.florent37.assets_audio_player.notification.NotificationService
import com.journeyapps.barcodescanner.CaptureActivity
import app.audioplayer.NotificationState
import app.media.PlaybackCompleteListener
import app.media.PlaybackErrorListener
import java.io.IOException

/**
 * Sends show and hide requests to [NotificationService] and plays a short sound.
 */
class NotificationSender {
    val context: Context
    /**
     * When true, showNotification returns before sending anything; only the capture-screen
     * constructor sets it.
     */
    var disabled = false

    constructor(context: Context) {
        this.context = context
    }

    /** Used from the barcode capture screen; volume keys control the music stream. */
    constructor(scannerActivity: CaptureActivity) : this(scannerActivity.applicationContext) {
        this.disabled = true
        scannerActivity.volumeControlStream = AudioManager.STREAM_MUSIC
    }

    fun playSound() {
        val mp = MediaPlayer()
        val audioAttributes = AudioAttributes.Builder()
            .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
            .build()
        mp.setAudioAttributes(audioAttributes)
        mp.setOnCompletionListener(PlaybackCompleteListener())
        mp.setOnErrorListener(PlaybackErrorListener())
        try {
            // The descriptor is closed by use once setDataSource has returned.
            context.resources.openRawResourceFd(R.raw.light).use { descriptor ->
                mp.setDataSource(
                    descriptor.fileDescriptor,
                    descriptor.startOffset,
                    descriptor.length
                )
            }
            // Both channels are set to 0.1, so the sound is quiet; prepare is synchronous and
            // blocks until the player is ready.
            mp.setVolume(0.1f, 0.1f)
            mp.prepare()
            mp.start()
        } catch (e: IOException) {
            // On IOException the player is reset and released, since it will never start.
            Log.w("m", e)
            mp.reset()
            mp.release()
        }
    }

    fun showNotification(
        text: String?,
        metadata: TrackMetadata?,
        isPlayPause: Boolean,
        notificationSettings: NotificationSettings,
        isHide: Boolean,
        lastPlayedAt: Long
    ) {
        try {
            if (disabled) {
                return
            }
            // isHide sends the same clear action that hideNotification sends, instead of new
            // params.
            if (isHide) {
                hideNotification()
            } else {
                val intent = Intent(context, NotificationService::class.java)
                intent.putExtra(
                    "notificationAction",
                    NotificationParams(
                        isPlayPause,
                        metadata,
                        text,
                        notificationSettings,
                        lastPlayedAt
                    )
                )
                context.startService(intent)
            }
            // This runs for both show and hide, so the shared title becomes text, which may be
            // null, even when hiding.
            NotificationState.instance?.info?.title = text
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    fun hideNotification() {
        try {
            val intent = Intent(context, NotificationService::class.java)
            intent.putExtra(
                "notificationAction",
                ClearNotificationAction()
            )
            context.startService(intent)
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }
}
