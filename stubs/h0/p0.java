package h0;

/** Stand-in for CameraX's CameraRepository: its lock and the completer of its deinit. */
public final class p0 {
    public final Object a = new Object();
    public l1.i_2 e;
}
