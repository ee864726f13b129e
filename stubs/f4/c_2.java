package f4;

/** Stand-in for the location plugin's failure listener. */
public interface c_2 {

    void onLocationFailed(Exception exception);
}
