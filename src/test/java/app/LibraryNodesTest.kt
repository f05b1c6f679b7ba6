/*
 * Drives library UI pieces through their public calls on Robolectric with native graphics:
 * bring-into-view request queueing, scroll-capture search and sessions, selectable elements, a
 * text field node that handles stylus handwriting, selection paths and the text toolbar menu. Each
 * test builds its own objects, and only the application context is shared. Coroutines start on an
 * Unconfined dispatcher, so suspending work runs inline until its first suspension, and a test can
 * check isCompleted right after start returns. Where a request only finishes after queued
 * main-thread work, the main looper is idled explicitly.
 */
package app

import android.graphics.*
import android.media.ImageReader
import android.os.*
import android.text.*
import android.view.*
import android.widget.*
import androidx.compose.foundation.selection.b_2
import app.bringintoview.*
import app.graphics.PathWrapper
import app.menu.TextSelectionMenu
import app.scroll.*
import app.selection.*
import app.text.*
import fieldstate.FieldState
import focus.FocusSnapshot
import indication.Indication
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.*
import measure.*
import menuitem.MenuItemIds
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import pointer.PointerEventData as P
import pointer.PointerPass
import selection.SelectionController
import semantics.*
import textengine.*
import textplatform.TextLayoutWrapper
import u0.a0_2
import ui.DurationScale

