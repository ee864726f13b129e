package e6;

import java.util.Arrays;
import java.util.Iterator;

/** Stand-in for the Kotlin standard library's lineSequence (kind 1, the only one made here). */
public final class g_2 implements Iterable {
    private final CharSequence a;

    public g_2(int kind, CharSequence text) {
        this.a = text;
    }

    @Override
    public Iterator iterator() {
        // Lines end at \r\n, \n or \r; a trailing break leaves an empty last line.
        return Arrays.asList(this.a.toString().split("\r\n|\n|\r", -1)).iterator();
    }
}
