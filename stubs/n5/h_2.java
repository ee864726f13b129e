package n5;

import java.util.Arrays;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.Objects;

/** Stand-in for the Kotlin standard library's array functions. */
public final class h_2 {

    // contains
    public static boolean J(Object[] elements, Object element) {
        for (Object candidate : elements) {
            if (Objects.equals(candidate, element)) {
                return true;
            }
        }
        return false;
    }

    // first
    public static Object P(Object[] elements) {
        if (elements.length == 0) {
            throw new NoSuchElementException("Array is empty.");
        }
        return elements[0];
    }

    // asList
    public static List Q(Object[] elements) {
        return Arrays.asList(elements);
    }
}
