package x;

import java.io.Closeable;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/** Stand-in for the Kotlin and CameraX helpers: closing after a failure, and the executors. */
public final class g_2 {
    // daemon threads, so a program does not wait on this executor to exit
    private static final Executor a = Executors.newCachedThreadPool(task -> {
        Thread thread = new Thread(task, "background");
        thread.setDaemon(true);
        return thread;
    });
    private static final l0.b_2 b = new l0.b_2();

    // closeFinally: a failure to close is added to the first failure
    public static void b(Closeable closeable, Throwable cause) {
        try {
            closeable.close();
        } catch (Throwable closeFailure) {
            // With a null cause, a close failure becomes a NullPointerException here; Kotlin's
            // closeFinally lets the close failure out.
            cause.addSuppressed(closeFailure);
        }
    }

    public static Executor w() {
        return a;
    }

    public static l0.b_2 k() {
        return b;
    }
}
