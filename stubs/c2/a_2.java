package c2;

import android.content.Context;
import android.content.Intent;

/** Stand-in for AndroidX's ContextCompat.startForegroundService. */
public final class a_2 {

    public static void r(Context context, Intent intent) {
        // This always calls startForegroundService; ContextCompat calls startService below API 26.
        context.startForegroundService(intent);
    }
}
