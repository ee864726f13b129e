package b5;

/** Stand-in for Flutter's BasicMessageChannel.MessageHandler. */
public interface b_2 {

    void handleMessage(Object message, a4.f_2 reply);
}
