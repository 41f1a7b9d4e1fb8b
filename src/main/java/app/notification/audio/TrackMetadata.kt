package app.notification.audio

import java.io.Serializable

/** The track's artwork: a file path or URI each. */
class TrackMetadata(val primary: String?, val fallback: String?) : Serializable
