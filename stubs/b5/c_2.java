package b5;

/** Stand-in for Flutter's BinaryMessenger reply callback. */
public interface c_2 {

    void onChannelReply(Object value);
}
