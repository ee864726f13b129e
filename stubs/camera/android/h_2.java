package camera.android;

/** Stand-in for a camera plugin target that keeps the api handed to it, in a. */
public final class h_2 {
    public j0_2 a;
}
