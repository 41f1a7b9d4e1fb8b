package app.util

import java.util.Random

/** A ThreadLocal whose initial value the type chooses; 1 gives each thread its own Random. */
class ThreadLocalHolder(val type: Int) : ThreadLocal<Any>() {
    override fun initialValue(): Any? = when (type) {
        1 -> Random()
        else -> null
    }
}
