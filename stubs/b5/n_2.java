package b5;

/** Stand-in for Flutter's MethodChannel.MethodCallHandler. */
public interface n_2 {

    void onMethodCall(a4.f_2 call, a5.m_2 result);
}
