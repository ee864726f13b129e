package y0;

/** Stand-in for CameraX's video output holder: u is the latest update. */
public final class f0_2 {
    public b0.m_2 u;
}
