package a5;

/** Stand-in for Flutter's MethodChannel.Result. */
public interface m_2 {

    void d(Object value);

    void a(String code, String message, Object details);

    // not implemented
    void b();
}
