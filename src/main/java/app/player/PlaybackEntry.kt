package app.player

/**
 * Result of a player step: the player and its duration in ms.
 */
class PlaybackEntry(
    val player: BasePlayer,
    val duration: Long
)
