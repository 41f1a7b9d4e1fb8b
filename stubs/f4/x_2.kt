// Stand-in for the engine's time helper (shipped obfuscated, not served under this name).
package f4

object x_2 {
    const val TIME_UNSET = -9223372036854775807L

    /** µs to ms; an unknown time stays unknown. */
    fun T(timeUs: Long) = if (timeUs == TIME_UNSET) timeUs else timeUs / 1000
}
