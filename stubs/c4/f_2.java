package c4;

/** Stand-in for a camera's flash info: i whether it has a flash unit, j whether it is available. */
public final class f_2 {
    public final boolean i;
    public final boolean j;

    public f_2(boolean hasFlashUnit, boolean flashAvailable) {
        this.i = hasFlashUnit;
        this.j = flashAvailable;
    }
}
