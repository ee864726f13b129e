package m5;

import java.util.function.Supplier;

/** Stand-in for the Kotlin standard library's synchronized lazy value. */
public final class i_2 {
    private Supplier a;
    private Object b;

    public i_2(Supplier initializer) {
        this.a = initializer;
    }

    public synchronized Object getValue() {
        // The initializer runs once and is dropped, so what it holds can be collected.
        if (this.a != null) {
            this.b = this.a.get();
            this.a = null;
        }
        return this.b;
    }
}
