/*
 * Checks value-level library pieces on Robolectric with native graphics: a paint wrapper that maps
 * integer codes onto a real Paint, canvas unwrapping, value equality of corner sizes and cache
 * keys, a zero duration scale context element, and folds over coroutine contexts. It also covers
 * an animation that applies a one-dimensional spec to each dimension, emoji metadata indexed into
 * a trie, and composable wrappers emitting layout and back handling. Each test builds its objects
 * fresh and checks them through their public members only.
 */
package app

import android.graphics.*
import androidx.compose.ui.graphics.AndroidCanvas
import app.cache.keys.*
import app.graphics.PaintWrapper
import app.graphics.asAndroidCanvas
import app.graphics.PaintColorFilter
import app.navigation.*
import app.project.ProjectRepository
import app.scroll.ZeroDensity
import compose.CompositionRoot
import i0.ImageVector
import java.nio.*
import kotlin.coroutines.*
import kotlin.math.*
import kotlinx.coroutines.*
import m.r_2
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import shape.DpCornerSize
import ui.DurationScale

/** Library parts L7-L11: paint and canvas, value keys, coroutine-context folds, animation and emoji roles, restart wrappers. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class LibraryValuesTest {
    /**
     * Context used to create themes and the composition root.
     */
    private val ctx = RuntimeEnvironment.getApplication()

    /**
     * Code 13 maps to MODULATE, cap 1 to ROUND, join 2 to BEVEL and style 1 to STROKE, and filter
     * quality 0 turns bitmap filtering off; out-of-range 9 falls back to BUTT and MITER, and a
     * null filter clears it.
     */
    @Test
    fun paintWrapperSetsARealPaintAndAsAndroidCanvasUnwraps() {
        val paint = Paint()
        val wrapper = PaintWrapper(paint)
        val filter = PorterDuffColorFilter(Color.RED, PorterDuff.Mode.SRC_IN)
        val shader = LinearGradient(0f, 0f, 1f, 1f, Color.RED, Color.BLUE, Shader.TileMode.CLAMP)
        wrapper.run {
            // The color carries 0xFF336699 in its high 32 bits; alpha 0.5 applied afterwards
            // becomes the 0x80 byte that the expected 0x80336699 checks.
            setBlendMode(13); setColor(0xFF336699L shl 32); setAlpha(0.5f); setColorFilter(PaintColorFilter(filter)); setShader(shader)
            setStrokeCap(1); setStrokeJoin(2); setStrokeWidth(3f); setStyle(1); setFilterQuality(0)
        }
        assertEquals(listOf(BlendMode.MODULATE, 0x80336699.toInt(), filter, shader, Paint.Cap.ROUND, Paint.Join.BEVEL, 3f, Paint.Style.STROKE, false),
            listOf(paint.blendMode, paint.color, paint.colorFilter, paint.shader, paint.strokeCap, paint.strokeJoin, paint.strokeWidth, paint.style, paint.isFilterBitmap))
        // The wrapper reports back the codes it was given, not the Paint's enums.
        assertEquals(listOf(13, 1, 2), listOf(wrapper.currentBlendMode, wrapper.strokeCap(), wrapper.strokeJoin()))
        wrapper.run { setBlendMode(3); setStrokeCap(9); setStrokeJoin(9); setStyle(0); setColorFilter(null) }
        assertEquals(listOf(BlendMode.SRC_OVER, Paint.Cap.BUTT, Paint.Join.MITER, Paint.Style.FILL, null),
            listOf(paint.blendMode, paint.strokeCap, paint.strokeJoin, paint.style, paint.colorFilter))
        val canvas = Canvas()
        // Unwrapping returns the same Canvas; any other implementation of the Compose Canvas fails
        // the cast.
        assertSame(canvas, AndroidCanvas(canvas).asAndroidCanvas())
        assertThrows(ClassCastException::class.java) { object : androidx.compose.ui.graphics.Canvas {}.asAndroidCanvas() }
    }

    /**
     * With a lambda multiplying by 2.5, a on size 4 returns 10. Two fresh themes with no style
     * applied count as equal keys, while applying Theme_Material or changing the number breaks
     * equality.
     */
    @Test
    fun cornerSizeAndKeysCompareByValueAndZeroDensityIsAContextElement() {
        assertEquals(10f, DpCornerSize(4f).a(0L) { it * 2.5f }, 0f)
        assertTrue(DpCornerSize(4f) == DpCornerSize(4f) && DpCornerSize(4f) != DpCornerSize(5f))
        val theme = ctx.resources.newTheme()
        assertEquals(ThemeKey(theme, 7), ThemeKey(ctx.resources.newTheme(), 7))
        assertTrue(ThemeKey(theme, 7) != ThemeKey(ctx.resources.newTheme().apply { applyStyle(android.R.style.Theme_Material, true) }, 7) && ThemeKey(theme, 7) != ThemeKey(theme, 8))
        val vector = ImageVector(1)
        assertEquals(ImageVectorEntry(vector, 5), ImageVectorEntry(vector, 5))
        assertTrue(ImageVectorEntry(vector, 5) != ImageVectorEntry(vector, 6))
        // ZeroDensity sits under the DurationScale key with scale 0; removing that key leaves only
        // the dispatcher, and on its own it leaves the empty context.
        val context = Dispatchers.Default + ZeroDensity.INSTANCE
        assertEquals(0f, context[DurationScale.KEY]!!.scaleFactor, 0f)
        assertEquals(Dispatchers.Default, context.minusKey(DurationScale.KEY))
        assertSame(EmptyCoroutineContext, ZeroDensity.INSTANCE.minusKey(DurationScale.KEY))
        // Fold visits the elements left to right, so ZeroDensity comes first.
        assertEquals(listOf(ZeroDensity.INSTANCE, Dispatchers.Default), (ZeroDensity.INSTANCE + Dispatchers.Default).fold(listOf<Any>()) { list, e -> list + e })
    }

    /**
     * Each NavigationSaverOps mode is a different fold step over a name, a thread-local element
     * and a dispatcher: mode 1 keeps the accumulator, modes 2 and 3 rebuild the same context from
     * empty, mode 4 counts 3 elements, and mode 7 returns its state untouched.
     */
    @Test
    @Suppress("UNCHECKED_CAST")
    fun navigationSaverOpsAndTextMatchMapperFoldCoroutineContexts() {
        val copyable = object : CopyableThreadContextElement<Unit> {
            override val key = object : CoroutineContext.Key<CopyableThreadContextElement<Unit>> {}
            override fun updateThreadContext(context: CoroutineContext) {}
            override fun restoreThreadContext(context: CoroutineContext, oldState: Unit) {}
            override fun copyForChild() = this
            override fun mergeForChild(overwritingElement: CoroutineContext.Element) = this
        }
        // A ThreadContextElement that is not copyable, unlike the element above.
        val bound = ThreadLocal<String>().asContextElement("a")
        val context = CoroutineName("n") + bound + Dispatchers.Default
        fun fold(mode: Int, initial: Any?, over: CoroutineContext = context) =
            over.fold(initial, NavigationSaverOps(mode) as (Any?, CoroutineContext.Element) -> Any?)
        assertEquals(listOf(false, true), listOf(fold(1, false), fold(1, true)))
        assertEquals(context, fold(2, EmptyCoroutineContext))
        assertEquals(context, fold(3, EmptyCoroutineContext))
        assertEquals(3, fold(4, 0))
        // With one thread-context element, mode 5 returns it; with the copyable one added it
        // returns the count, 2.
        assertSame(bound, fold(5, 0))
        assertEquals(2, fold(5, 0, context + copyable))
        // With both elements present, mode 6 picks out the one that is not copyable.
        assertSame(bound, fold(6, null, context + copyable))
        val state = Any()
        assertSame(state, fold(7, state))
        // TextMatchMapper(4) passes a copyable element through and maps the plain thread-local
        // element to null.
        assertSame(copyable, TextMatchMapper(4).invoke(copyable))
        assertNull(TextMatchMapper(4).invoke(bound))
    }

    /**
     * One spec is applied per dimension: 0→4 at velocity 1 and 10→0 at velocity 2.
     */
    @Test
    fun animationSpecRoleTakesLongestDimensionAndValuesPerDimension() {
        // Linear over 1 ms per unit of distance; velocity grows by 1 a ms; the end velocity doubles the start.
        val spec = object : m.C_2 {
            override fun d(initial: Float, target: Float, velocity: Float) = (abs(target - initial) * 1e6).toLong()
            override fun b(nanos: Long, initial: Float, target: Float, velocity: Float) =
                initial + (target - initial) * min(1f, nanos.toFloat() / d(initial, target, velocity))
            override fun c(nanos: Long, initial: Float, target: Float, velocity: Float) = velocity + nanos / 1e6f
            override fun e(initial: Float, target: Float, velocity: Float) = velocity * 2
        }
        val animation = ProjectRepository(spec)
        val (initial, target, velocity) = listOf(r_2(0f, 10f), r_2(4f, 0f), r_2(1f, 2f))
        // 4 units take 4 ms and 10 units take 10 ms, so the whole runs for the longer 10 ms.
        assertEquals(10_000_000L, animation.b(initial, target, velocity))
        val values = animation.g(2_000_000L, initial, target, velocity)
        // At 2 ms: 0 + 4 × 0.5 = 2 and 10 − 10 × 0.2 = 8.
        assertArrayEquals(floatArrayOf(2f, 8f), values.values, 0f)
        // A second call hands back the same values object, so each result is overwritten in place
        // and must be read before the next call.
        assertSame(values, animation.g(0L, initial, target, velocity))
        // Over 2 ms each velocity grows by 2, giving 1 → 3 and 2 → 4; the end velocities double 1
        // and 2.
        assertArrayEquals(floatArrayOf(3f, 4f), animation.e(2_000_000L, initial, target, velocity).values, 0f)
        assertArrayEquals(floatArrayOf(2f, 4f), animation.j(initial, target, velocity).values, 0f)
    }

    /** A flatbuffer MetadataList: items of [id, code points...]. */
    private fun metadata(vararg items: IntArray): j1.b_2 {
        val b = ByteBuffer.allocate(256).order(ByteOrder.LITTLE_ENDIAN)
        b.putInt(0, 12).putShort(4, 8).putShort(6, 8).putShort(10, 4).putInt(12, 8).putInt(16, 24)
        b.putShort(20, 18).putShort(22, 12).putShort(24, 4).putShort(36, 8).putInt(40, items.size)
        var table = 44 + 4 * items.size
        items.forEachIndexed { i, item ->
            b.putInt(44 + 4 * i, table - 44 - 4 * i).putInt(table, table - 20).putInt(table + 4, item[0]).putInt(table + 8, 4)
            b.putInt(table + 12, item.size - 1)
            for (k in 1 until item.size) b.putInt(table + 12 + 4 * k, item[k])
            table += 16 + 4 * (item.size - 1)
        }
        return j1.b_2.root(b)
    }

    /**
     * The ids come out as chars in item order, with 0xF0001 as a surrogate pair, followed by a 0
     * char. Each item is reachable in the trie along its code points, and its data holds the item
     * index; an item with no code points is rejected.
     */
    @Test
    fun emojiMetadataRoleIndexesEachItemByItsCodePoints() {
        val typeface = Typeface.create("serif", Typeface.BOLD)
        val repo = ProjectRepository(typeface, metadata(intArrayOf(0xF0001, 0x1F1EB, 0x1F1F7), intArrayOf(0x2764, 0x2764)))
        assertArrayEquals(Character.toChars(0xF0001) + charArrayOf('\u2764', '\u0000'), repo.valueVector as CharArray)
        val trie = repo.velocityVector as i1.t_2
        assertEquals(listOf(0, 1), listOf(trie.get(0x1F1EB).get(0x1F1F7).data.index, trie.get(0x2764).data.index))
        // An inner trie node on the path to item 0 carries no data.
        assertNull(trie.get(0x1F1EB).data)
        assertSame(typeface, repo.endVelocityVector)
        val error = assertThrows(IllegalArgumentException::class.java) { ProjectRepository(typeface, metadata(intArrayOf(0x2764))) }
        assertEquals("invalid metadata codepoint length", error.message)
    }

    /**
     * Mode 1 emits a Layout node, and mode 2 emits a BackHandler that runs the lambda, so back()
     * reports it handled and the counter reaches 1.
     */
    @Test
    fun contentUpdateWrapperEmitsALayoutAndABackHandler() {
        var backs = 0
        val root = CompositionRoot(ctx) { c: Any?, _: Any? ->
            ContentUpdateWrapper(0, 1, V.n_2.a).invoke(c, 0)
            ContentUpdateWrapper(0, 2, { backs++ }).invoke(c, 0)
        }
        assertEquals(listOf("Layout", "BackHandler"), root.tree.children.map { it.kind })
        assertTrue(root.back() && backs == 1)
        // Releases the composition, so the root does not outlive the test.
        root.dispose()
    }
}
