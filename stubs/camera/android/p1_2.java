package camera.android;

/** Stand-in for the camera plugin's setup: hands an api on to a target. */
public final class p1_2 {

    public static void b(h_2 target, j0_2 api) {
        target.a = api;
    }
}
