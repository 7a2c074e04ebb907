package a.r.a;

/** Stand-in for a SQLite statement's binding under its shrunk name; indices count from 1. */
public interface f {
    void a(int index, long value);

    /** Binds SQL NULL. */
    void a(int index);

    void a(int index, String value);
}
