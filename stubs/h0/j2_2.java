package h0;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for CameraX's SessionConfig.Builder. */
public final class j2_2 {
    public final Capture b = new Capture();

    /** The capture configuration being built: its tags (n) and capture callbacks (d). */
    public static final class Capture {
        public final w1_2 n = new w1_2();
        public final List d = new ArrayList<>();

        public void c(Object callback) {
            this.d.add(callback);
        }
    }
}
