package camera.android;

/** Stand-in for the camera plugin's pigeon api handed to its targets. */
public final class j0_2 {
}
