package a6;

import java.util.Objects;

/** Stand-in for the Kotlin standard library's intrinsics: null-safe equality. */
public final class h_2 {

    public static boolean a(Object first, Object second) {
        return Objects.equals(first, second);
    }
}
