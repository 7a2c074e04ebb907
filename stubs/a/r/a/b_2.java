package a.r.a;

/** Stand-in for the SQLite database type under its shrunk name; a.r.a.g.a_2 is the platform's. */
public interface b_2 {
}
