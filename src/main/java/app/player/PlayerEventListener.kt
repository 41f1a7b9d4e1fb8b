/*
 * Watches one player while it prepares and turns its first state 3 or its first error into the
 * result of a suspended call. Later events are forwarded to the player's own callbacks. The Ref
 * objects are shared with the caller, so the resumed flag and the last seen state persist across
 * callbacks.
 */
package app.player

import f3.l_2
import f3.m0_2
import f4.x_2
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.jvm.internal.Ref

/**
 * Bridges player events to a suspended caller; the continuation is resumed at most once, guarded
 * by resumed.
 */
class PlayerEventListener(
    val player: ExoPlayerAdapter,
    val resumed: Ref.BooleanRef,
    val continuation: Continuation<Long>,
    val lastState: Ref.ObjectRef<Int?>,
    val sourceId: String
) : m0_2 {
    /**
     * Before resumption an error fails the suspended call; afterwards it goes to the player's
     * onError instead.
     */
    override fun I(error: l_2) {
        val playerError = player.toPlayerError(error)
        if (!resumed.element) {
            resumed.element = true
            continuation.resumeWith(Result.failure(playerError))
        } else {
            player.onError(playerError)
        }
    }

    override fun j(playbackState: Int) {
        // Repeated reports of the recorded state are ignored, so each case below fires once per
        // transition.
        if (lastState.element == null || lastState.element != playbackState) {
            when (playbackState) {
                2 -> {
                    player.onStateChanged(true)
                }

                // On the first state 3 the waiting call resumes with a duration; later state 3
                // reports only send false.
                3 -> {
                    player.onStateChanged(false)
                    if (!resumed.element) {
                        resumed.element = true
                        val duration =
                            if (sourceId == "liveStream")
                                0L
                            else
                                (player.exoPlayer
                                    ?.let {
                                        it.J()
                                        if (it.v()) {
                                            val playbackInfo = it.v0
                                            val periodId = playbackInfo.b
                                            playbackInfo.a.g(periodId.a, it.J)
                                            x_2.T(it.J.a(periodId.b, periodId.c))
                                        } else {
                                            val timeline = it.p()
                                            // An empty timeline yields TIME_UNSET (Long.MIN_VALUE + 1)
                                            // rather than a duration.
                                            if (timeline.p())
                                                x_2.TIME_UNSET
                                            else
                                                x_2.T(timeline.m(it.m(), it.a, 0L).J)
                                        }
                                    })
                                    ?: 0L

                        continuation.resume(duration)
                    }
                }

                // State 4 prepares the player again and signals onPrepared, then reports false.
                4 -> {
                    player.prepare()
                    player.onPrepared()
                    player.onStateChanged(false)
                }
            }
            // The state is recorded even when no case matches, so a later change back to a handled
            // state still fires.
            lastState.element = playbackState
        }
    }
}
