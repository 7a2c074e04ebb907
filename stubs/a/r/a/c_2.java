package a.r.a;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Stand-in for the SQLite open helper under its shrunk name: the platform's SQLiteOpenHelper, which
 * hands the database's creation, upgrade and opening on to the configured callback.
 */
public class c_2 extends SQLiteOpenHelper {
    private final Callback callback;

    public c_2(b_2 configuration) {
        super(configuration.context, configuration.name, null, configuration.callback.version);
        callback = configuration.callback;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        callback.onCreate(new a.r.a.g.a_2(db));
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        callback.onUpgrade(new a.r.a.g.a_2(db), oldVersion, newVersion);
    }

    @Override
    public void onOpen(SQLiteDatabase db) {
        callback.onOpen(new a.r.a.g.a_2(db));
    }

    /** The helper's configuration: where the database lives and whom it tells. */
    public static final class b_2 {
        public final Context context;
        public final String name;
        public final Callback callback;

        public b_2(Context context, String name, Callback callback) {
            this.context = context;
            this.name = name;
            this.callback = callback;
        }
    }

    /** What the helper tells of the database, at the schema version it wants. */
    public abstract static class Callback {
        public final int version;

        protected Callback(int version) {
            this.version = version;
        }

        public abstract void onCreate(a.r.a.b_2 db);

        public abstract void onUpgrade(a.r.a.b_2 db, int oldVersion, int newVersion);

        public abstract void onOpen(a.r.a.b_2 db);
    }

    /** Makes a helper from a configuration. */
    public interface Factory {
        c_2 a(b_2 configuration);
    }
}
