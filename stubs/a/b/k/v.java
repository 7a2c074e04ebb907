package a.b.k;

import android.content.Context;
import android.database.Cursor;

import b.b.b.a.a.t.b_2;
import b.b.b.a.a.t.c_2;

/**
 * Stand-in for static helpers under a shrunk name: starting the ads SDK (a plain stand-in, no ads
 * are served) and cursor columns.
 */
public final class v {
    private v() {
    }

    /** Starts the ads SDK stand-in, which is ready at once and tells the listener so. */
    public static void a(Context context, c_2 listener) {
        listener.a(new b_2());
    }

    /** The index of the named column; throws IllegalArgumentException where it is absent. */
    public static int a(Cursor cursor, String column) {
        return cursor.getColumnIndexOrThrow(column);
    }
}
