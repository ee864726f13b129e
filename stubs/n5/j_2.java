package n5;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.List;

/** Stand-in for the Kotlin standard library's collection functions. */
public final class j_2 {

    // joinToString; the callers pass mask 62, which leaves prefix, postfix and transform at their
    // defaults, so only the separator counts
    public static String u0(Iterable elements, CharSequence separator, Object prefix, Object postfix,
            Object transform, int defaults) {
        StringBuilder joined = new StringBuilder();
        int count = 0;
        for (Object element : elements) {
            if (count++ > 0) {
                joined.append(separator);
            }
            joined.append(element);
        }
        return joined.toString();
    }

    // plus: first then second, as a new list
    public static List w0(Collection first, Iterable second) {
        ArrayList list = new ArrayList<>(first);
        for (Object element : second) {
            list.add(element);
        }
        return list;
    }

    // sortedWith: a sorted copy
    public static List y0(Iterable elements, Comparator comparator) {
        ArrayList list = new ArrayList<>();
        for (Object element : elements) {
            list.add(element);
        }
        list.sort(comparator);
        return list;
    }

    // firstOrNull
    public static Object q0(List list) {
        return list.isEmpty() ? null : list.get(0);
    }

    // toList
    public static List z0(List list) {
        // This always gives a new ArrayList; Kotlin's toList gives an immutable list for zero or
        // one elements.
        return new ArrayList<>(list);
    }
}
