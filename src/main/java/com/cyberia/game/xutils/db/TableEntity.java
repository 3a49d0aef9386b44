/*
 * Describes an entity class as an SQLite table by reflection. The name comes from @Table or the
 * simple class name, and the columns from @Column fields of the class and its superclasses, one of
 * which must be the id. The column map then drives the CREATE TABLE text, ContentValues for
 * writes, id reads and writes, and the mapping of cursor rows back to new instances. Each value
 * passes through the ColumnConverter registered for the field's type. The volatile created flag is
 * only stored here for callers.
 */
package com.cyberia.game.xutils.db;

import android.content.ContentValues;
import android.database.Cursor;

import com.cyberia.game.xutils.db.annotation.Column;
import com.cyberia.game.xutils.db.annotation.Table;
import com.cyberia.game.xutils.db.converter.ColumnConverter;
import com.cyberia.game.xutils.db.converter.ColumnConverterFactory;
import com.cyberia.game.xutils.ex.DbException;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.LinkedHashMap;

/**
 * 实体类的表结构：由 @Table 与 @Column 标注解析出表名、列和主键。
 */
public final class TableEntity<T> {

    private final Class<T> entityType;
    private final String name;
    private final Constructor<T> constructor;
    /**
     * Insertion order, with subclass fields before superclass fields, fixes the column order in
     * CREATE TABLE and in ContentValues.
     */
    private final LinkedHashMap<String, Field> columns = new LinkedHashMap<String, Field>();
    private String idColumnName;
    private Field idField;
    private boolean idAutoGen;
    private volatile boolean created;

    public TableEntity(Class<T> entityType) throws DbException {
        this.entityType = entityType;
        Table table = entityType.getAnnotation(Table.class);
        this.name = table != null ? table.name() : entityType.getSimpleName();
        try {
            // fromCursor builds every row object with this no-argument constructor; setAccessible
            // lets that constructor be private.
            this.constructor = entityType.getDeclaredConstructor();
            this.constructor.setAccessible(true);
        } catch (NoSuchMethodException e) {
            throw new DbException(entityType.getName() + " has no default constructor", e);
        }
        Class<?> cls = entityType;
        while (cls != null && cls != Object.class) {
            for (Field field : cls.getDeclaredFields()) {
                if (Modifier.isStatic(field.getModifiers()) || Modifier.isTransient(field.getModifiers())) {
                    continue;
                }
                Column column = field.getAnnotation(Column.class);
                if (column == null) {
                    continue;
                }
                // Failing here for unregistered field types means later converter lookups for
                // mapped fields always find a converter.
                if (!ColumnConverterFactory.isSupportColumnConverter(field.getType())) {
                    throw new DbException("unsupported column type: " + field.getType().getName());
                }
                field.setAccessible(true);
                if (column.isId()) {
                    // If several fields are marked isId, the last one visited wins, so an id in a
                    // superclass overrides one in a subclass.
                    idColumnName = column.name();
                    idField = field;
                    Class<?> type = field.getType();
                    // autoGen only counts for int or long ids; a String id keeps a plain PRIMARY
                    // KEY even with the default autoGen of true.
                    idAutoGen = column.autoGen() && (type == int.class || type == Integer.class
                            || type == long.class || type == Long.class);
                }
                // A column name already taken by a subclass field is not replaced by a superclass
                // field of the same name.
                if (!columns.containsKey(column.name())) {
                    columns.put(column.name(), field);
                }
            }
            cls = cls.getSuperclass();
        }
        if (idField == null) {
            throw new DbException(entityType.getName() + " has no id column");
        }
    }

    public String getName() {
        return name;
    }

    public Class<T> getEntityType() {
        return entityType;
    }

    public String getIdColumnName() {
        return idColumnName;
    }

    public boolean isIdAutoGen() {
        return idAutoGen;
    }

    public boolean isCreated() {
        return created;
    }

    public void setCreated(boolean created) {
        this.created = created;
    }

    public boolean hasColumn(String columnName) {
        return columns.containsKey(columnName);
    }

