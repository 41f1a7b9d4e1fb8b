package app.audioplayer

/**
 * The source can't be read or reached, so no other player is tried.
 */
class PlayerException(message: String?, cause: Throwable? = null) : PlayerError(message, cause)
