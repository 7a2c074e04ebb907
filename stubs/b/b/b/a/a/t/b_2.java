package b.b.b.a.a.t;

/** Stand-in for the ads SDK's start status under its shrunk name; the stand-in SDK has none to tell. */
public final class b_2 {
}
