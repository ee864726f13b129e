package n5;

import java.util.Collections;
import java.util.List;

/** Stand-in for the Kotlin standard library's empty list. */
public final class r_2 {
    public static final List i = Collections.emptyList();
}
