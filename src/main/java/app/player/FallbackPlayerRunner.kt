package app.player

import app.audioplayer.PlayerException
import kotlin.coroutines.cancellation.CancellationException

object FallbackPlayerRunner {
    /**
     * The same instance is the second entry of steps.
     */
    val primaryStep = PrimaryPlayerStep(2)

    val steps = listOf(
        PrimaryPlayerStep(1),
        primaryStep,
        PrimaryPlayerStep(3),
        PrimaryPlayerStep(4),
        FallbackPlayerStep()
    )

    /**
     * Steps run in order. A PlayerException ends the search and cancellation is rethrown; any other
     * Throwable moves to the next step. An empty list throws PlayerSelectionException(null).
     */
    suspend fun runSteps(steps: ArrayList<PlayerStep>, playbackSource: PlaybackSource): PlaybackEntry {
        if (steps.isEmpty()) {
            throw PlayerSelectionException(null)
        }
        try {
            return steps.first().execute(playbackSource)
        } catch (e: Throwable) {
            when (e) {
                is PlayerException -> {
                    throw PlayerSelectionException(e)
                }

                is CancellationException -> {
                    throw e
                }

                else -> {
                    // Works on a copy so the caller's list is unchanged; recursion depth equals
                    // the number of steps.
                    val remainingSteps = ArrayList(steps)
                    remainingSteps.removeAt(0)
                    return runSteps(remainingSteps, playbackSource)
                }
            }
        }
    }
}
