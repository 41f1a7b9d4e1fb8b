package app

import app.firebase.install.InstallationId
import app.pool.SimplePool
import app.pool.SynchronizedPool
import app.pooled.PoolItem
import app.random.ThreadLocalRandomProvider
import java.util.Collections
import java.util.Random
import kotlin.concurrent.thread
import org.junit.Assert.*
import org.junit.Test

class PoolRandomIdTest {
    @Test
    fun installationIdLabelsBothFields() {
        assertEquals("FirebaseInstallationId(fid=f1, authToken=null)", InstallationId("f1", null).toString())
    }

    @Test
    fun sizedPoolIsLifoRefusesDoublesAndOverflow() {
        val pool = SimplePool<String>(2)
        pool.release("a")
        assertThrows(IllegalStateException::class.java) { pool.release("a") }
        pool.release("b")
        assertFalse(pool.release("c"))
        assertEquals(listOf("b", "a", null), List(3) { pool.acquire() })
        assertThrows(IllegalArgumentException::class.java) { SimplePool<String>(0) }

        val items = SimplePool<PoolItem>(1)
        val first = object : PoolItem {}
        items.store(first)
        items.store(object : PoolItem {})
        assertEquals(listOf(first, null), List(2) { items.acquire() })
    }

    @Test
    fun defaultPoolHolds256() {
        val pool = SimplePool<Any>()
        repeat(256) { assertTrue(pool.release(Any())) }
        assertFalse(pool.release(Any()))
    }

    @Test
    fun synchronizedPoolLosesAndDuplicatesNothing() {
        val pool = SynchronizedPool<Any>(1000)
        val taken = Collections.synchronizedList(ArrayList<Any?>())
        List(4) {
            thread {
                repeat(250) { pool.release(Any()) }
                repeat(250) { taken.add(pool.acquire()) }
            }
        }.forEach { it.join() }
        assertEquals(1000, taken.filterNotNull().toSet().size)
    }

    @Test
    fun randomIsPerThread() {
        val provider = ThreadLocalRandomProvider()
        val mine = provider.getRandom()
        assertSame(mine, provider.getRandom())
        var other: Random? = null
        thread { other = provider.getRandom() }.join()
        assertNotSame(mine, other)
    }
}
