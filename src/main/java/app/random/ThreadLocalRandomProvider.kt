/*
 * Supplies the Random stored in a ThreadLocalHolder, casting its value to Random.
 */
package app.random

import app.util.ThreadLocalHolder
import java.util.Random

class ThreadLocalRandomProvider : RandomProvider() {
    val randomHolder = ThreadLocalHolder(1)
    override fun getRandom(): Random {
        return randomHolder.get() as Random
    }
}
