package f4;

/** Stand-in for the camera plugin's listener for a camera info task. */
public interface b_2 {

    void onFlashSupport(j_2 task);
}
