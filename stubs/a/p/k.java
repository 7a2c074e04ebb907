package a.p;

import androidx.sqlite.db.SupportSQLiteProgram;
import androidx.sqlite.db.SupportSQLiteQuery;

import java.util.Arrays;

/** Stand-in for a query with bound arguments under its shrunk name. */
public final class k implements SupportSQLiteQuery {
    private final String sql;
    private final Long[] arguments;

    private k(String sql, int argumentCount) {
        this.sql = sql;
        arguments = new Long[argumentCount];
    }

    public static k a(String sql, int argumentCount) {
        // Makes a new query on every call; the library draws one from a shared pool, which
        // releasing returns it to.
        return new k(sql, argumentCount);
    }

    /** Binds the argument at index, counting from 1. */
    public void a(int index, long value) {
        arguments[index - 1] = value;
    }

    /** Releases the query: its arguments are let go. */
    public void b() {
        Arrays.fill(arguments, null);
    }

    @Override
    public String getSql() {
        return sql;
    }

    @Override
    public int getArgCount() {
        return arguments.length;
    }

    @Override
    public void bindTo(SupportSQLiteProgram program) {
        for (int index = 0; index < arguments.length; index++) {
            if (arguments[index] == null) {
                program.bindNull(index + 1);
            } else {
                program.bindLong(index + 1, arguments[index]);
            }
        }
    }
}
