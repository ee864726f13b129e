package k;

/** Stand-in for the arch library's Function, used for void results. */
public interface a_2 {

    Object applyVoid(Object input);
}
