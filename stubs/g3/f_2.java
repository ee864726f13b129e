package g3;

/** Stand-in for the location plugin's error callback. */
public interface f_2 {

    void onError(int errorCode);
}
