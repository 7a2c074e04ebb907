package a.p;

import android.database.Cursor;
import android.os.CancellationSignal;
import android.os.Looper;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for the database base class under its shrunk name, on androidx.sqlite's database:
 * a subclass makes the open helper (a) and the invalidation tracker (d); init() joins them.
 */
public abstract class i {
    /** Told, each through a(), after the tables were dropped. */
    public List<Callback> h;
    /** Runs the queries of the live lists, one at a time and in order, off the main thread. */
    public final ExecutorService queryExecutor = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "database-queries");
        thread.setDaemon(true);
        return thread;
    });
    private SupportSQLiteOpenHelper helper;
    private g tracker;

    public interface Callback {
        void a();
    }

    public void init(a_2 configuration) {
        helper = a(configuration);
        tracker = d();
    }

    public abstract SupportSQLiteOpenHelper a(a_2 configuration);

    public abstract g d();

    /** The open database; the first call opens it, making or checking its schema. */
    public SupportSQLiteDatabase database() {
        SupportSQLiteDatabase database = helper.getWritableDatabase();
        tracker.install(database);
        return database;
    }

    /** Refuses the main thread, where database work would hold up the screen. */
    public void b() {
        // Always refuses; the library skips this check where main-thread queries were allowed in
        // its configuration.
        if (Looper.getMainLooper().isCurrentThread()) {
            throw new IllegalStateException("Cannot access the database on the main thread: it may hold up the screen.");
        }
    }

    public void c() {
        // No main-thread check here, unlike the library's beginTransaction.
        database().beginTransaction();
    }

    public void m() {
        database().setTransactionSuccessful();
    }

    /** Ends the transaction; once the outermost one ends, the lists of the tables written are run again. */
    public void e() {
        SupportSQLiteDatabase database = database();
        database.endTransaction();
        if (!database.inTransaction()) {
            tracker.refresh(database);
        }
    }

    public g g() {
        return tracker;
    }

    public Cursor query(k query, CancellationSignal signal) {
        // No main-thread check here, unlike the library's query.
        return database().query(query, signal);
    }

    public SupportSQLiteStatement compile(String sql) {
        return database().compileStatement(sql);
    }
}
