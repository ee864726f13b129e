package c4;

/** Stand-in for a camera's info; a.j is its flash info (c4.f_2), null when unknown. */
public final class d_2 {
    public final Holder a;

    public d_2(f_2 flashInfo) {
        this.a = new Holder(flashInfo);
    }

    public static final class Holder {
        public final f_2 j;

        Holder(f_2 flashInfo) {
            this.j = flashInfo;
        }
    }
}
