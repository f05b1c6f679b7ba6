// Stands in for androidx.compose.runtime.collection.MutableVector (also named vectors.GrowableArray).
package androidx.compose.runtime.collection

@Suppress("UNCHECKED_CAST")
open class MutableVector<T>(@JvmField var content: Array<Any?>, @JvmField var size: Int) {
    fun add(element: T): Boolean {
        if (size == content.size) content = content.copyOf(maxOf(16, size * 2))
        content[size++] = element
        return true
    }

    fun remove(element: T): Boolean {
        val index = (0 until size).firstOrNull { content[it] == element } ?: return false
        System.arraycopy(content, index + 1, content, index, size - index - 1)
        content[--size] = null
        return true
    }

    fun isEmpty(): Boolean = size == 0

    inline fun forEach(block: (T) -> Unit) {
        for (i in 0 until size) block(content[i] as T)
    }

    fun sortWith(comparator: Comparator<in T>) {
        java.util.Arrays.sort(content as Array<T>, 0, size, comparator)
    }
}

fun <T> mutableVectorOf(): MutableVector<T> = MutableVector(arrayOfNulls(16), 0)
