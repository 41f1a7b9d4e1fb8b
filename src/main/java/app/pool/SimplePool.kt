/*
 * A fixed-capacity LIFO object pool. acquire pops the most recently added element, release pushes
 * after an identity check, and store pushes without one. The no-argument constructor sets mode 1
 * with 256 slots, and both modes acquire the same way.
 */
package app.pool

import app.pooled.PoolItem

open class SimplePool<T : Any> {
    val mode: Int
    val items: Array<Any?>
    var size = 0

    constructor(maxPoolSize: Int) {
        mode = 0
        // A size of zero or less throws IllegalArgumentException before the array is created.
        require(maxPoolSize > 0) { "The max pool size must be > 0" }
        items = arrayOfNulls(maxPoolSize)
    }

    constructor() {
        mode = 1
        items = arrayOfNulls(256)
    }

    open fun acquire(): T? {
        when (mode) {
            0 -> {
                if (size > 0) {
                    val instance = items[size - 1] as T
                    items[--size] = null
                    return instance
                }
                return null
            }
            else -> {
                if (size > 0) {
                    val lastPooledIndex = size - 1
                    val instance = items[lastPooledIndex] as T?
                    items[lastPooledIndex] = null
                    --size
                    return instance
                }
                return null
            }
        }
    }

    /**
     * When the pool is full the item is silently dropped; no duplicate check is made.
     */
    fun store(item: PoolItem) {
        if (size < items.size) {
            items[size] = item
            ++size
        }
    }

    open fun release(instance: Any): Boolean {
        // Releasing an instance that is already pooled, compared by identity, throws
        // IllegalStateException; a full pool returns false and keeps nothing.
        check(!isInPool(instance)) { "Already in the pool!" }
        return if (size < items.size) {
            items[size] = instance
            ++size
            true
        } else {
            false
        }
    }

    private fun isInPool(instance: Any): Boolean {
        var i = 0
        val size = size
        while (i < size) {
            if (items[i] === instance) {
                return true
            }
            i++
        }
        return false
    }
}
