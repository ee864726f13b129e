/*
 * Checks c6.b_2, an int progression of first, bound and step. The tests cover its aligned last
 * element, iteration, text form, equality and hash, the rule that all empty progressions are
 * equal, the steps it refuses, and iteration that ends exactly at Integer.MAX_VALUE.
 */
package c6;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

import org.junit.Test;

public class ProgressionTest {

    /**
     * Collects the elements through forEach, which also exercises the Iterable side of b_2.
     */
    private static List<Object> elements(b_2 progression) {
        List<Object> list = new ArrayList<>();
        progression.forEach(list::add);
        return list;
    }

    @Test
    public void buildsAlignsAndIterates() {
        b_2 up = new b_2(1, 9, 3);
        assertEquals(Arrays.asList(1, 4, 7), elements(up));
        assertEquals("1..7", up.toString());
        assertFalse(up.isEmpty());
        // The bound 9 aligns down to 7 = 1 + 2·3. Because (1, 8, 3) aligns to the same 7, the two
        // are equal and hash alike even though their bounds differ.
        assertEquals(new b_2(1, 8, 3), up);
        assertEquals(new b_2(1, 8, 3).hashCode(), up.hashCode());

        b_2 down = new b_2(10, 2, -3);
        assertEquals(Arrays.asList(10, 7, 4), elements(down));
        assertEquals("10..4", down.toString());
        assertFalse(down.isEmpty());
        // The expected hash is 31 times first plus last: 10*31 + 4 = 314.
        assertEquals(10 * 31 + 4, down.hashCode());
        // (1, 0, 1) is empty, so it differs from any non-empty progression.
        assertNotEquals(new b_2(1, 0, 1), down);
    }

    @Test
    public void emptyProgressionsAreEqual() {
        b_2 empty = new b_2(5, 1, 1);
        assertTrue(empty.isEmpty());
        assertTrue(new b_2(1, 5, -1).isEmpty());
        // Empty progressions compare equal whatever their bounds or steps.
        assertEquals(new b_2(1, 5, -1), empty);
        assertEquals(-1, empty.hashCode());
        assertEquals(-1, new b_2(1, 5, -1).hashCode());
        assertTrue(elements(empty).isEmpty());
    }

    @Test
    public void refusesStepsZeroAndMinValue() {
        assertEquals("Step must be non-zero.",
                assertThrows(IllegalArgumentException.class, () -> new b_2(1, 2, 0)).getMessage());
        // Integer.MIN_VALUE is refused as well as 0.
        assertThrows(IllegalArgumentException.class, () -> new b_2(1, 2, Integer.MIN_VALUE));
    }

    @Test
    public void iteratingPastTheEndThrows() {
        Iterator it = new b_2(Integer.MAX_VALUE - 1, Integer.MAX_VALUE, 1).iterator();
        assertEquals(Integer.MAX_VALUE - 1, it.next());
        // last is returned without stepping past it, so no overflow wraps around
        assertEquals(Integer.MAX_VALUE, it.next());
        assertFalse(it.hasNext());
        assertThrows(NoSuchElementException.class, it::next);
        // A start above the bound with a positive step is empty, so the first next already throws.
        assertThrows(NoSuchElementException.class, new b_2(3, 1, 1).iterator()::next);
    }
}
