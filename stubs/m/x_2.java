package m;

import java.util.function.Function;

/** Stand-in for a CameraX lambda that applies its function to the input. */
public final class x_2 {
    private final Function a;

    public x_2(Function function) {
        this.a = function;
    }

    public Object i(Object input) {
        return this.a.apply(input);
    }
}
