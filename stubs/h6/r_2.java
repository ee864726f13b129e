package h6;

import java.util.concurrent.CompletableFuture;

/** Stand-in for the Kotlin coroutines' CompletableDeferred. */
public final class r_2 extends CompletableFuture {

    public boolean R(Object value) {
        return complete(value);
    }
}
