package b.b.b.a.a.t;

/** Stand-in for the ads SDK's start listener under its shrunk name. */
public interface c_2 {
    void a(b_2 initializationStatus);
}
