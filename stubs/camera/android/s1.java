package camera.android;

/** Stand-in for the instance the camera plugin's pigeon api makes; a is that api. */
public final class s1 {
    public final g1_2 a;

    public s1(g1_2 api) {
        this.a = api;
    }
}
