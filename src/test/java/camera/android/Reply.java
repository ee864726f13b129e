/*
 * Records a handler's answer: d keeps a success value, a keeps an error code and message but drops
 * the details, and b flags a not-implemented call. Nothing is reset, so each call needs a fresh
 * Reply unless fields are cleared by hand.
 */
package camera.android;

/** Records what the handler answered. */
public final class Reply implements a5.m_2 {
    public Object value;
    public String code;
    public String message;
    public boolean notImplemented;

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
