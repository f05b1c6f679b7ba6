// Stands in for the minified iterator over a sequence (P.c_2); hands on to the sequence's own iterator.
package P;

import java.util.Iterator;

public final class c_2 implements Iterator {
    private final Iterator source;

    public c_2(kotlin.sequences.Sequence sequence) { this.source = sequence.iterator(); }
    @Override public boolean hasNext() { return source.hasNext(); }
    @Override public Object next() { return source.next(); }
}
