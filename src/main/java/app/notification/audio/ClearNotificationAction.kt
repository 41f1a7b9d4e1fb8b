package app.notification.audio

import java.io.Serializable

class ClearNotificationAction : Serializable
