// Stands in for foundation's IndicationKt: a is LocalIndication, whose default is a node-factory indication.
package androidx.compose.foundation;

public final class f_2 {
    public static final J.U0_2 a = new J.U0_2(new indication.IndicationNodeFactory() {
    });
}
