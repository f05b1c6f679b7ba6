// Stands in for foundation's ClickableNode: its role and click action; D0 is applySemantics.
package n;

public class y_2 extends V.p_2 {
    public semantics.Role role;
    public kotlin.jvm.functions.Function0 onClick;

    public y_2(r.j_2 interactionSource, indication.IndicationNodeFactory indicationNodeFactory, boolean enabled, String onClickLabel, semantics.Role role, kotlin.jvm.functions.Function0 onClick) {
        this.role = role;
        this.onClick = onClick;
    }

    public void D0(semantics.SemanticsPropertyReceiver receiver) {
    }

    /** The node's semantics: role and click action, then what D0 adds. */
    public semantics.SemanticsConfiguration semantics() {
        semantics.SemanticsConfiguration config = new semantics.SemanticsConfiguration();
        if (role != null) {
            config.set(semantics.SemanticsProperties.ROLE, role);
        }
        config.set(semantics.SemanticsProperties.ON_CLICK, onClick);
        D0(config);
        return config;
    }
}
