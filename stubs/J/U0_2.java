// Stands in for Compose's ProvidableCompositionLocal: consuming it gives its default value a.
package J;

public class U0_2 {
    public final Object a;

    public U0_2(Object defaultValue) {
        this.a = defaultValue;
    }
}
