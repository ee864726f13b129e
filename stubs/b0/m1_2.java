package b0;

/** Stand-in for CameraX's ImageProxy; a is the time the frame was taken. */
public final class m1_2 {
    public final long a;

    public m1_2(long timestamp) {
        this.a = timestamp;
    }
}
