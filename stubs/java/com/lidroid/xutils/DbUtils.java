/*
 * Stand-in for xUtils 2's DbUtils: stores objects in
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
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class DbUtils {

    public interface DbUpgradeListener {
        void onUpgrade(DbUtils db, int oldVersion, int newVersion);
    }

    private final SQLiteDatabase database;

    private DbUtils(SQLiteDatabase database) {
        this.database = database;
    }

    /** Opens the database and calls the listener when the version rises. */
    public static DbUtils create(Context context, String name, int version, DbUpgradeListener listener) {
        // Each call opens a new instance, whereas xUtils 2 keeps one DbUtils per database name and
        // hands the same one back on later calls.
        DbUtils db = new DbUtils(context.openOrCreateDatabase(name, Context.MODE_PRIVATE, null));
        int oldVersion = db.database.getVersion();
        if (oldVersion != version) {
            // With no listener, a changed version here keeps every table as it was, whereas xUtils
            // 2 drops the whole database in that case.
            if (oldVersion != 0 && listener != null) {
                listener.onUpgrade(db, oldVersion, version);
            }
            db.database.setVersion(version);
        }
        return db;
    }

    /**
     * The flag is ignored here. saveAll and saveOrUpdateAll always run in one transaction, and the
     * single saves never do. In xUtils 2 the flag chooses, for each write, between a transaction
     * and a write lock.
     */
    public DbUtils configAllowTransaction(boolean allow) {
        return this;
    }

    public void execNonQuery(String sql) throws DbException {
        try {
            database.execSQL(sql);
        } catch (SQLException e) {
            throw new DbException(e);
        }
    }

    public void save(Object entity) throws DbException {
        write(entity, SQLiteDatabase.CONFLICT_ABORT);
    }

    public void saveOrUpdate(Object entity) throws DbException {
        write(entity, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public void saveAll(List<?> entities) throws DbException {
        writeAll(entities, SQLiteDatabase.CONFLICT_ABORT);
    }

    public void saveOrUpdateAll(List<?> entities) throws DbException {
        writeAll(entities, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public <T> List<T> findAll(Class<T> type) throws DbException {
        return findAll(Selector.from(type));
    }

    @SuppressWarnings("unchecked")
    public <T> List<T> findAll(Selector selector) throws DbException {
        List<T> result = new ArrayList<>();
        Class<?> type = selector.getType();
        // A table that does not exist gives an empty list in this stub, unlike xUtils 2, which
        // returns null.
        if (!tableIsExist(type)) {
            return result;
        }
        try (Cursor cursor = database.query(table(type), null, selector.getWhere(), selector.getArgs(),
                null, null, selector.getOrderBy(), selector.getLimit())) {
            while (cursor.moveToNext()) {
                result.add((T) read(type, cursor));
            }
        } catch (SQLException | ReflectiveOperationException e) {
            throw new DbException(e);
        }
        return result;
    }

    public <T> T findFirst(Selector selector) throws DbException {
        List<T> found = findAll(selector.limit(1));
        return found.isEmpty() ? null : found.get(0);
    }

    public void delete(Object entity) throws DbException {
        Field key = key(entity.getClass());
        try {
            database.delete(table(entity.getClass()), '"' + key.getName() + "\" = ?",
                    new String[]{String.valueOf(key.get(entity))});
        } catch (SQLException | IllegalAccessException e) {
            throw new DbException(e);
        }
    }

    public void deleteAll(Class<?> type) throws DbException {
        if (tableIsExist(type)) {
            try {
                database.delete(table(type), null, null);
            } catch (SQLException e) {
                throw new DbException(e);
            }
        }
    }

    public boolean tableIsExist(Class<?> type) throws DbException {
        try (Cursor cursor = database.rawQuery("SELECT COUNT(*) FROM sqlite_master WHERE type = 'table' AND name = ?",
                new String[]{table(type)})) {
            return cursor.moveToFirst() && cursor.getInt(0) > 0;
        } catch (SQLException e) {
            throw new DbException(e);
        }
    }

    private void writeAll(List<?> entities, int conflict) throws DbException {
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

    private void write(Object entity, int conflict) throws DbException {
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
            throw new DbException(e);
        }
    }

    private void createTable(Class<?> type) throws DbException {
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
        execNonQuery(sql.append(')').toString());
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
