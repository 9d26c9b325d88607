/*
 * Maps each model class to an SQLite table named by its lowercased simple name, which table
 * creates on its first use in a run from the fields that columns picks. values turns an object
 * into a row, and read fills a new instance from one row. query and deleteAll both split the
 * conditions array into a WHERE clause and its bound arguments, and query orders rows by id.
 */
package org.litepal;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import org.litepal.crud.LitePalSupport;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Stand-in for LitePal (org.litepal), which no registry here serves: a small object store over the
 * app's SQLite database. Each model class gets a table named after it, with an id column and one
 * column per field of a plain type; conditions are the SQL the caller gives, with its values bound
 * as parameters.
 */
public class LitePal {
    public static SQLiteOpenHelper helper;
    public static final Set<String> tables = new HashSet<>();

    public static synchronized SQLiteDatabase db() {
        if (helper == null) {
            tables.clear();
            // The database name and version are fixed here, and onCreate and onUpgrade do nothing,
            // unlike LitePal, which takes them from litepal.xml and changes the tables when the
            // version rises. CREATE TABLE IF NOT EXISTS keeps a table made earlier as it is, so a
            // field added to a model later gets no column.
            helper = new SQLiteOpenHelper(LitePalApplication.getContext(), "litepal.db", null, 1) {
                @Override
                public void onCreate(SQLiteDatabase db) {
                }

                @Override
                public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                }
            };
        }
        return helper.getWritableDatabase();
    }

    /** Opens the class's table, creating it the first time. */
    public static synchronized SQLiteDatabase table(Class<?> modelClass) {
        SQLiteDatabase db = db();
        String name = tableName(modelClass);
        if (tables.add(name)) {
            StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS " + name + " (id INTEGER PRIMARY KEY AUTOINCREMENT");
            for (Field field : columns(modelClass)) {
                sql.append(", ").append(field.getName().toLowerCase()).append(' ').append(columnType(field.getType()));
            }
            db.execSQL(sql.append(")").toString());
        }
        return db;
    }

    public static String tableName(Class<?> modelClass) {
        return modelClass.getSimpleName().toLowerCase();
    }

    /** The fields stored as columns: the class's own and its superclasses', of plain types. */
    public static List<Field> columns(Class<?> modelClass) {
        List<Field> fields = new ArrayList<>();
        for (Class<?> c = modelClass; c != null && c != LitePalSupport.class && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                int modifiers = field.getModifiers();
                if (Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers) || columnType(field.getType()) == null
                        || field.getName().equalsIgnoreCase("id")) {
                    continue;
                }
                field.setAccessible(true);
                fields.add(field);
            }
        }
        return fields;
    }

    public static String columnType(Class<?> type) {
        if (type == int.class || type == long.class || type == boolean.class || type == short.class
                || type == Integer.class || type == Long.class || type == Boolean.class) {
            return "INTEGER";
        }
        if (type == float.class || type == double.class || type == Float.class || type == Double.class) {
            return "REAL";
        }
        return type == String.class ? "TEXT" : null;
    }

    public static ContentValues values(LitePalSupport model) {
        ContentValues values = new ContentValues();
        try {
            for (Field field : columns(model.getClass())) {
                Object value = field.get(model);
                String column = field.getName().toLowerCase();
                if (value == null) {
                    values.putNull(column);
                } else if (value instanceof Boolean) {
                    values.put(column, (Boolean) value ? 1 : 0);
                } else if (value instanceof Float || value instanceof Double) {
                    values.put(column, ((Number) value).doubleValue());
                } else if (value instanceof Number) {
                    values.put(column, ((Number) value).longValue());
                } else {
                    values.put(column, value.toString());
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        return values;
    }

    public static <T> T read(Cursor cursor, Class<T> modelClass) throws ReflectiveOperationException {
        T model = modelClass.getDeclaredConstructor().newInstance();
        ((LitePalSupport) model).id = cursor.getLong(cursor.getColumnIndexOrThrow("id"));
        for (Field field : columns(modelClass)) {
            int index = cursor.getColumnIndex(field.getName().toLowerCase());
            if (index < 0 || cursor.isNull(index)) {
                continue;
            }
            Class<?> type = field.getType();
            if (type == int.class || type == Integer.class) {
                field.set(model, cursor.getInt(index));
            } else if (type == long.class || type == Long.class) {
                field.set(model, cursor.getLong(index));
            } else if (type == short.class) {
                field.set(model, cursor.getShort(index));
            } else if (type == boolean.class || type == Boolean.class) {
                field.set(model, cursor.getInt(index) != 0);
            } else if (type == float.class || type == Float.class) {
                field.set(model, cursor.getFloat(index));
            } else if (type == double.class || type == Double.class) {
                field.set(model, cursor.getDouble(index));
            } else {
                field.set(model, cursor.getString(index));
            }
        }
        return model;
    }

    public static <T> List<T> query(Class<T> modelClass, String[] conditions, String limit) {
        String where = conditions.length > 0 ? conditions[0] : null;
        String[] args = conditions.length > 1 ? Arrays.copyOfRange(conditions, 1, conditions.length) : null;
        List<T> list = new ArrayList<>();
        try (Cursor cursor = table(modelClass).query(tableName(modelClass), null, where, args, null, null, "id", limit)) {
            while (cursor.moveToNext()) {
                list.add(read(cursor, modelClass));
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        return list;
    }

    public static FluentQuery where(String... conditions) {
        return new FluentQuery(conditions);
    }

    public static <T> List<T> findAll(Class<T> modelClass) {
        return query(modelClass, new String[0], null);
    }

    public static int deleteAll(Class<?> modelClass, String... conditions) {
        String where = conditions.length > 0 ? conditions[0] : null;
        String[] args = conditions.length > 1 ? Arrays.copyOfRange(conditions, 1, conditions.length) : null;
        return table(modelClass).delete(tableName(modelClass), where, args);
    }

    /** A query on conditions given to where. */
    public static class FluentQuery {
        public final String[] conditions;

        public FluentQuery(String[] conditions) {
            this.conditions = conditions;
        }

        public <T> List<T> find(Class<T> modelClass) {
            return query(modelClass, conditions, null);
        }

        public <T> T findFirst(Class<T> modelClass) {
            List<T> list = query(modelClass, conditions, "1");
            return list.isEmpty() ? null : list.get(0);
        }
    }
}
