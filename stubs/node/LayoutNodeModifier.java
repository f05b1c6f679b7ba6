// Stands in for Compose's LayoutModifierNode.
package node;

public interface LayoutNodeModifier {
    measure.MeasureOutcome measure(measure.MeasureContext context, measure.MeasureTarget measurable, long constraints);
}
