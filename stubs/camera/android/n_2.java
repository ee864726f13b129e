package camera.android;

/** Stand-in for the camera plugin's pigeon error: code, message and details. */
public final class n_2 extends RuntimeException {
    public final String i;
    public final String j;
    public final Object k;

    public n_2(String code, String message, Object details) {
        super(message);
        this.i = code;
        this.j = message;
        this.k = details;
    }
}
