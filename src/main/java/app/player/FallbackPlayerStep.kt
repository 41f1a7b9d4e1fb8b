package app.player

/** The last step: the platform's MediaPlayer, with its duration in ms (0 for a live stream). */
class FallbackPlayerStep : PlayerStep {
    override suspend fun execute(playbackSource: PlaybackSource): PlaybackEntry {
        val player = MediaPlayerAdapter(playbackSource)
        player.prepare()
        val duration = if (playbackSource.sourceId == "liveStream") 0L else player.mediaPlayer.duration.toLong()
        return PlaybackEntry(player, duration)
    }
}
