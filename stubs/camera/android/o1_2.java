package camera.android;

import java.util.function.Function;

/** Stand-in for a camera plugin lambda that gives a future for its input. */
public final class o1_2 {
    private final Function a;

    public o1_2(Function function) {
        this.a = function;
    }

    public Object i(Object input) {
        return this.a.apply(input);
    }
}
