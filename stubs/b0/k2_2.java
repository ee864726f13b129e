package b0;

/** Stand-in for CameraX's update consumer. */
public interface k2_2 {

    void setUpdate(m_2 update);
}
