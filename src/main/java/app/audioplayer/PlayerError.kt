package app.audioplayer

/**
 * A player failed; a step waiting for its player is resumed with it.
 */
open class PlayerError(message: String?, cause: Throwable? = null) : Throwable(message, cause)
