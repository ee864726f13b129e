package camera.android;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for the camera plugin's pigeon api; a is its registrar, whose c keeps the instances. */
public final class g1_2 {
    public final Registrar a = new Registrar();

    public static final class Registrar {
        public final Instances c = new Instances();
    }

    /** The instances made for the Dart side, by identifier. */
    public static final class Instances {
        public final Map<Long, Object> b = new HashMap<>();

        public synchronized void a(long identifier, Object instance) {
            if (this.b.containsKey(identifier)) {
                throw new IllegalArgumentException("Identifier has already been added: " + identifier);
            }
            this.b.put(identifier, instance);
        }
    }
}
