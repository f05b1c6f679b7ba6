/*
 * Layout and pointer-input node for a text field. It forwards pointer handling to an inner handler
 * node driven by a HandwritingDetector and records focus from focus events. measure measures the
 * child with constraints adjusted by twice the horizontal and vertical padding, reports a size
 * reduced by the same amounts, and places the child at the negated padding, so the child extends
 * past the node on each side. For example, with a horizontal padding of 4 and a child width of
 * 108, the node reports a width of 100 and places the child at x = -4.
 */
package app.text;

import collections.ListUtilsKt;

import focus.FocusObserver;
import focus.FocusSnapshot;

import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function0;

import measure.MeasureContext;
import measure.MeasureOutcome;
import measure.MeasureTarget;
import measure.MeasuredItem;

import node.DelegatingNodeBase;
import node.LayoutNodeModifier;
import node.PointerInputNodeModifier;

import pointer.PointerDefaults;
import pointer.PointerEventData;
import pointer.PointerInputHandlerNode;
import pointer.PointerPass;

public final class TextFieldNode extends DelegatingNodeBase implements LayoutNodeModifier, PointerInputNodeModifier, FocusObserver {
    public final PointerInputHandlerNode pointerInputNode;
    public boolean focused;
    public Function0 action;

    public TextFieldNode(Function0 action) {
        this.action = action;
        HandwritingDetector handwritingDetector = new HandwritingDetector(this, null);
        PointerEventData emptyEvent = PointerDefaults.EMPTY_EVENT;
        PointerInputHandlerNode handlerNode = new PointerInputHandlerNode(null, null, null, handwritingDetector);
        // Delegating makes the handler part of this node. It is also kept in pointerInputNode so
        // the pointer overrides below can forward events to it.
        delegate(handlerNode);
        this.pointerInputNode = handlerNode;
    }

    @Override
    public final MeasureOutcome measure(MeasureContext context, MeasureTarget measurable, long constraints) {
        int vertical = context.roundToPx(androidx.compose.foundation.text.handwriting.a_2.a);
        int horizontal = context.roundToPx(androidx.compose.foundation.text.handwriting.a_2.b);
        MeasuredItem item = measurable.measure(ListUtilsKt.offsetConstraints(horizontal * 2, vertical * 2, constraints));
        return context.layout(item.width - (horizontal * 2), item.height - (vertical * 2), MapsKt.emptyMap(), new TextSelectionDrawer(item, horizontal, vertical, 0));
    }

    @Override
    public final void onCancelPointerInput() {
        this.pointerInputNode.onCancelPointerInput();
    }

    @Override
    public final void onPointerEvent(PointerEventData event, PointerPass pass, long bounds) {
        this.pointerInputNode.onPointerEvent(event, pass, bounds);
    }

    @Override
    public final void onFocusEvent(FocusSnapshot snapshot) {
        // Only the latest focus state is kept.
        this.focused = snapshot.isFocused();
    }
}
