package camera.android;

import java.util.function.Consumer;

/** Stand-in for a camera plugin pigeon callback: hands the outcome (an m5.g_2) on. */
public final class u_2 {
    private final Consumer a;

    public u_2(Consumer function) {
        this.a = function;
    }

    public void i(Object outcome) {
        this.a.accept(outcome);
    }
}
