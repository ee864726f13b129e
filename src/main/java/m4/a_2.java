/*
 * Orders Size objects by width times height, descending; the constructor's kind argument is
 * ignored.
 */
package m4;

import android.util.Size;

import java.util.Comparator;

/** Comparator of kind 0, the only one made: sizes by pixel area, largest first. */
public final class a_2 implements Comparator {

    public a_2(int kind) {
    }

    @Override
    public int compare(Object first, Object second) {
        // For example, 4000x3000 (12,000,000) against 1920x1080 (2,073,600) gives a negative
        // result, so 4000x3000 sorts first.
        Size a = (Size) first;
        Size b = (Size) second;
        // long, since width times height can pass Integer.MAX_VALUE
        return Long.compare((long) b.getWidth() * b.getHeight(), (long) a.getWidth() * a.getHeight());
    }
}
