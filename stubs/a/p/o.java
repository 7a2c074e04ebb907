package a.p;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Stand-in for a shared statement under its shrunk name: one compiled statement serves every
 * caller in turn; a caller that finds it taken gets one of its own.
 */
public abstract class o {
    private final i database;
    private final AtomicBoolean taken = new AtomicBoolean();
    private volatile SupportSQLiteStatement shared;

    public o(i database) {
        this.database = database;
    }

    /** The statement's SQL. */
    public abstract String c();

    /** Acquires the statement. */
    public SupportSQLiteStatement a() {
        // No main-thread check here, unlike the library's acquire.
        if (!taken.compareAndSet(false, true)) {
            return database.compile(c());
        }
        if (shared == null) {
            shared = database.compile(c());
        }
        return shared;
    }

    /** Releases a statement that a() gave. */
    public void a(SupportSQLiteStatement statement) {
        if (statement == shared) {
            taken.set(false);
            return;
        }
        try {
            // Closes a statement of its own; the library's release leaves such a statement open.
            statement.close();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
