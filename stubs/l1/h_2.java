package l1;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

/** Stand-in for the futures library's cancellable future: runs its listeners when cancelled. */
public final class h_2 {
    private final List<Runnable> a = new ArrayList<>();
    private boolean b;

    // keeps the listener to run on the executor when cancelled; at once if it already was
    public void a(Runnable listener, Executor executor) {
        synchronized (this.a) {
            if (!this.b) {
                this.a.add(() -> executor.execute(listener));
                return;
            }
        }
        executor.execute(listener);
    }

    // cancel
    public void b() {
        List<Runnable> listeners;
        synchronized (this.a) {
            this.b = true;
            listeners = new ArrayList<>(this.a);
            this.a.clear();
        }
        listeners.forEach(Runnable::run);
    }
}
