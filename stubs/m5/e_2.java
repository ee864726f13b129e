package m5;

/** Stand-in for the Kotlin standard library's Pair. */
public final class e_2 {
    public final Object a;
    public final Object b;

    public e_2(Object first, Object second) {
        this.a = first;
        this.b = second;
    }
}
