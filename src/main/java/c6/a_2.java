/*
 * Walks an int progression from first to last by step and returns each element as a boxed Integer.
 * The flag k says whether an element remains, and l holds the next one. next adds the step until
 * it hands out last, then clears the flag. Last must be reachable from first in whole steps (b_2
 * aligns it so), or value never equals j and iteration does not stop.
 */
package c6;

import a5.j_2;

import java.util.Iterator;

public final class a_2 implements Iterator, b6.a_2 {

    // step between elements
    public final int i;
    // last element of the progression
    public final int j;
    // whether another element is available
    public boolean k;
    // next element to return
    public int l;

    public a_2(int first, int last, int step) {
        this.i = step;
        this.j = last;
        boolean hasElements = false;
        if (step > 0 ? first <= last : first >= last) {
            hasElements = true;
        }
        this.k = hasElements;
        this.l = !hasElements ? last : first;
    }

    @Override
    public final boolean hasNext() {
        return this.k;
    }

    @Override
    public final Object next() {
        int value = this.l;
        // Once last is reached no step is added, so l never moves past last and cannot overflow
        // there.
        if (value != this.j) {
            this.l = this.i + value;
        } else {
            if (!this.k) {
                j_2.b();
                return null;
            }
            this.k = false;
        }
        return Integer.valueOf(value);
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
