package n5;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Stand-in for the Kotlin standard library's list builders. */
public final class k_2 {

    // listOf: nulls are kept
    public static List f0(Object[] elements) {
        return Arrays.asList(elements);
    }

    // mutableListOf
    public static ArrayList g0(Object[] elements) {
        return new ArrayList<>(Arrays.asList(elements));
    }

    public static void i0() {
        throw new ArithmeticException("Index overflow has happened.");
    }
}
