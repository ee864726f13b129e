package l1;

import java.util.concurrent.CompletableFuture;

/** Stand-in for the futures library's Completer: completes its future, held in d. */
public final class i_2 {
    // where cancel listeners go; null when the future can't be cancelled
    public final h_2 c;
    public final CompletableFuture d = new CompletableFuture();

    public i_2(h_2 cancellation) {
        this.c = cancellation;
    }

    public boolean a(Object value) {
        return this.d.complete(value);
    }

    public boolean b(Throwable failure) {
        return this.d.completeExceptionally(failure);
    }
}
