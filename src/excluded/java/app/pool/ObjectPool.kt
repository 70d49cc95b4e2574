/*
 * Fixed-capacity stack of reusable objects: each release writes to elements at index count and
 * acquire pops the top, so the last object released is the first one reused. The first constructor
 * takes a positive, caller-chosen capacity and sets poolType 0; the second uses capacity 256 and
 * keeps the given poolType. A release into a full pool drops the object without notice, except
 * releaseUnique, which returns false.
 */
package app.pool

import items.PoolItem
import nodes.PoolNode

open class ObjectPool<T : Any> {
    @JvmField
    var count = 0

    @JvmField
    val elements: Array<Any?>

    @JvmField
    val poolType: Int

    constructor(maxSize: Int) {
        this.poolType = 0
        require(maxSize > 0) { "The max pool size must be > 0" }
        this.elements = arrayOfNulls<Any>(maxSize)
    }

    constructor(poolType: Int, marker: Byte) {
        this.poolType = poolType
        when (poolType) {
            2 -> this.elements = arrayOfNulls<Any>(256)
            else -> this.elements = arrayOfNulls<Any>(256)
        }
    }

    @Suppress("UNCHECKED_CAST")
    open fun acquire(): T? {
        var element: T? = null
        when (poolType) {
            0 -> {
                // Returns null when the pool is empty; the popped slot is nulled so the pool keeps
                // no reference to an object it has handed out.
                if (count > 0) {
                    val newSize = count - 1
                    val instance = elements[newSize] as T
                    elements[newSize] = null
                    count--
                    element = instance
                }
            }

            else -> {
                if (count > 0) {
                    element = elements[count - 1] as T?
                    elements[count - 1] = null
                    count--
                }
            }
        }
        return element
    }

    open fun releaseItem(item: PoolItem) {
        if (count < elements.size) {
            elements[count] = item
            count += 1
        }
    }

    open fun releaseNode(node: PoolNode) {
        if (count < elements.size) {
            elements[count] = node
            count += 1
        }
    }

    open fun releaseUnique(instance: T): Boolean {
        var foundMatch = false
        // Linear identity scan over the filled slots; releasing an object that is already pooled
        // throws IllegalStateException before anything is stored.
        for (i in 0..<count) {
            if (elements[i] === instance) {
                foundMatch = true
                break
            }
        }
        check(!foundMatch) { "Already in the pool!" }
        if (count < elements.size) {
            elements[count] = instance
            count += 1
            return true
        }
        return false
    }
}
