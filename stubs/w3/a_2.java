package w3;

import android.app.Activity;
import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/** Stand-in for the Kotlin and AndroidX helpers the app calls: ranges, stream copy, permissions. */
public final class a_2 {

    // coerceIn
    public static int h(int value, int min, int max) {
        // When min exceeds max this gives min, where Kotlin's coerceIn throws
        // IllegalArgumentException.
        return Math.max(min, Math.min(max, value));
    }

    // copyTo: all bytes, returning the count
    public static long i(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        long count = 0;
        for (int read; (read = in.read(buffer)) >= 0; count += read) {
            out.write(buffer, 0, read);
        }
        return count;
    }

    // ContextCompat.checkSelfPermission
    public static int g(Context context, String permission) {
        return context.checkSelfPermission(permission);
    }

    // ActivityCompat.requestPermissions
    public static void z(Activity activity, String[] permissions, int requestCode) {
        activity.requestPermissions(permissions, requestCode);
    }
}
