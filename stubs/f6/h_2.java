package f6;

/** Stand-in for the Kotlin standard library's string functions. */
public final class h_2 {

    // isBlank: empty, or only whitespace
    public static boolean L(CharSequence text) {
        for (int n = 0; n < text.length(); n++) {
            // No-break spaces count as non-blank here, unlike Kotlin's isBlank.
            if (!Character.isWhitespace(text.charAt(n))) {
                return false;
            }
        }
        return true;
    }
}
