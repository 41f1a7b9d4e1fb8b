package app.player

/** The cause ended the search; null when no step was left. */
class PlayerSelectionException(cause: Throwable?) : Exception(cause)
