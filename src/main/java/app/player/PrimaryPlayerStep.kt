package app.player

import f3.d0_2
import kotlin.coroutines.suspendCoroutine
import kotlin.jvm.internal.Ref

/** Opens the source on the engine as the given kind of media source; waits until it is ready. */
class PrimaryPlayerStep(val sourceType: Int) : PlayerStep {
    override suspend fun execute(playbackSource: PlaybackSource): PlaybackEntry {
        val engine = d0_2()
        val player = ExoPlayerAdapter(playbackSource, engine)
        val duration = suspendCoroutine { continuation ->
            engine.addListener(
                PlayerEventListener(player, Ref.BooleanRef(), continuation, Ref.ObjectRef(), playbackSource.sourceId)
            )
            engine.setMediaSource(playbackSource.path, sourceType)
            player.prepare()
        }
        return PlaybackEntry(player, duration)
    }
}
