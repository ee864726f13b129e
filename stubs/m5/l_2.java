package m5;

/** Stand-in for the Kotlin standard library's Unit. */
public final class l_2 {
    public static final l_2 a = new l_2();

    private l_2() {
    }

    @Override
    public String toString() {
        // This gives Unit, where Kotlin's Unit gives kotlin.Unit.
        return "Unit";
    }
}
