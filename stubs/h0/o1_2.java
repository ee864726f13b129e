package h0;

import java.util.ArrayDeque;

/** Stand-in for CameraX's image reader: frames arrive with a(), the camera closes it with close(). */
public final class o1_2 {
    private final ArrayDeque<b0.m1_2> a = new ArrayDeque<>();
    private boolean b;

    public synchronized void a(b0.m1_2 image) {
        this.a.add(image);
    }

    public synchronized void close() {
        this.b = true;
    }

    // the newest image, dropping older ones; null when none is waiting
    public synchronized b0.m1_2 acquireLatestImage() {
        if (this.b) {
            throw new IllegalStateException("Image reader is closed.");
        }
        b0.m1_2 latest = this.a.pollLast();
        this.a.clear();
        return latest;
    }
}
