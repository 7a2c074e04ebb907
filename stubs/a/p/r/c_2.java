package a.p.r;

import android.database.Cursor;

import androidx.sqlite.db.SupportSQLiteDatabase;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.TreeMap;

/**
 * Stand-in for a table's description under its shrunk name: its columns, foreign keys and indices,
 * as an entity expects them or as the database has them. Two descriptions are equal when the
 * table would serve the same; the text of each names all it holds.
 */
public final class c_2 {
    public final String name;
    public final Map<String, a_2> columns;
    public final Set<b_2> foreignKeys;
    /** Null where they could not be read; then they are not compared. */
    public final Set<d_2> indices;

    public c_2(String name, Map<String, a_2> columns, Set<b_2> foreignKeys, Set<d_2> indices) {
        this.name = name;
        this.columns = columns;
        this.foreignKeys = foreignKeys;
        this.indices = indices;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof c_2)) {
            return false;
        }
        c_2 table = (c_2) other;
        return name.equals(table.name) && columns.equals(table.columns) && foreignKeys.equals(table.foreignKeys)
                && (indices == null || table.indices == null || indices.equals(table.indices));
    }

    @Override
    public int hashCode() {
        return Objects.hash(name, columns, foreignKeys);
    }

    @Override
    public String toString() {
        return "Table{name='" + name + "', columns=" + columns + ", foreignKeys=" + foreignKeys + ", indices=" + indices + "}";
    }

    /** The column rows of PRAGMA foreign_key_list, by key and then by place in the key. */
    public static List<c_3> a(Cursor cursor) {
        int id = cursor.getColumnIndex("id");
        int seq = cursor.getColumnIndex("seq");
        int from = cursor.getColumnIndex("from");
        int to = cursor.getColumnIndex("to");
        List<c_3> rows = new ArrayList<>();
        cursor.moveToPosition(-1);
        while (cursor.moveToNext()) {
            rows.add(new c_3(cursor.getInt(id), cursor.getInt(seq), cursor.getString(from), cursor.getString(to)));
        }
        rows.sort((left, right) -> left.b != right.b ? Integer.compare(left.b, right.b) : Integer.compare(left.c, right.c));
        return rows;
    }

    /** The named index as the database has it, or null where it cannot be read. */
    public static d_2 a(SupportSQLiteDatabase database, String name, boolean unique) {
        try (Cursor cursor = database.query("PRAGMA index_info(`" + name + "`)")) {
            int seqno = cursor.getColumnIndex("seqno");
            int column = cursor.getColumnIndex("name");
            if (seqno == -1 || column == -1) {
                return null;
            }
            TreeMap<Integer, String> columns = new TreeMap<>();
            while (cursor.moveToNext()) {
                columns.put(cursor.getInt(seqno), cursor.getString(column));
            }
            return new d_2(name, unique, new ArrayList<>(columns.values()));
        }
    }

    /** A column. Types compare by their SQLite affinity; default values only where both sides state one. */
    public static final class a_2 {
        public final String name;
        public final String type;
        public final boolean notNull;
        public final int primaryKeyPosition;
        public final String defaultValue;

        /** createdFrom tells where the column was read: 1 the entity, 2 the database. */
        public a_2(String name, String type, boolean notNull, int primaryKeyPosition, String defaultValue, int createdFrom) {
            this.name = name;
            this.type = type;
            this.notNull = notNull;
            this.primaryKeyPosition = primaryKeyPosition;
            this.defaultValue = defaultValue;
        }

        /** SQLite's rules for a declared type's affinity, in their order. */
        public String affinity() {
            String upper = type == null ? "" : type.toUpperCase(Locale.US);
            if (upper.contains("INT")) {
                return "INTEGER";
            } else if (upper.contains("CHAR") || upper.contains("CLOB") || upper.contains("TEXT")) {
                return "TEXT";
            } else if (upper.isEmpty() || upper.contains("BLOB")) {
                return "BLOB";
            } else if (upper.contains("REAL") || upper.contains("FLOA") || upper.contains("DOUB")) {
                return "REAL";
            }
            return "NUMERIC";
        }

        @Override
        public boolean equals(Object other) {
            if (!(other instanceof a_2)) {
                return false;
            }
            a_2 column = (a_2) other;
            // createdFrom is dropped, so defaults are compared only where both are set; the
            // library, knowing which side is the entity, finds a column unequal when the entity
            // states a default the database lacks.
            return name.equals(column.name) && affinity().equals(column.affinity()) && notNull == column.notNull
                    && primaryKeyPosition == column.primaryKeyPosition
                    && (defaultValue == null || column.defaultValue == null || defaultValue.equals(column.defaultValue));
        }

        @Override
        public int hashCode() {
            return Objects.hash(name, affinity(), notNull, primaryKeyPosition);
        }

        @Override
        public String toString() {
            return "Column{name='" + name + "', type='" + type + "', notNull=" + notNull + ", primaryKeyPosition="
                    + primaryKeyPosition + ", defaultValue='" + defaultValue + "'}";
        }
    }

    /** A foreign key. */
    public static final class b_2 {
        public final String table;
        public final String onDelete;
        public final String onUpdate;
        public final List<String> from;
        public final List<String> to;

        public b_2(String table, String onDelete, String onUpdate, List<String> from, List<String> to) {
            this.table = table;
            this.onDelete = onDelete;
            this.onUpdate = onUpdate;
            this.from = from;
            this.to = to;
        }

        @Override
        public boolean equals(Object other) {
            if (!(other instanceof b_2)) {
                return false;
            }
            b_2 key = (b_2) other;
            return table.equals(key.table) && onDelete.equals(key.onDelete) && onUpdate.equals(key.onUpdate)
                    && from.equals(key.from) && to.equals(key.to);
        }

        @Override
        public int hashCode() {
            return Objects.hash(table, onDelete, onUpdate, from, to);
        }

        @Override
        public String toString() {
            return "ForeignKey{table='" + table + "', onDelete='" + onDelete + "', onUpdate='" + onUpdate + "', from="
                    + from + ", to=" + to + "}";
        }
    }

    /** One column row of a foreign key: b the key's id, c its place in the key, d from, e to. */
    public static final class c_3 {
        public final int b;
        public final int c;
        public final String d;
        public final String e;

        c_3(int id, int sequence, String from, String to) {
            b = id;
            c = sequence;
            d = from;
            e = to;
        }
    }

    /** An index. */
    public static final class d_2 {
        public final String name;
        public final boolean unique;
        public final List<String> columns;

        public d_2(String name, boolean unique, List<String> columns) {
            this.name = name;
            this.unique = unique;
            this.columns = columns;
        }

        @Override
        public boolean equals(Object other) {
            if (!(other instanceof d_2)) {
                return false;
            }
            d_2 index = (d_2) other;
            // Names are compared in full; the library counts any two names with its
            // generated-index prefix as equal.
            return name.equals(index.name) && unique == index.unique && columns.equals(index.columns);
        }

        @Override
        public int hashCode() {
            return Objects.hash(name, unique, columns);
        }

        @Override
        public String toString() {
            return "Index{name='" + name + "', unique=" + unique + ", columns=" + columns + "}";
        }
    }
}
