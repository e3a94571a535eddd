/*
 * Stand-in for xUtils 2's DbUtils (obfuscated name com.lidroid.xutils.a_2): stores objects in
 * Android's SQLite, one table per class (full class name, dots as underscores), a column per
 * field of a simple type, the @Id field or a field named "id" as the key (an int key counts up).
 */
package com.lidroid.xutils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.lidroid.xutils.db.annotation.Id;
import com.lidroid.xutils.db.b.f;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class a_2 {

    /** DbUpgradeListener */
    public interface b {
        void a(a_2 db, int oldVersion, int newVersion);
    }

    private final SQLiteDatabase database;

    private a_2(SQLiteDatabase database) {
        this.database = database;
    }

    /** create: opens the database and calls the listener when the version rises */
    public static a_2 a(Context context, String name, int version, b listener) {
        a_2 db = new a_2(context.openOrCreateDatabase(name, Context.MODE_PRIVATE, null));
        int oldVersion = db.database.getVersion();
        if (oldVersion != version) {
            if (oldVersion != 0 && listener != null) {
                listener.a(db, oldVersion, version);
            }
            db.database.setVersion(version);
        }
        return db;
    }

    /** configAllowTransaction */
    public a_2 b(boolean allow) {
        return this;
    }

    /** execNonQuery */
    public void a(String sql) throws com.lidroid.xutils.a.b {
        try {
            database.execSQL(sql);
        } catch (SQLException e) {
            throw new com.lidroid.xutils.a.b(e);
        }
    }

    /** save */
    public void c(Object entity) throws com.lidroid.xutils.a.b {
        write(entity, SQLiteDatabase.CONFLICT_ABORT);
    }

    /** saveOrUpdate */
    public void a(Object entity) throws com.lidroid.xutils.a.b {
        write(entity, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /** saveAll */
    public void c(List<?> entities) throws com.lidroid.xutils.a.b {
        writeAll(entities, SQLiteDatabase.CONFLICT_ABORT);
    }

    /** saveOrUpdateAll */
    public void b(List<?> entities) throws com.lidroid.xutils.a.b {
        writeAll(entities, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /** findAll */
    public <T> List<T> c(Class<T> type) throws com.lidroid.xutils.a.b {
        return b(f.a(type));
    }

    /** findAll by selector */
    @SuppressWarnings("unchecked")
    public <T> List<T> b(f selector) throws com.lidroid.xutils.a.b {
        List<T> result = new ArrayList<>();
        Class<?> type = selector.getType();
        if (!f(type)) {
            return result;
        }
        try (Cursor cursor = database.query(table(type), null, selector.getWhere(), selector.getArgs(),
                null, null, selector.getOrderBy(), selector.getLimit())) {
            while (cursor.moveToNext()) {
                result.add((T) read(type, cursor));
            }
        } catch (SQLException | ReflectiveOperationException e) {
            throw new com.lidroid.xutils.a.b(e);
        }
        return result;
    }

    /** findFirst by selector */
    public <T> T a(f selector) throws com.lidroid.xutils.a.b {
        List<T> found = b(selector.a(1));
        return found.isEmpty() ? null : found.get(0);
    }

    /** delete */
    public void e(Object entity) throws com.lidroid.xutils.a.b {
        Field key = key(entity.getClass());
        try {
            database.delete(table(entity.getClass()), '"' + key.getName() + "\" = ?",
                    new String[]{String.valueOf(key.get(entity))});
        } catch (SQLException | IllegalAccessException e) {
            throw new com.lidroid.xutils.a.b(e);
        }
    }

    /** deleteAll */
    public void a(Class<?> type) throws com.lidroid.xutils.a.b {
        if (f(type)) {
            try {
                database.delete(table(type), null, null);
            } catch (SQLException e) {
                throw new com.lidroid.xutils.a.b(e);
            }
        }
    }

    /** tableIsExist */
    public boolean f(Class<?> type) throws com.lidroid.xutils.a.b {
        try (Cursor cursor = database.rawQuery("SELECT COUNT(*) FROM sqlite_master WHERE type = 'table' AND name = ?",
                new String[]{table(type)})) {
            return cursor.moveToFirst() && cursor.getInt(0) > 0;
        } catch (SQLException e) {
            throw new com.lidroid.xutils.a.b(e);
        }
    }

    private void writeAll(List<?> entities, int conflict) throws com.lidroid.xutils.a.b {
        database.beginTransaction();
        try {
            for (Object entity : entities) {
                write(entity, conflict);
            }
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    private void write(Object entity, int conflict) throws com.lidroid.xutils.a.b {
        Class<?> type = entity.getClass();
        createTable(type);
        Field key = key(type);
        ContentValues values = new ContentValues();
        try {
            for (Field field : columns(type)) {
                Object value = field.get(entity);
                if (field.equals(key) && isCounter(field) && ((Number) value).longValue() == 0) {
                    continue;
                }
                if (value == null) {
                    values.putNull(field.getName());
                } else if (value instanceof Boolean) {
                    values.put(field.getName(), (Boolean) value ? 1 : 0);
                } else {
                    values.put(field.getName(), String.valueOf(value));
                }
            }
            long rowId = database.insertWithOnConflict(table(type), null, values, conflict);
            if (rowId == -1) {
                throw new SQLException("insert failed: " + table(type));
            }
            if (isCounter(key) && ((Number) key.get(entity)).longValue() == 0) {
                if (key.getType() == long.class || key.getType() == Long.class) {
                    key.set(entity, rowId);
                } else {
                    key.set(entity, (int) rowId);
                }
            }
        } catch (SQLException | IllegalAccessException e) {
            throw new com.lidroid.xutils.a.b(e);
        }
    }

    private void createTable(Class<?> type) throws com.lidroid.xutils.a.b {
        Field key = key(type);
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS \"").append(table(type)).append("\" (");
        String separator = "";
        for (Field field : columns(type)) {
            sql.append(separator).append('"').append(field.getName()).append("\" ").append(sqlType(field.getType()));
            if (field.equals(key)) {
                sql.append(isCounter(field) ? " PRIMARY KEY AUTOINCREMENT" : " PRIMARY KEY");
            }
            separator = ", ";
        }
        a(sql.append(')').toString());
    }

    private static Object read(Class<?> type, Cursor cursor) throws ReflectiveOperationException {
        java.lang.reflect.Constructor<?> constructor = type.getDeclaredConstructor();
        constructor.setAccessible(true);
        Object entity = constructor.newInstance();
        for (Field field : columns(type)) {
            int index = cursor.getColumnIndex(field.getName());
            if (index < 0 || cursor.isNull(index)) {
                continue;
            }
            Class<?> t = field.getType();
            if (t == String.class) {
                field.set(entity, cursor.getString(index));
            } else if (t == int.class || t == Integer.class) {
                field.set(entity, cursor.getInt(index));
            } else if (t == long.class || t == Long.class) {
                field.set(entity, cursor.getLong(index));
            } else if (t == boolean.class || t == Boolean.class) {
                field.set(entity, cursor.getInt(index) != 0);
            } else if (t == double.class || t == Double.class) {
                field.set(entity, cursor.getDouble(index));
            } else if (t == float.class || t == Float.class) {
                field.set(entity, cursor.getFloat(index));
            }
        }
        return entity;
    }

    private static String table(Class<?> type) {
        return type.getName().replace('.', '_');
    }

    /** The stored fields of each class, read once. */
    private static final Map<Class<?>, List<Field>> COLUMNS = new ConcurrentHashMap<>();

    private static List<Field> columns(Class<?> type) {
        List<Field> cached = COLUMNS.get(type);
        if (cached != null) {
            return cached;
        }
        List<Field> fields = new ArrayList<>();
        for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                int m = field.getModifiers();
                if (!Modifier.isStatic(m) && !Modifier.isTransient(m) && !field.isSynthetic()
                        && sqlType(field.getType()) != null) {
                    field.setAccessible(true);
                    fields.add(field);
                }
            }
        }
        COLUMNS.put(type, fields);
        return fields;
    }

    private static Field key(Class<?> type) {
        Field named = null;
        for (Field field : columns(type)) {
            if (field.isAnnotationPresent(Id.class)) {
                return field;
            }
            if ("id".equals(field.getName())) {
                named = field;
            }
        }
        return named;
    }

    private static boolean isCounter(Field field) {
        return field != null && (field.getType() == int.class || field.getType() == Integer.class
                || field.getType() == long.class || field.getType() == Long.class);
    }

    private static String sqlType(Class<?> t) {
        if (t == String.class) {
            return "TEXT";
        }
        if (t == int.class || t == Integer.class || t == long.class || t == Long.class
                || t == boolean.class || t == Boolean.class) {
            return "INTEGER";
        }
        if (t == double.class || t == Double.class || t == float.class || t == Float.class) {
            return "REAL";
        }
        return null;
    }
}
