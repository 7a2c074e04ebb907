package a.r.a.g;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

/** Stand-in for the platform SQLite database under its shrunk name: it hands on to SQLiteDatabase. */
public final class a_2 implements a.r.a.b_2 {
    public final SQLiteDatabase b;

    public a_2(SQLiteDatabase database) {
        b = database;
    }

    /** Runs a query that takes no arguments. */
    public Cursor a(String sql) {
        return b.rawQuery(sql, null);
    }
}
