package y0;

/** Stand-in for CameraX's VideoCapture, the owner of a stream update. */
public final class p0 {
}
