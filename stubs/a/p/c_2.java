package a.p;

import androidx.sqlite.db.SupportSQLiteStatement;

/** Stand-in for an insertion adapter under its shrunk name: c() gives its SQL, a(statement, T) binds a row. */
public abstract class c_2<T> extends o {
    public c_2(i database) {
        super(database);
    }

    /**
     * Only binds a row; the library adapter also has insert methods that run it.
     */
    public abstract void a(SupportSQLiteStatement statement, T entity);
}