    public String buildCreateTableSql() {
        StringBuilder builder = new StringBuilder();
        builder.append("CREATE TABLE IF NOT EXISTS \"").append(name).append("\" ( ");
        boolean first = true;
        for (String columnName : columns.keySet()) {
            Field field = columns.get(columnName);
            ColumnConverter converter = ColumnConverterFactory.getColumnConverter(field.getType());
            if (!first) {
                builder.append(", ");
            }
            first = false;
            builder.append("\"").append(columnName).append("\" ").append(converter.getColumnDbType());
            if (columnName.equals(idColumnName)) {
                builder.append(idAutoGen ? " PRIMARY KEY AUTOINCREMENT" : " PRIMARY KEY");
            }
        }
        builder.append(" )");
        return builder.toString();
    }

    @SuppressWarnings("unchecked")
    public Object getColumnDbValue(T entity, String columnName) {
        Field field = columns.get(columnName);
        try {
            Object value = field.get(entity);
            ColumnConverter converter = ColumnConverterFactory.getColumnConverter(field.getType());
            return value == null ? null : converter.fieldValue2DbValue(value);
        } catch (IllegalAccessException e) {
            return null;
        }
    }

    @SuppressWarnings("unchecked")
    public Object toDbValue(String columnName, Object value) {
        if (value == null) return null;
        Field field = columns.get(columnName);
        if (field != null && field.getType().isInstance(value)) {
            ColumnConverter converter = ColumnConverterFactory.getColumnConverter(field.getType());
            return converter.fieldValue2DbValue(value);
        }
        ColumnConverter converter = ColumnConverterFactory.getColumnConverter(value.getClass());
        return converter == null ? value : converter.fieldValue2DbValue(value);
    }

    public Object getIdValue(T entity) {
        try {
            Object id = idField.get(entity);
            // For generated ids, zero or a negative number is treated as unset and returned as
            // null.
            if (idAutoGen && id instanceof Number && ((Number) id).longValue() <= 0) {
                return null;
            }
            return id;
        } catch (IllegalAccessException e) {
            return null;
        }
    }

    public void setId(T entity, long id) throws DbException {
        try {
            Class<?> type = idField.getType();
            if (type == int.class || type == Integer.class) {
                // A long id, such as an insert row id, is narrowed for int ids; values beyond the
                // int range wrap.
                idField.set(entity, (int) id);
            } else {
                idField.set(entity, id);
            }
        } catch (IllegalAccessException e) {
            throw new DbException(e);
        }
    }

    /**
     * withId false leaves the id column out, e.g. for rows whose id the database generates.
     */
    public ContentValues toContentValues(T entity, boolean withId) {
        ContentValues values = new ContentValues();
        for (String columnName : columns.keySet()) {
            if (columnName.equals(idColumnName) && !withId) {
                continue;
            }
            putValue(values, columnName, getColumnDbValue(entity, columnName));
        }
        return values;
    }

    /**
     * Picks the typed ContentValues put for each converted value; nulls become putNull, and
     * unlisted types are stored as their toString text.
     */
    private static void putValue(ContentValues values, String key, Object value) {
        if (value == null) {
            values.putNull(key);
        } else if (value instanceof String) {
            values.put(key, (String) value);
        } else if (value instanceof Integer) {
            values.put(key, (Integer) value);
        } else if (value instanceof Long) {
            values.put(key, (Long) value);
        } else if (value instanceof Boolean) {
            values.put(key, (Boolean) value);
        } else if (value instanceof Float) {
            values.put(key, (Float) value);
        } else if (value instanceof Double) {
            values.put(key, (Double) value);
        } else if (value instanceof byte[]) {
            values.put(key, (byte[]) value);
        } else {
            values.put(key, value.toString());
        }
    }

    @SuppressWarnings("unchecked")
    public T fromCursor(Cursor cursor) throws DbException {
        try {
            T entity = constructor.newInstance();
            for (String columnName : columns.keySet()) {
                // Columns absent from the result set are skipped, so those fields keep whatever
                // the constructor set.
                int index = cursor.getColumnIndex(columnName);
                if (index < 0) {
                    continue;
                }
                Field field = columns.get(columnName);
                ColumnConverter converter = ColumnConverterFactory.getColumnConverter(field.getType());
                Object value = converter.getFieldValue(cursor, index);
                // Field.set cannot put null into a primitive, so a NULL cell leaves a primitive
                // field at its default.
                if (value == null && field.getType().isPrimitive()) {
                    continue;
                }
                field.set(entity, value);
            }
            return entity;
        } catch (Throwable e) {
            throw new DbException(e);
        }
    }
}
