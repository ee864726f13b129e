package a4;

import java.util.Map;
import java.util.function.Consumer;

/**
 * Stand-in for a Flutter channel message: a method call (its name and arguments) and the way back to
 * whoever sent it.
 */
public final class f_2 {
    // method name
    public final Object j;
    private final Object a;
    private final Consumer b;

    public f_2(Object method, Object arguments, Consumer sender) {
        this.j = method;
        this.a = arguments;
        this.b = sender;
    }

    // the argument under key; null when absent or when the arguments are no map
    public Object H(String key) {
        // Arguments that are not a map give null here; Flutter's MethodCall.argument throws for
        // most of them.
        return this.a instanceof Map ? ((Map) this.a).get(key) : null;
    }

    // sends a reply back to the sender
    public void w(Object reply) {
        this.b.accept(reply);
    }
}
