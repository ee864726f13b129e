package f4;

/** Stand-in for a finished task: b() whether it succeeded, a() its result. */
public final class j_2 {
    private final boolean a;
    private final Object b;

    public j_2(boolean successful, Object result) {
        this.a = successful;
        this.b = result;
    }

    public boolean b() {
        return this.a;
    }

    public Object a() {
        return this.b;
    }
}
