package e6;

import java.util.Iterator;

/** Stand-in for the Kotlin standard library's Sequence.asIterable. */
public final class h_2 implements Iterable {
    private final Iterable a;

    public h_2(Iterable sequence) {
        this.a = sequence;
    }

    @Override
    public Iterator iterator() {
        return this.a.iterator();
    }
}
