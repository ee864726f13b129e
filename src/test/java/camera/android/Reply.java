package camera.android;

/** Records what the handler answered. */
final class Reply implements a5.m_2 {
    Object value;
    String code;
    String message;
    boolean notImplemented;

    @Override
    public void d(Object value) {
        this.value = value;
    }

    @Override
    public void a(String code, String message, Object details) {
        this.code = code;
        this.message = message;
    }

    @Override
    public void b() {
        this.notImplemented = true;
    }
}
