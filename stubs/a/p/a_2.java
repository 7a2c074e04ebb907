package a.p;

import android.content.Context;

/** Stand-in for the database configuration under its shrunk name. */
public final class a_2 {
    /** Makes the open helper. */
    public final a.r.a.c_2.Factory a;
    public final Context b;
    /** The database's file name. */
    public final String c;

    public a_2(a.r.a.c_2.Factory helperFactory, Context context, String name) {
        a = helperFactory;
        b = context;
        c = name;
    }
}
