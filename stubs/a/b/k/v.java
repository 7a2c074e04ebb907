package a.b.k;

import android.database.Cursor;

/** Stand-in for a static helper under a shrunk name: cursor columns. */
public final class v {
    private v() {
    }

    /** The index of the named column; throws IllegalArgumentException where it is absent. */
    public static int a(Cursor cursor, String column) {
        return cursor.getColumnIndexOrThrow(column);
    }
}
