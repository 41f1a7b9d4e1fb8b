package app.notification.audio

import java.io.Serializable

class NotificationSettings : Serializable
