package n0;

/** Stand-in for CameraX's screen-flash wrapper: b its lock, d the pending listener. */
public final class h_2 {
    public final Object b = new Object();
    public Runnable d;

    // runs the pending listener, if any, and clears it
    public void c() {
        Runnable listener;
        synchronized (this.b) {
            listener = this.d;
            this.d = null;
        }
        if (listener != null) {
            listener.run();
        }
    }
}
