package k0;

import android.util.Log;

import java.util.Collections;
import java.util.List;

/** Stand-in for the camera library's small helpers: a one-element list and its logger. */
public final class r_2 {

    public static List G(Object element) {
        return Collections.singletonList(element);
    }

    // whether error logs are written
    public static boolean A() {
        return Log.isLoggable("CameraX", Log.ERROR);
    }

    public static void Z(String tag, String message) {
        Log.w(tag, message);
    }
}
