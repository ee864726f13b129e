package b1;

import java.util.concurrent.atomic.AtomicBoolean;

/** Stand-in for CameraX's cancel listener (kind 16): marks the flag it shares with the callback. */
public final class c_2 implements Runnable {
    private final AtomicBoolean a;

    public c_2(AtomicBoolean flag, h0.j2_2 builder, y0.l0_2 callback, int kind) {
        this.a = flag;
    }

    @Override
    public void run() {
        this.a.set(true);
    }
}
