package app.player

/**
 * Result of a player step: the player and the Long position it returned.
 */
class PlaybackEntry(
    val player: BasePlayer,
    val position: Long
)
