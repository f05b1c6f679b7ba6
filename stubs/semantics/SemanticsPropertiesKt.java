// Stands in for Compose's SemanticsPropertiesKt: a is its array of delegated-property references.
package semantics;

public final class SemanticsPropertiesKt {
    public static final kotlin.reflect.KProperty[] a = new kotlin.reflect.KProperty[40];

    private SemanticsPropertiesKt() {
    }
}
