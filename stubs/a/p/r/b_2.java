package a.p.r;

import a.p.i;
import a.p.k;

import android.database.Cursor;
import android.os.CancellationSignal;

/** Stand-in for the query helper under its shrunk name. */
public final class b_2 {
    private b_2() {
    }

    /** Runs the query on the database; the cursor reads its rows where they are, never a copy. */
    public static Cursor a(i database, k query, boolean maybeCopy, CancellationSignal signal) {
        // maybeCopy is ignored; the library may copy a large windowed cursor into memory.
        return database.query(query, signal);
    }
}
