/*
 * Acts as a Function whose behaviour is fixed by kind: kind 8 returns the trimmed string, and
 * every other kind returns the negation of f6.h_2.L.
 */
package g5;

import java.util.function.Function;

/** Lambdas of the watermark's progress rows: kind 8 trims a line, kind 9 keeps a non-blank one. */
public final class a_2 implements Function {
    private final int a;

    public a_2(int kind) {
        this.a = kind;
    }

    @Override
    public Object apply(Object line) {
        if (this.a == 8) {
            return ((String) line).trim();
        }
        return !f6.h_2.L((String) line);
    }
}
