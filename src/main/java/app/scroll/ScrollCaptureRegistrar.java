/*
 * Answers Android's scroll capture search for a view. It collects capture candidates from the
 * semantics tree, sorts them by depth and then viewport height, and picks the last one. That
 * candidate is wrapped in a ScrollCaptureHandler bound to a scope built from the given context,
 * with this registrar passed in as well. The ScrollCaptureTarget it builds carries the node's
 * bounds in root coordinates, a point from the viewport's top-left, and the viewport as its scroll
 * bounds, and it is handed to the consumer. If there are no candidates, nothing is reported.
 */
package app.scroll;

import android.graphics.Point;
import android.graphics.Rect;
import android.view.ScrollCaptureTarget;
import android.view.View;

import app.graphics.RectConversions;

import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.internal.ContextScope;

import geometry.FloatBounds;

import java.util.function.Consumer;

import kotlin.comparisons.ComparisonsKt;
import kotlin.coroutines.CoroutineContext;

import measure.LayoutRoots;

import node.NodeCoordinates;

import runtime.EqualityPolicies;
import runtime.StateCell;
import runtime.StateHelpers;

import semantics.SemanticsTree;

import unit.PixelRect;

import util.ComparisonKt;

import vectors.GrowableArray;

public final class ScrollCaptureRegistrar {
    public final StateCell captureInProgress = StateHelpers.mutableStateOf(Boolean.FALSE, EqualityPolicies.STRUCTURAL);

    public final void onScrollCaptureSearch(View view, SemanticsTree semanticsTree, CoroutineContext context, Consumer<ScrollCaptureTarget> consumer) {
        CaptureCandidate candidate;
        GrowableArray candidates = new GrowableArray(new CaptureCandidate[16]);
        ComparisonKt.forEachDescendant(semanticsTree.getRoot(), 0, new ElementCollector(candidates));
        // The sort is ascending by depth, with ties broken by height. The last element is
        // therefore the deepest candidate, and among equally deep candidates the tallest one.
        candidates.sortWith(ComparisonsKt.compareBy(ItemSelector.DEPTH, ItemSelector.HEIGHT));
        if (candidates.isEmpty()) {
            candidate = null;
        } else {
            candidate = (CaptureCandidate) candidates.content[candidates.size - 1];
        }
        CaptureCandidate selected = candidate;
        if (selected == null) {
            return;
        }
        ContextScope scope = (ContextScope) CoroutineScopeKt.CoroutineScope(context);
        PixelRect bounds = selected.viewportBounds;
        ScrollCaptureHandler handler = new ScrollCaptureHandler(selected.node, bounds, scope, this);
        NodeCoordinates coordinates = selected.coordinates;
        // Measures the node's bounds relative to the root layout; they are rounded to whole pixels
        // for the Rect below.
        FloatBounds boundsInRoot = LayoutRoots.findRootCoordinates(coordinates).localBoundingBoxOf(coordinates, true);
        // The point is taken from this packed value as the high 32 bits for x and the low 32 bits
        // for y.
        long position = ComparisonKt.packInts(bounds.left, bounds.top);
        int left = Math.round(boundsInRoot.left);
        int top = Math.round(boundsInRoot.top);
        int right = Math.round(boundsInRoot.right);
        int bottom = Math.round(boundsInRoot.bottom);
        ScrollCaptureTarget target = CaptureTargetFactory.create(view, new Rect(left, top, right, bottom), new Point((int) (position >> 32), (int) (position & 4294967295L)), handler);
        target.setScrollBounds(RectConversions.toAndroidRect(bounds));
        consumer.accept(target);
    }
}
