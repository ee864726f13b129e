package c2;

/** Stand-in for the camera plugin's pending flash query: j is the result to answer. */
public final class b_2 {
    public final a5.m_2 j;

    public b_2(a5.m_2 result) {
        this.j = result;
    }
}
