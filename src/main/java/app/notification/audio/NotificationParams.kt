package app.notification.audio

import java.io.Serializable

/** A show request for NotificationService. */
class NotificationParams(
    val isPlayPause: Boolean,
    val metadata: TrackMetadata?,
    val text: String?,
    val notificationSettings: NotificationSettings,
    val lastPlayedAt: Long
) : Serializable {
    val artwork get() = metadata ?: TrackMetadata(null, null)
}
