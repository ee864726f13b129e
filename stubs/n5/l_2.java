package n5;

import java.util.Collection;

/** Stand-in for the Kotlin standard library's collectionSizeOrDefault. */
public final class l_2 {

    public static int j0(Iterable elements, int fallback) {
        return elements instanceof Collection ? ((Collection) elements).size() : fallback;
    }
}
