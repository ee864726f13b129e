package a5;

import java.util.NoSuchElementException;

/** Stand-in for the Kotlin standard library's iterator-exhausted error. */
public final class j_2 {

    public static void b() {
        throw new NoSuchElementException();
    }
}
