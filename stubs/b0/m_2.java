package b0;

/** Stand-in for a CameraX value handed on as an update; a is the value. */
public final class m_2 {
    public final Object a;

    public m_2(Object value) {
        this.a = value;
    }
}
