package app.player

interface PlayerStep {
    suspend fun execute(playbackSource: PlaybackSource): PlaybackEntry
}
