package app.player

import app.audioplayer.PlayerError

/** What a step opens, and the callbacks of the chosen player. */
class PlaybackSource(
    val path: String,
    val sourceId: String,
    val onPrepared: () -> Unit,
    val onStateChanged: (Boolean) -> Unit,
    val onError: (PlayerError) -> Unit,
)
