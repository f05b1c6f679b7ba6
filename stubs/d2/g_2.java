// Stands in for kotlin.sequences.SequencesKt.toList (minified d2.g_2.M); hands on to it.
package d2;

public final class g_2 {
    public static java.util.List M(kotlin.sequences.Sequence sequence) { return kotlin.sequences.SequencesKt.toList(sequence); }
}
