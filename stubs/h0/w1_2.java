package h0;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for CameraX's mutable tag bundle of a capture session. */
public final class w1_2 {
    public final Map a = new HashMap<>();
}
