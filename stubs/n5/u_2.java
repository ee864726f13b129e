package n5;

import java.util.LinkedHashMap;
import java.util.Map;

/** Stand-in for the Kotlin standard library's map builders. */
public final class u_2 {

    // mapOf: the pairs in order, a later key replacing an earlier one
    public static Map Q(m5.e_2[] pairs) {
        Map map = new LinkedHashMap<>();
        for (m5.e_2 pair : pairs) {
            map.put(pair.a, pair.b);
        }
        return map;
    }
}
