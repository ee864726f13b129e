package m0;

/** Stand-in for CameraX's AsyncFunction. */
public interface a_2 {

    l4.b_2 apply(Object input);
}
