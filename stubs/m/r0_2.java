package m;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for a CameraX image pipeline; c is the stage that takes images on. */
public final class r0_2 {
    public final Stage c = new Stage();

    public static final class Stage {
        public final List<b0.m1_2> a = new ArrayList<>();

        public void d(b0.m1_2 image) {
            this.a.add(image);
        }
    }
}
