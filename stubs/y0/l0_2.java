/*
 * Only keeps the three constructor arguments in final fields and has no callback methods.
 */
package y0;

import java.util.concurrent.atomic.AtomicBoolean;

/** Stand-in for CameraX's stream-update capture callback: its shared flag, completer, builder. */
public final class l0_2 {
    public final AtomicBoolean a;
    public final l1.i_2 b;
    public final h0.j2_2 c;

    public l0_2(AtomicBoolean flag, l1.i_2 completer, h0.j2_2 builder) {
        this.a = flag;
        this.b = completer;
        this.c = builder;
    }
}
