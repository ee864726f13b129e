/*
 * Describes a closed int progression: first, a last aligned to the step, and a non-zero step. The
 * constructor rejects a zero step and Integer.MIN_VALUE, then pulls last back to the final element
 * reachable from first. iterator hands the three values to a_2, whose loop depends on that
 * alignment. Equality, hashing and emptiness all treat empty progressions as one value.
 */
package c6;

import java.util.Iterator;

public final class b_2 implements Iterable, b6.a_2 {

    // first element
    public final int i;
    // last element, aligned to the step
    public final int j;
    // step between elements
    public final int k;

    static {
        new b_2(1, 0, 1);
    }

    public b_2(int first, int last, int step) {
        if (step == 0) {
            k5.b_2.e("Step must be non-zero.");
            throw null;
        }
        if (step == Integer.MIN_VALUE) {
            k5.b_2.e("Step must be greater than Int.MIN_VALUE to avoid overflow on negation.");
            throw null;
        }
        this.i = first;
        // Align the last element so it is reachable from the first in whole steps.
        if (step > 0) {
            if (first < last) {
                // Java's % keeps the dividend's sign, so each remainder is shifted into 0..step-1
                // before comparing. For example first 0, last 10, step 3 gives remainders 1 and 0,
                // so diff is 1 and last becomes 9, giving 0,3,6,9.
                int lastMod = last % step;
                int lastRem = lastMod < 0 ? lastMod + step : lastMod;
                int firstMod = first % step;
                int diff = (lastRem - (firstMod < 0 ? firstMod + step : firstMod)) % step;
                last -= diff < 0 ? diff + step : diff;
            }
        } else {
            if (step >= 0) {
                k5.b_2.e("Step is zero.");
                throw null;
            }
            if (first > last) {
                // The same alignment mirrored with the positive stride. For example first 10, last
                // 0, step -3 gives firstRem 1 and lastRem 0, so diff is 1 and last becomes 1,
                // giving 10,7,4,1.
                int stride = -step;
                int firstMod = first % stride;
                int firstRem = firstMod < 0 ? firstMod + stride : firstMod;
                int lastMod = last % stride;
                int diff = (firstRem - (lastMod < 0 ? lastMod + stride : lastMod)) % stride;
                last += diff < 0 ? diff + stride : diff;
            }
        }
        this.j = last;
        this.k = step;
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof b_2)) {
            return false;
        }
        // Any two empty progressions compare equal, whatever their bounds and steps.
        if (!isEmpty() || !((b_2) obj).isEmpty()) {
            b_2 other = (b_2) obj;
            if (this.i != other.i || this.j != other.j || this.k != other.k) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        if (isEmpty()) {
            return -1;
        }
        // Uses only first and last; equal non-empty progressions share them, so equal objects get
        // equal hashes.
        return this.i * 31 + this.j;
    }

    public final boolean isEmpty() {
        // Empty when last lies beyond first in the direction of the step, e.g. 1..0 with step 1.
        return this.k > 0 ? this.i > this.j : this.i < this.j;
    }

    @Override
    public final Iterator iterator() {
        return new a_2(this.i, this.j, this.k);
    }

    @Override
    public final String toString() {
        return this.i + ".." + this.j;
    }
}
