/*
 * Maps rows to SQL by reflection. columns lists the public fields that are neither static nor
 * transient. query builds one instance per cursor row and fills each field from the column with
 * the same name. insertAll and update build their statements from those same fields.
 */
package unnamed;

import android.database.Cursor;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

/**
 * Maps the app's row classes to their tables: a row's columns are its public instance fields that
 * are not transient, under the same names. Values always go to SQLite as bind arguments.
 */
public final class Rows {
    private Rows() {
    }

    public static List<Field> columns(Class<?> type) {
        List<Field> fields = new ArrayList<>();
        // getFields also returns inherited public fields, in no guaranteed order; every statement
        // names its columns explicitly, so that order does not matter.
        for (Field field : type.getFields()) {
            int mod = field.getModifiers();
            if (!Modifier.isStatic(mod) && !Modifier.isTransient(mod)) {
                fields.add(field);
            }
        }
        return fields;
    }

    public static <T> List<T> query(RoomDatabase db, Class<T> type, String sql, Object... args) {
        List<T> rows = new ArrayList<>();
        try (Cursor c = db.getOpenHelper().getReadableDatabase().query(sql, args)) {
            List<Field> fields = columns(type);
            while (c.moveToNext()) {
                // newInstance needs an accessible no-argument constructor; if it fails, the
                // reflective exception is rethrown as an IllegalStateException.
                T row = type.newInstance();
                for (Field field : fields) {
                    int i = c.getColumnIndex(field.getName());
                    // A column that is absent or NULL leaves the field at the value the
                    // constructor set, for example 0 for an int.
                    if (i >= 0 && !c.isNull(i)) {
                        field.set(row, value(c, i, field.getType()));
                    }
                }
                rows.add(row);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        return rows;
    }

    public static Object value(Cursor c, int i, Class<?> type) {
        if (type == int.class || type == Integer.class) {
            return c.getInt(i);
        } else if (type == long.class || type == Long.class) {
            return c.getLong(i);
        } else if (type == boolean.class || type == Boolean.class) {
            return c.getInt(i) != 0;
        } else if (type == double.class || type == Double.class) {
            return c.getDouble(i);
        }
        return c.getString(i);
    }

    /** Inserts the rows; a key of 0 lets SQLite assign one. */
    public static void insertAll(RoomDatabase db, String table, String key, List<?> rows) {
        SupportSQLiteDatabase sql = db.getOpenHelper().getWritableDatabase();
        for (Object row : rows) {
            List<String> names = new ArrayList<>();
            List<Object> values = new ArrayList<>();
            for (Field field : columns(row.getClass())) {
                Object value = get(field, row);
                // Only a key equal to Integer 0 is left out; a row with program_id 0 is inserted
                // without that column, so the table assigns the key.
                if (!(field.getName().equals(key) && Integer.valueOf(0).equals(value))) {
                    names.add("`" + field.getName() + "`");
                    values.add(value);
                }
            }
            // For columns a and b, join gives "`a`, `b`" and "?, ?", so the statement reads INSERT
            // INTO `t` (`a`, `b`) VALUES (?, ?).
            sql.execSQL("INSERT INTO `" + table + "` (" + join(names, "") + ") VALUES ("
                    + join(names, "?") + ")", values.toArray());
        }
    }

    /** Writes every column of the row to the table row with the same key value. */
    public static void update(RoomDatabase db, String table, String key, Object row) {
        List<String> names = new ArrayList<>();
        List<Object> values = new ArrayList<>();
        Object keyValue = null;
        for (Field field : columns(row.getClass())) {
            if (field.getName().equals(key)) {
                keyValue = get(field, row);
            } else {
                names.add("`" + field.getName() + "` = ?");
                values.add(get(field, row));
            }
        }
        // The key value is appended last to match the final ? of the WHERE clause; if no field is
        // named key, null is bound and "= NULL" matches no row.
        values.add(keyValue);
        db.getOpenHelper().getWritableDatabase().execSQL("UPDATE `" + table + "` SET " + join(names, "")
                + " WHERE `" + key + "` = ?", values.toArray());
    }

    private static Object get(Field field, Object row) {
        try {
            Object value = field.get(row);
            // Booleans are bound as 1 or 0, which matches value reading any nonzero integer as
            // true.
            return value instanceof Boolean ? ((Boolean) value ? 1 : 0) : value;
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Joins the names, or as many copies of placeholder when it is not empty. */
    private static String join(List<String> names, String placeholder) {
        StringBuilder sb = new StringBuilder();
        for (String name : names) {
            // The comma goes in only once something has been written, so there is no leading
            // separator; an empty list gives "".
            sb.append(sb.length() == 0 ? "" : ", ").append(placeholder.isEmpty() ? name : placeholder);
        }
        return sb.toString();
    }
}
