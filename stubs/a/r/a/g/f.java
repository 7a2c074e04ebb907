package a.r.a.g;

import android.database.sqlite.SQLiteStatement;

/** Stand-in for the platform SQLite statement under its shrunk name: it hands on to SQLiteStatement. */
public final class f implements a.r.a.f {
    public final SQLiteStatement c;

    public f(SQLiteStatement statement) {
        c = statement;
    }

    /** Runs an UPDATE or DELETE, giving the number of rows it changed. */
    public int a() {
        return c.executeUpdateDelete();
    }

    @Override
    public void a(int index, long value) {
        c.bindLong(index, value);
    }

    @Override
    public void a(int index) {
        c.bindNull(index);
    }

    @Override
    public void a(int index, String value) {
        c.bindString(index, value);
    }
}
