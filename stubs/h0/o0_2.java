package h0;

/** Stand-in for CameraX's lambda of kind 4: fetches, then completes the completer. */
public final class o0_2 implements Runnable {
    private final a0.i_2 a;
    private final l1.i_2 b;

    public o0_2(int kind, a0.i_2 fetcher, l1.i_2 completer) {
        this.a = fetcher;
        this.b = completer;
    }

    @Override
    public void run() {
        try {
            this.b.a(this.a.a.get());
        } catch (RuntimeException failure) {
            this.b.b(failure);
        }
    }
}
