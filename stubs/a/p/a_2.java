package a.p;

import android.content.Context;

import androidx.sqlite.db.SupportSQLiteOpenHelper;

/** Stand-in for the database configuration under its shrunk name. */
public final class a_2 {
    /** Makes the open helper. */
    public final SupportSQLiteOpenHelper.Factory a;
    public final Context b;
    /** The database's file name. */
    public final String c;

    /**
     * Holds only factory, context and name; the library's configuration also carries migrations,
     * callbacks and executors.
     */
    public a_2(SupportSQLiteOpenHelper.Factory helperFactory, Context context, String name) {
        a = helperFactory;
        b = context;
        c = name;
    }
}
