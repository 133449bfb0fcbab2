package unnamed;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

/**
 * The layout of one table, as expected by the code or as read from a database file; two layouts
 * are equal when their columns (name, key position, NOT NULL, type affinity), foreign keys and
 * indices match.
 */
public final class TableInfo {
    public final String name;
    /**
     * Keyed by column name, so columns are matched by name and their order in the table plays no
     * part.
     */
    public final Map<String, Column> columns;
    public final Set<ForeignKey> foreignKeys;
    public final Set<Index> indices;

    public TableInfo(String name, Map<String, Column> columns, Set<ForeignKey> foreignKeys, Set<Index> indices) {
        this.name = name;
        this.columns = columns;
        this.foreignKeys = foreignKeys;
        this.indices = indices;
    }

    public static TableInfo read(SupportSQLiteDatabase db, String tableName) {
        Map<String, Column> columns = new HashMap<>();
        try (Cursor c = db.query("PRAGMA table_info(`" + tableName + "`)")) {
            while (c.moveToNext()) {
                String name = c.getString(c.getColumnIndexOrThrow("name"));
                // pk is 0 for a column outside the primary key and its 1-based place in the key
                // otherwise; any non-zero notnull means NOT NULL.
                columns.put(name, new Column(c.getInt(c.getColumnIndexOrThrow("pk")), 2, name,
                        c.getString(c.getColumnIndexOrThrow("type")), c.getString(c.getColumnIndexOrThrow("dflt_value")),
                        c.getInt(c.getColumnIndexOrThrow("notnull")) != 0));
            }
        }
        Set<ForeignKey> foreignKeys = new HashSet<>();
        try (Cursor c = db.query("PRAGMA foreign_key_list(`" + tableName + "`)")) {
            // A composite foreign key comes back as one row per column, all with the same id, so
            // rows are merged by id. For example, id 0 with rows a→x and b→y gives one key with
            // columns [a, b] and references [x, y].
            Map<Integer, ForeignKey> byId = new HashMap<>();
            while (c.moveToNext()) {
                int id = c.getInt(c.getColumnIndexOrThrow("id"));
                ForeignKey key = byId.get(id);
                if (key == null) {
                    key = new ForeignKey(c.getString(c.getColumnIndexOrThrow("table")), c.getString(c.getColumnIndexOrThrow("on_delete")),
                            c.getString(c.getColumnIndexOrThrow("on_update")), new ArrayList<String>(), new ArrayList<String>());
                    byId.put(id, key);
                }
                key.columnNames.add(c.getString(c.getColumnIndexOrThrow("from")));
                key.referenceColumnNames.add(c.getString(c.getColumnIndexOrThrow("to")));
            }
            foreignKeys.addAll(byId.values());
        }
        Set<Index> indices = new HashSet<>();
        List<String[]> created = new ArrayList<>();
        try (Cursor c = db.query("PRAGMA index_list(`" + tableName + "`)")) {
            while (c.moveToNext()) {
                // Only indices made by CREATE INDEX count; those SQLite makes for UNIQUE and PRIMARY
                // KEY constraints are part of the columns' definition.
                if ("c".equals(c.getString(c.getColumnIndexOrThrow("origin")))) {
                    created.add(new String[]{c.getString(c.getColumnIndexOrThrow("name")), c.getString(c.getColumnIndexOrThrow("unique"))});
                }
            }
        }
        for (String[] index : created) {
            // The TreeMap sorts the index's columns by seqno, so the list follows key order: seqno
            // 1→b and 0→a gives [a, b].
            TreeMap<Integer, String> ordered = new TreeMap<>();
            try (Cursor c = db.query("PRAGMA index_info(`" + index[0] + "`)")) {
                while (c.moveToNext()) {
                    ordered.put(c.getInt(c.getColumnIndexOrThrow("seqno")), c.getString(c.getColumnIndexOrThrow("name")));
                }
            }
            indices.add(new Index(index[0], "1".equals(index[1]), new ArrayList<>(ordered.values())));
        }
        return new TableInfo(tableName, columns, foreignKeys, indices);
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof TableInfo)) {
            return false;
        }
        TableInfo other = (TableInfo) o;
        // Foreign keys and indices are sets, so their order does not matter; the maps' equality
        // calls Column.equals for each name.
        return name.equals(other.name) && columns.equals(other.columns) && foreignKeys.equals(other.foreignKeys)
                && indices.equals(other.indices);
    }

    @Override
    public int hashCode() {
        // Hashes only the name and columns, both of which equals compares, so equal layouts hash
        // equal.
        return name.hashCode() * 31 + columns.hashCode();
    }

    @Override
    public String toString() {
        return "TableInfo{name='" + name + "', columns=" + columns + ", foreignKeys=" + foreignKeys + ", indices=" + indices + "}";
    }

    public static final class Column {
        /**
         * 0 when the column is outside the primary key.
         */
        public final int primaryKeyPosition;
        /** 1 when the code declares the column, 2 when it was read from a file. */
        public final int createdFrom;
        public final String name;
        public final String type;
        public final String defaultValue;
        public final boolean notNull;
        /**
         * Set from type in the constructor. equals compares this rather than the declared type, so
         * VARCHAR(20) and TEXT match.
         */
        public final String affinity;

        public Column(int primaryKeyPosition, int createdFrom, String name, String type, String defaultValue, boolean notNull) {
            this.primaryKeyPosition = primaryKeyPosition;
            this.createdFrom = createdFrom;
            this.name = name;
            this.type = type;
            this.defaultValue = defaultValue;
            this.notNull = notNull;
            this.affinity = affinityOf(type);
        }

        /** SQLite's rules for the type affinity of a declared column type. */
        public static String affinityOf(String type) {
            // A null type counts as empty and so as BLOB. The checks run in this order, so
            // FLOATING POINT contains INT and is INTEGER, not REAL.
            String t = type == null ? "" : type.toUpperCase(Locale.US);
            if (t.contains("INT")) {
                return "INTEGER";
            }
            if (t.contains("CHAR") || t.contains("CLOB") || t.contains("TEXT")) {
                return "TEXT";
            }
            if (t.isEmpty() || t.contains("BLOB")) {
                return "BLOB";
            }
            if (t.contains("REAL") || t.contains("FLOA") || t.contains("DOUB")) {
                return "REAL";
            }
            // Any other type, such as DECIMAL(10,5), BOOLEAN or DATE, falls through to here.
            return "NUMERIC";
        }

        @Override
        public boolean equals(Object o) {
            if (!(o instanceof Column)) {
                return false;
            }
            Column other = (Column) o;
            // Only whether a column is in the key counts, not its place, so pk 1 matches pk 2. A
            // default is compared only when both sides have one, so a null default matches any
            // default.
            return name.equals(other.name) && primaryKeyPosition > 0 == other.primaryKeyPosition > 0
                    && notNull == other.notNull && affinity.equals(other.affinity)
                    && (defaultValue == null || other.defaultValue == null || defaultValue.equals(other.defaultValue));
        }

        @Override
        public int hashCode() {
            // Leaves out the loosely compared fields, so columns that are equal always hash equal.
            return name.hashCode() * 31 + affinity.hashCode();
        }

        @Override
        public String toString() {
            return "Column{name='" + name + "', type='" + type + "', affinity='" + affinity + "', notNull=" + notNull
                    + ", primaryKeyPosition=" + primaryKeyPosition + ", defaultValue='" + defaultValue + "'}";
        }
    }

    public static final class ForeignKey {
        public final String referenceTable;
        public final String onDelete;
        public final String onUpdate;
        public final List<String> columnNames;
        public final List<String> referenceColumnNames;

        public ForeignKey(String referenceTable, String onDelete, String onUpdate, List<String> columnNames, List<String> referenceColumnNames) {
            this.referenceTable = referenceTable;
            this.onDelete = onDelete;
            this.onUpdate = onUpdate;
            this.columnNames = columnNames;
            this.referenceColumnNames = referenceColumnNames;
        }

        @Override
        public boolean equals(Object o) {
            // Equality goes through toString, so the reference table, both actions and both column
            // lists must match exactly and in order.
            return o instanceof ForeignKey && toString().equals(o.toString());
        }

        @Override
        public int hashCode() {
            return toString().hashCode();
        }

        @Override
        public String toString() {
            return "ForeignKey{referenceTable='" + referenceTable + "', onDelete='" + onDelete + "', onUpdate='" + onUpdate
                    + "', columnNames=" + columnNames + ", referenceColumnNames=" + referenceColumnNames + "}";
        }
    }

    public static final class Index {
        public final String name;
        public final boolean unique;
        public final List<String> columns;

        public Index(String name, boolean unique, List<String> columns) {
            this.name = name;
            this.unique = unique;
            this.columns = columns;
        }

        @Override
        public boolean equals(Object o) {
            // Also compared through toString: the name, the unique flag and the ordered columns
            // must all match, so a renamed index differs.
            return o instanceof Index && toString().equals(o.toString());
        }

        @Override
        public int hashCode() {
            return toString().hashCode();
        }

        @Override
        public String toString() {
            return "Index{name='" + name + "', unique=" + unique + ", columns=" + columns + "}";
        }
    }
}
