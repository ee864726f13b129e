package m5;

/** Stand-in for the Kotlin standard library's Result failure: the exception it holds. */
public final class f_2 {
    public final Throwable a;

    public f_2(Throwable exception) {
        this.a = exception;
    }
}
