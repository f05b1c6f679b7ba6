// Stands in for kotlin.sequences.TransformingSequence (minified T1.h_2): the source sequence with each element mapped (no transform: as is).
package T1;

import java.util.Iterator;
import kotlin.jvm.functions.Function1;
import kotlin.sequences.Sequence;

public final class h_2 implements Sequence {
    private final Sequence source;
    private final Function1 transformer;

    public h_2(Sequence source, Function1 transformer) { this.source = source; this.transformer = transformer; }

    @Override
    public Iterator iterator() {
        return transformer == null ? source.iterator() : kotlin.sequences.SequencesKt.map(source, transformer).iterator();
    }
}
