package h0;

/** Stand-in for CameraX's ImageReaderProxy.OnImageAvailableListener. */
public interface n1_2 {

    void onImageAvailable(o1_2 imageReader);
}
