package k5;

/** Stand-in for the Kotlin standard library's argument check failure. */
public final class b_2 {

    public static void e(String message) {
        throw new IllegalArgumentException(message);
    }
}
