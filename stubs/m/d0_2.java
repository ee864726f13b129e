package m;

/** Stand-in for the camera library's string helper and its error numbers (code and message). */
public final class d0_2 {

    public static String l(String first, Object second, String third, String fourth) {
        return first + second + third + fourth;
    }

    // code of an error number; 3 is a camera whose information could not be had
    public static String e(int error) {
        return error == 3 ? "CAMERA_INFO_UNAVAILABLE" : "UNKNOWN_ERROR";
    }

    // message of an error number
    public static String d(int error) {
        return error == 3 ? "Camera information is unavailable." : "Unknown error " + error + ".";
    }
}