/** Library parts from their public calls on the Compose stand-in, over real Android views. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class LibraryNodesTest {
    /**
     * The Robolectric application context, used to build every view and menu in these tests.
     */
    private val ctx = RuntimeEnvironment.getApplication()
    /**
     * Unconfined runs block on the calling thread until it first suspends, so the returned Job's
     * isCompleted tells whether the call finished at once or is still pending.
     */
    private fun start(block: suspend () -> Unit) = CoroutineScope(Dispatchers.Unconfined).launch { block() }

    /** A placed responder at (0, 100) in the root that owns [view]. */
    private fun responder(view: View) = BringIntoViewResponder().apply {
        this.view = view; attach(); d0(null)
        // Places the responder as its doc describes; the (0, 100) offset is what the expected
        // rects below add in.
        coordinator = a0_2(this, a0_2(null, null, 0f, 0f, 1000f, 1000f), 0f, 100f, 500f, 500f)
    }

    /** The processor of a placed 50x30 requester at (x, 20) in [responder]. */
    private fun requester(responder: BringIntoViewResponder, x: Float) = BringIntoViewRequestProcessor().also {
        // The requester is wired to the processor, its parent and its coordinates before attach,
        // and only the processor is returned, since tests call processRequests on it.
        BringIntoViewRequester().apply { processor = it; parent = responder; coordinator = a0_2(this, responder.coordinator, x, 20f, 50f, 30f) }.attach()
    }

    /**
     * With a 1000 by 1000 viewport, the request finishes synchronously and the host view is asked
     * once: the 50x30 requester at (10, 20) moved down by the responder's 100 gives (10, 120, 60,
     * 150).
     */
    @Test
    fun bringIntoViewAsksTheViewForTheRectMovedByTheChildOffset() {
        // Each rect is copied into the list, so later changes to the passed object do not alter
        // what was recorded.
        val asked = ArrayList<Rect>()
        val host = object : FrameLayout(ctx) {
            override fun requestChildRectangleOnScreen(child: View, rect: Rect, immediate: Boolean) = asked.add(Rect(rect))
        }
        val responder = responder(View(ctx).also { host.addView(it) })
        // Packs 1000 into both the high and low 32 bits of the size.
        responder.scrollNode.viewportSize = (1000L shl 32) or 1000L
        assertTrue(start { requester(responder, 10f).processRequests(null) }.isCompleted)
        assertEquals(listOf(Rect(10, 120, 60, 150)), asked)
    }

    /**
     * With no viewport size set, the scroll node keeps animating and the first request stays
     * pending; a second request that does not overlap it ends the first, becomes the only queued
     * entry and finishes once the main looper idles.
     */
    @Test
    fun newerNonOverlappingRequestCancelsTheOlderOne() {
        val responder = responder(View(ctx))
        val older = start { requester(responder, 10f).processRequests(null) }
        assertTrue(!older.isCompleted && responder.scrollNode.isAnimating)
        val newer = start { requester(responder, 300f).processRequests(null) }
        assertTrue(older.isCompleted && !newer.isCompleted)
        // The single queued entry reports 300 through a, the x the newer requester was placed at.
        assertEquals(listOf(300f), responder.scrollNode.requestQueue.requests.map { it.currentBounds()!!.a })
        // Idling the main looper lets the pending scroll work run to the end, which completes the
        // newer request.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(newer.isCompleted)
        // A call that only partly overlaps a queued one interrupts it and the calls queued inside it.
        fun ask(left: Float, right: Float, bottom: Float) = start { requester(responder, 0f).processRequests(b0.d_2(left, 0f, right, bottom)) }
        // Bounds 0..200 wide and 100 tall, queued first.
        val outer = ask(0f, 200f, 100f)
        // Lies inside outer (150..200 within 0..200, 30 within 100), so it queues beside outer
        // rather than ending it.
        val inner = ask(150f, 200f, 30f)
        // Spans 100..300, which neither holds nor sits within outer's 0..200, so outer and inner
        // both end and only this call stays queued, with left 100.
        val partial = ask(100f, 300f, 100f)
        assertTrue(outer.isCompleted && inner.isCompleted && !partial.isCompleted)
        assertEquals(listOf(100f), responder.scrollNode.requestQueue.requests.map { it.currentBounds()!!.a })
    }

    /**
     * Builds a 500-wide node at (x, y) under parent and adds it to the parent's children, so the
     * tree can be walked from the root; a non-null scroll marks the node scrollable through
     * SCROLL_BY_OFFSET.
     */
    private fun semantics(parent: SemanticsNode?, x: Float, y: Float, height: Float, scroll: Any? = null) =
        SemanticsNode(a0_2(null, parent?.coordinates as a0_2?, x, y, 500f, height)).also { node ->
            scroll?.let { node.config.set(SemanticsProperties.SCROLL_BY_OFFSET, it) }
            parent?.children?.add(node)
        }

    /**
     * Nested scrollables win over the 900-tall one at the root level, and of the two nested ones
     * the 350-tall node beats the 200-tall one; the plain tree has nothing scrollable, so exactly
     * one target is reported.
     */
    @Test
    fun scrollCaptureSearchOffersTheDeepestThenTallestCandidateOnly() {
        val root = semantics(null, 0f, 0f, 2000f)
        val outer = semantics(root, 0f, 0f, 800f, Unit)
        semantics(outer, 0f, 100f, 200f, Unit)
        semantics(outer, 10f, 400f, 350f, Unit)
        semantics(root, 0f, 1000f, 900f, Unit)
        // Gives the containing view real bounds of 1000 by 2000.
        val view = View(ctx).apply { layout(0, 0, 1000, 2000) }
        val targets = ArrayList<ScrollCaptureTarget>()
        val plain = semantics(null, 0f, 0f, 100f).also { semantics(it, 0f, 0f, 50f) }
        // Both trees report into the same list, so single() also proves that the plain tree offers
        // no target.
        for (tree in listOf(root, plain)) ScrollCaptureRegistrar().onScrollCaptureSearch(view, SemanticsTree(tree), EmptyCoroutineContext) { targets.add(it) }
        val target = targets.single()
        // The winner is at (10, 400) with size 500 by 350, giving (10, 400, 510, 750) for both the
        // visible rect and the scroll bounds.
        val bounds = Rect(10, 400, 510, 750)
        assertEquals(listOf(view, bounds, Point(10, 400), bounds), target.run { listOf(containingView, localVisibleRect, positionInWindow, scrollBounds) })
    }

    /**
     * A 300-tall viewport over content that scrolls by up to 1000: image requests are scrolled
     * into view and clipped to the content, a cancelled request stops its pending scroll, and
     * ending the session scrolls back to 0.
     */
    @Test
    fun scrollCaptureSessionScrollsAreasIntoViewCancelsOnSignalAndScrollsBack() {
        var offset = 0f
        var hang = false
        var cancelled = false
        val scales = HashSet<Float>()
        // Moves by the y of delta, clamped so the offset stays within 0..1000, and returns only
        // the part actually used; for example, offset 900 with delta 300 moves by 100.
        val scroll: suspend (Long) -> Long = { delta ->
            scales += coroutineContext[DurationScale.KEY]!!.scaleFactor
            if (hang) try { awaitCancellation() } finally { cancelled = true }
            val dy = (offset + b0.d_2.offsetY(delta)).coerceIn(0f, 1000f) - offset
            offset += dy
            b0.d_2.offset(0f, dy)
        }
        val registrar = ScrollCaptureRegistrar()
        var handler: ScrollCaptureHandler? = null
        // Searching a 300-tall root with one scrollable child yields one target, whose callback is
        // kept as the handler; Unconfined lets the handler's coroutines run inline.
        registrar.onScrollCaptureSearch(View(ctx), SemanticsTree(semantics(null, 0f, 0f, 300f).also { semantics(it, 0f, 0f, 300f, scroll) }),
            Dispatchers.Unconfined) { handler = it.callback as ScrollCaptureHandler }
        // A real Surface from an ImageReader of the viewport size gives the session somewhere to
        // draw.
        val session = ScrollCaptureSession(ImageReader.newInstance(500, 300, PixelFormat.RGBA_8888, 2).surface, Rect(0, 0, 500, 300), Point())
        handler!!.onScrollCaptureStart(session, CancellationSignal()) {}
        assertEquals(true, registrar.captureInProgress.value)
        val captured = ArrayList<Rect>()
        for (top in listOf(450, 1200, 1400)) handler!!.onScrollCaptureImageRequest(session, CancellationSignal(), Rect(0, top, 500, top + 200)) { captured += it }
        // The content is 1300 tall (300 plus 1000 of scroll): 450..650 fits, 1200..1400 is cut to
        // 1300, and 1400..1600 lies wholly past the end, so an empty rect comes back.
        assertEquals(listOf(Rect(0, 450, 500, 650), Rect(0, 1200, 500, 1300), Rect()), captured)
        hang = true
        val signal = CancellationSignal()
        // With hang set, this request's scroll suspends; cancelling the signal cancels that
        // coroutine, its finally sets cancelled, and no rect is delivered.
        handler!!.onScrollCaptureImageRequest(session, signal, Rect(0, 0, 500, 100)) { captured += it }
        signal.cancel()
        assertTrue(cancelled && captured.size == 3)
        hang = false
        var ended = false
        // Ending scrolls the content back to 0, clears captureInProgress and runs the callback.
        handler!!.onScrollCaptureEnd { ended = true }
        assertTrue(ended && offset == 0f && registrar.captureInProgress.value == false)
        // Every scroll call, from the requests through the end, saw a scaleFactor of 0 in its
        // context.
        assertEquals(setOf(0f), scales)
    }

    /**
     * Runs SelectableComposable twice through composer.pass and returns both elements, so a test
     * can compare what each one was given.
     */
    private fun selectable(composer: J.p_2) = List(2) {
        var made: Any? = null
        composer.pass { c: Any?, _: Any? -> made = SelectableComposable(true, true, Role(4)) {}.invoke(null, c, 0) }
        made as b_2.Element
    }

    /**
     * When k returns a plain Indication, both elements share one remembered interaction source;
     * with a bare composer none is remembered, and the created node reports selected through
     * property A and follows later changes to it.
     */
    @Test
    fun selectableRemembersAnInteractionSourceOnlyWithoutNodeFactory() {
        val plain = object : Indication {}
        val (first, second) = selectable(object : J.p_2() { override fun k(local: J.U0_2) = plain })
        assertNotNull(first.interactionSource)
        assertSame(first.interactionSource, second.interactionSource)
        val node = selectable(J.p_2())[0].also { assertNull(it.interactionSource) }.create()
        assertEquals(true, node.semantics().get(SemanticsProperties.A))
        node.selected = false
        assertEquals(false, node.semantics().get(SemanticsProperties.A))
        // ClearSelectionLambda sets property e to Unit on an empty configuration.
        assertEquals(Unit, SemanticsConfiguration().also { ClearSelectionLambda.INSTANCE.invoke(it) }.get(SemanticsProperties.e))
    }

    /**
     * The node measures its child with widened constraints, places it back by half the extra, and
     * takes stylus drags: inside its bounds always, outside them only once focused.
     */
    @Test
    fun handwritingNodeMeasuresWithMarginsPlacesBackAndHandsStylusDragsOn() {
        var starts = 0
        val node = TextFieldNode { starts++ }
        var asked = 0L
        val child = MeasuredItem(340, 260)
        // At density 2, the asked constraints go from (0, 300, 0, 100) to (40, 340, 160, 260):
        // widths gain 40 and heights gain 160.
        val outcome = node.measure(MeasureContext(2f), { asked = it; child }, Constraints.pack(0, 300, 0, 100))
        outcome.placeChildren()
        assertEquals(Constraints.pack(40, 340, 160, 260), asked)
        // The layout keeps the incoming 300 by 100, and the 340 by 260 child sits at (-20, -80),
        // half of each gain.
        assertEquals(listOf(300, 100, -20, -80), listOf(outcome.width, outcome.height, child.x, child.y))
        // The 60 by 30 item is centred in the 100 by 50 form, landing at (100 − 60) / 2 = 20 and
        // (50 − 30) / 2 = 10; the other form places its item at the given 7 and 9.
        val boxed = MeasuredItem(60, 30).also { TextSelectionDrawer(100, it, 50).invoke(Placer()) }
        val fixed = MeasuredItem(1, 1).also { TextSelectionDrawer(it, 7, 9, 2).invoke(Placer()) }
        assertEquals(listOf(20, 10, 7, 9), listOf(boxed.x, boxed.y, fixed.x, fixed.y))
        // Presses at (x, 5) on the Initial pass with the node size packed as 100 by 40, moves to
        // (x, 30) on the Main pass and releases; the result is whether the move was consumed.
        fun drag(tool: Int, x: Float): Boolean {
            node.onPointerEvent(P(P.PRESS, x, 5f, tool), PointerPass.Initial, (100L shl 32) or 40L)
            val move = P(P.MOVE, x, 30f, tool).also { node.onPointerEvent(it, PointerPass.Main, 0L) }
            node.onPointerEvent(P(P.RELEASE, x, 30f, tool), PointerPass.Initial, 0L)
            return move.consumed
        }
        // A finger, and a stylus outside the unfocused field, leave the drag alone.
        assertEquals(listOf(false, false, true), listOf(drag(P.TOOL_FINGER, 5f), drag(P.TOOL_STYLUS, -5f), drag(P.TOOL_STYLUS, 5f)))
        node.onFocusEvent(FocusSnapshot(true))
        // After focus, a stylus drag from x = -5 is taken too, and the start callback has run
        // twice, once for each consumed drag.
        assertTrue(drag(P.TOOL_STYLUS, -5f) && starts == 2)
    }

    /**
     * The entry covers offsets 10..21 of an 11-char text, so range 10..15 draws the layout's path
     * for 0..5, shifted down by 105 here.
     */
    @Test
    fun selectionPathMovesByPaddingAndTopRejectsBadRangesAndCancelClearsPreviews() {
        fun Path.bounds() = RectF().also { computeBounds(it, true) }
        val text = "Hello world"
        val layout = StaticLayout.Builder.obtain(text, 0, text.length, TextPaint().apply { textSize = 20f }, 300).build()
        val entry = ParagraphEntry(LaidOutParagraph(text, TextLayoutWrapper(layout, 5)), 10, 21, 100f)
        val expected = Path().also { layout.getSelectionPath(0, 5, it) }.bounds().apply { offset(0f, 105f) }
        val target = PathWrapper()
        TextSelectionDrawer(target, 10, 15, 3).invoke(entry)
        assertTrue(expected.width() > 0)
        assertEquals(expected, target.path.bounds())
        val error = assertThrows(IllegalArgumentException::class.java) { TextSelectionDrawer(target, 15, 12, 3).invoke(entry) }
        // Offsets are reported relative to the entry (15 − 10 = 5 and 12 − 10 = 2), checked
        // against the text's 11 chars.
        assertEquals("start(5) or end(2) is out of range [0..11], or start > end!", error.message)
        val state = FieldState().apply { deletionPreview = SelectionRange(1, 3); selectionPreview = SelectionRange(2, 4) }
        // A CancelCallback with 1 around the controller is set as the cancel listener, and
        // cancelling clears both previews of the state.
        CancellationSignal().apply { setOnCancelListener(CancelCallback(1, SelectionController(state))) }.cancel()
        assertEquals(listOf(SelectionRange.NONE, SelectionRange.NONE), listOf(state.deletionPreview, state.selectionPreview))
    }

    /**
     * Adding SELECT_ALL and then COPY twice leaves one of each, ordered Copy before Select all
     * whatever the add order; a null action removes an item, and removing PASTE, which was never
     * added, changes nothing.
     */
    @Test
    fun textToolbarMenuAddsItemsOnceRemovesThemWithoutActionAndRejectsUnknownOnes() {
        val menu = PopupMenu(ctx, View(ctx)).menu
        val action = { }
        for (item in listOf(MenuItemIds.SELECT_ALL, MenuItemIds.COPY, MenuItemIds.COPY)) TextSelectionMenu.updateMenuItem(menu, item, action)
        assertEquals(listOf("Copy", "Select all"), (0 until menu.size()).map { menu.getItem(it).title.toString() })
        TextSelectionMenu.updateMenuItem(menu, MenuItemIds.COPY, null)
        TextSelectionMenu.updateMenuItem(menu, MenuItemIds.PASTE, null)
        assertEquals(listOf(MenuItemIds.SELECT_ALL), (0 until menu.size()).map { menu.getItem(it).itemId })
        // Code 4 matches no branch of addMenuItem, so it throws.
        assertThrows(kotlin.NoWhenBranchMatchedException::class.java) { TextSelectionMenu.addMenuItem(4, menu) }
    }
}
