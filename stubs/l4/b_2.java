package l4;

import java.util.concurrent.CompletableFuture;

/** Stand-in for Guava's ListenableFuture. */
public class b_2<V> extends CompletableFuture<V> {
}
