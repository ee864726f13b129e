package a0;

import java.util.function.Supplier;

/** Stand-in for a CameraX fetcher: a, the work that gives the value. */
public final class i_2 {
    public final Supplier a;

    public i_2(Supplier fetch) {
        this.a = fetch;
    }
}
