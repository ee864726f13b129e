/*
 * Supplies, on each get call, a new m4.b_2 orientation listener for the MainActivity given at
 * construction; the kind argument is ignored.
 */
package b0;

import com.renronix.jiahong_photo_app.MainActivity;

import java.util.function.Supplier;

/** Lazy initializer of kind 4, the only one made: the MA's orientation listener. */
public final class y_2 implements Supplier {
    private final Object a;

    public y_2(int kind, Object owner) {
        this.a = owner;
    }

    @Override
    public Object get() {
        return new m4.b_2((MainActivity) this.a);
    }
}
