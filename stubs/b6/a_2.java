package b6;

/** Stand-in for the Kotlin standard library's marker for read-only collection types. */
public interface a_2 {
}
