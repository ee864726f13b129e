package m5;

/** Stand-in for the Kotlin standard library's Result: the value, or an f_2 holding the failure. */
public final class g_2 {
    public final Object a;

    public g_2(Object value) {
        this.a = value;
    }
}
