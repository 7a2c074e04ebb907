package a.p;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.sqlite.db.SupportSQLiteDatabase;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;

/**
 * Stand-in for the invalidation tracker under its shrunk name. Temporary triggers mark each tracked
 * table that a statement writes; when a transaction commits, the live lists that read a marked
 * table run their query again.
 */
public class g {
    private final i database;
    private final String[] tables;
    private final Set<Tracked<?>> active = new HashSet<>();
    private volatile boolean installed;

    /** The shadow-table and view maps name what the tables stand behind; this app has none. */
    public g(i database, Map<String, String> shadowTables, Map<String, Set<String>> viewTables, String... tables) {
        // Both maps are dropped here; the library resolves each view to the tables behind it.
        this.database = database;
        this.tables = tables;
    }

    /** A list that runs compute off the main thread while it is observed, and again after each write to those tables. */
    public <T> LiveData<T> a(String[] tableNames, boolean inTransaction, Callable<T> compute) {
        // Names are not checked here, so an unknown one never matches a write; the library throws
        // IllegalArgumentException for a table it does not track.
        return new Tracked<>(new HashSet<>(Arrays.asList(tableNames)), inTransaction, compute);
    }

    /** Makes the triggers once; later calls, from inside a transaction too, take no lock. */
    void install(SupportSQLiteDatabase db) {
        if (installed) {
            return;
        }
        synchronized (this) {
            if (installed) {
                return;
            }
            db.execSQL("CREATE TEMP TABLE IF NOT EXISTS tracked_writes (table_id INTEGER PRIMARY KEY, written INTEGER NOT NULL DEFAULT 0)");
            for (int id = 0; id < tables.length; id++) {
                db.execSQL("INSERT OR IGNORE INTO tracked_writes (table_id) VALUES (?)", new Object[]{id});
                for (String operation : new String[]{"INSERT", "UPDATE", "DELETE"}) {
                    db.execSQL("CREATE TEMP TRIGGER IF NOT EXISTS `tracked_" + tables[id] + "_" + operation + "` AFTER "
                            + operation + " ON `" + tables[id] + "` BEGIN UPDATE tracked_writes SET written = 1 WHERE table_id = "
                            + id + "; END");
                }
            }
            installed = true;
        }
    }

    /**
     * Runs on the thread that ends the outermost transaction; the library checks for writes
     * asynchronously on its query executor.
     */
    synchronized void refresh(SupportSQLiteDatabase db) {
        Set<String> written = new HashSet<>();
        try (Cursor cursor = db.query("SELECT table_id FROM tracked_writes WHERE written = 1")) {
            while (cursor.moveToNext()) {
                written.add(tables[cursor.getInt(0)]);
            }
        }
        if (written.isEmpty()) {
            return;
        }
        db.execSQL("UPDATE tracked_writes SET written = 0 WHERE written = 1");
        List<Tracked<?>> toRun = new ArrayList<>();
        synchronized (active) {
            for (Tracked<?> list : active) {
                if (!Collections.disjoint(list.tables, written)) {
                    toRun.add(list);
                }
            }
        }
        for (Tracked<?> list : toRun) {
            list.run();
        }
    }

    private final class Tracked<T> extends LiveData<T> {
        final Set<String> tables;
        final boolean inTransaction;
        final Callable<T> compute;

        Tracked(Set<String> tables, boolean inTransaction, Callable<T> compute) {
            this.tables = tables;
            this.inTransaction = inTransaction;
            this.compute = compute;
        }

        @Override
        protected void onActive() {
            synchronized (active) {
                active.add(this);
            }
            // Every activation runs the query again, whether or not a table was written meanwhile;
            // the library's live data reruns it only after an invalidation.
            run();
        }

        @Override
        protected void onInactive() {
            synchronized (active) {
                active.remove(this);
            }
        }

        void run() {
            database.queryExecutor.execute(() -> postValue(computeNow()));
        }

        private T computeNow() {
            try {
                if (!inTransaction) {
                    return compute.call();
                }
                database.c();
                try {
                    T value = compute.call();
                    database.m();
                    return value;
                } finally {
                    database.e();
                }
            } catch (Exception e) {
                throw new IllegalStateException("The query of a live list failed", e);
            }
        }
    }
}
