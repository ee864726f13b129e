package e6;

import java.util.Iterator;
import java.util.NoSuchElementException;
import java.util.function.Function;

/**
 * Stand-in for the Kotlin standard library's lazy sequences: kind 1 maps each element with the
 * function, kind 0 keeps the elements it accepts.
 */
public final class c_2 implements Iterable {
    private final Iterable a;
    private final Function b;
    private final int c;

    public c_2(Iterable source, Function function, int kind) {
        this.a = source;
        this.b = function;
        this.c = kind;
    }

    @Override
    public Iterator iterator() {
        Iterator source = this.a.iterator();
        if (this.c == 1) {
            return new Iterator() {
                public boolean hasNext() {
                    return source.hasNext();
                }

                public Object next() {
                    return b.apply(source.next());
                }
            };
        }
        return new Iterator() {
            // the next accepted element, looked up ahead of next()
            Object pending;
            boolean ready;

            public boolean hasNext() {
                while (!ready && source.hasNext()) {
                    pending = source.next();
                    ready = (Boolean) b.apply(pending);
                }
                return ready;
            }

            public Object next() {
                if (!hasNext()) {
                    throw new NoSuchElementException();
                }
                ready = false;
                return pending;
            }
        };
    }
}
