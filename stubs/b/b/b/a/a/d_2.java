package b.b.b.a.a;

/** Stand-in for the ads SDK's ad request under its shrunk name; it carries nothing. */
public final class d_2 {
    private d_2() {
    }

    /** The request's builder. */
    public static final class a_2 {
        public d_2 a() {
            return new d_2();
        }
    }
}
