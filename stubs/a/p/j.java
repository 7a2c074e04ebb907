package a.p;

import android.database.Cursor;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

/**
 * Stand-in for the open-helper callback under its shrunk name: it makes a new database's schema,
 * drops and makes again one of an older version, and checks on opening that the schema is the one
 * the delegate describes.
 */
public class j extends SupportSQLiteOpenHelper.Callback {
    private final a_2 delegate;
    private final String identityHash;
    private final String legacyHash;

    public j(a.p.a_2 configuration, a_2 delegate, String identityHash, String legacyHash) {
        // The configuration is dropped; the library keeps it to find migrations.
        super(delegate.version);
        this.delegate = delegate;
        this.identityHash = identityHash;
        this.legacyHash = legacyHash;
    }

    /** What the database's schema is, at a version. */
    public abstract static class a_2 {
        public final int version;

        public a_2(int version) {
            this.version = version;
        }

        /** Makes the tables and writes the identity hash. */
        public abstract void a(SupportSQLiteDatabase db);

        /** Drops the tables. */
        public abstract void b(SupportSQLiteDatabase db);

        /** Runs after a migration. */
        public abstract void c(SupportSQLiteDatabase db);

        /** Runs before a migration. */
        public abstract void d(SupportSQLiteDatabase db);

        /** Checks the tables that stand against the ones it describes. */
        public abstract b_2 e(SupportSQLiteDatabase db);
    }

    /** A schema check's result; b holds the expected and found tables where a is false. */
    public static final class b_2 {
        public final boolean a;
        public final String b;

        public b_2(boolean valid, String message) {
            a = valid;
            b = message;
        }
    }

    @Override
    public void onCreate(SupportSQLiteDatabase db) {
        boolean tablesStood = count(db, "SELECT count(*) FROM sqlite_master WHERE name != 'android_metadata'") > 0;
        delegate.a(db);
        if (tablesStood) {
            check(db);
        }
    }

    @Override
    public void onUpgrade(SupportSQLiteDatabase db, int oldVersion, int newVersion) {
        // Always drops and makes the tables again, losing their rows; the library first runs the
        // configured migrations and drops only where destructive fallback is allowed, throwing
        // otherwise. With no onDowngrade override, the base callback refuses a downgrade, where
        // the library treats it as an upgrade.
        delegate.d(db);
        delegate.b(db);
        delegate.a(db);
        delegate.c(db);
    }

    @Override
    public void onOpen(SupportSQLiteDatabase db) {
        if (count(db, "SELECT count(*) FROM sqlite_master WHERE type = 'table' AND name = 'room_master_table'") == 0) {
            check(db);
            db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
            db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, ?)", new Object[]{identityHash});
            return;
        }
        String hash = null;
        try (Cursor cursor = db.query("SELECT identity_hash FROM room_master_table WHERE id = 42 LIMIT 1")) {
            if (cursor.moveToFirst()) {
                hash = cursor.getString(0);
            }
        }
        if (!identityHash.equals(hash) && !legacyHash.equals(hash)) {
            throw new IllegalStateException("The database's identity hash " + hash + " matches neither " + identityHash
                    + " nor " + legacyHash + ": its schema changed while its version stayed " + version + ".");
        }
    }

    private void check(SupportSQLiteDatabase db) {
        b_2 result = delegate.e(db);
        if (!result.a) {
            throw new IllegalStateException("The database's tables are not the ones expected: " + result.b);
        }
    }

    private static long count(SupportSQLiteDatabase db, String sql) {
        try (Cursor cursor = db.query(sql)) {
            cursor.moveToFirst();
            return cursor.getLong(0);
        }
    }
}
