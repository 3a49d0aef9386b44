/*
 * Keeps a process-wide registry from Java field types to ColumnConverters, keyed by class name in
 * a ConcurrentHashMap. The static block registers String, int, long, boolean, float and double,
 * and each primitive shares one converter with its wrapper. registerColumnConverter adds or
 * replaces entries. TableEntity checks support while parsing an entity, then looks converters up
 * by field type for table creation, writes and reads.
 */
package com.cyberia.game.xutils.db.converter;

import android.database.Cursor;

import com.cyberia.game.xutils.db.sqlite.ColumnDbType;

import java.util.concurrent.ConcurrentHashMap;

/**
 * 字段类型转换器注册表：内置基本类型，自定义类型通过 registerColumnConverter 注册。
 */
public final class ColumnConverterFactory {

    /**
     * Keys are Class.getName values, so int is "int" and Integer is "java.lang.Integer", and each
     * needs its own entry.
     */
    private static final ConcurrentHashMap<String, ColumnConverter> columnType_columnConverter_map;

    private ColumnConverterFactory() {
    }

    public static ColumnConverter getColumnConverter(Class columnType) {
        // Returns null for an unregistered type; TableEntity.toDbValue relies on this to pass the
        // raw value through.
        return columnType_columnConverter_map.get(columnType.getName());
    }

    public static void registerColumnConverter(Class columnType, ColumnConverter columnConverter) {
        // A later registration replaces an earlier one, built-ins included; ConcurrentHashMap
        // rejects a null converter with a NullPointerException.
        columnType_columnConverter_map.put(columnType.getName(), columnConverter);
    }

    public static boolean isSupportColumnConverter(Class columnType) {
        return columnType_columnConverter_map.containsKey(columnType.getName());
    }

    static {
        columnType_columnConverter_map = new ConcurrentHashMap<String, ColumnConverter>();

        ColumnConverter<String> stringConverter = new ColumnConverter<String>() {
            @Override
            public String getFieldValue(Cursor cursor, int index) {
                // Every reader checks isNull first, so SQL NULL comes back as null rather than a
                // value the cursor coerces, such as 0 for numbers.
                return cursor.isNull(index) ? null : cursor.getString(index);
            }

            @Override
            public Object fieldValue2DbValue(String fieldValue) {
                return fieldValue;
            }

            @Override
            public ColumnDbType getColumnDbType() {
                return ColumnDbType.TEXT;
            }
        };
        columnType_columnConverter_map.put(String.class.getName(), stringConverter);

        ColumnConverter<Integer> integerConverter = new ColumnConverter<Integer>() {
            @Override
            public Integer getFieldValue(Cursor cursor, int index) {
                // A null from this reader reaches TableEntity.fromCursor, which skips primitive
                // int fields instead of setting null on them.
                return cursor.isNull(index) ? null : cursor.getInt(index);
            }

            @Override
            public Object fieldValue2DbValue(Integer fieldValue) {
                return fieldValue;
            }

            @Override
            public ColumnDbType getColumnDbType() {
                return ColumnDbType.INTEGER;
            }
        };
        // int and Integer share one instance, so both read Integer values and declare INTEGER.
        columnType_columnConverter_map.put(int.class.getName(), integerConverter);
        columnType_columnConverter_map.put(Integer.class.getName(), integerConverter);

        ColumnConverter<Long> longConverter = new ColumnConverter<Long>() {
            @Override
            public Long getFieldValue(Cursor cursor, int index) {
                return cursor.isNull(index) ? null : cursor.getLong(index);
            }

            @Override
            public Object fieldValue2DbValue(Long fieldValue) {
                return fieldValue;
            }

            @Override
            public ColumnDbType getColumnDbType() {
                // long shares the INTEGER column type with int, since SQLite integers hold up to
                // 64 bits.
                return ColumnDbType.INTEGER;
            }
        };
        columnType_columnConverter_map.put(long.class.getName(), longConverter);
        columnType_columnConverter_map.put(Long.class.getName(), longConverter);

        ColumnConverter<Boolean> booleanConverter = new ColumnConverter<Boolean>() {
            @Override
            public Boolean getFieldValue(Cursor cursor, int index) {
                // Booleans are stored as INTEGER; only exactly 1 reads as true, so 2 or -1 read as
                // false.
                return cursor.isNull(index) ? null : cursor.getInt(index) == 1;
            }

            @Override
            public Object fieldValue2DbValue(Boolean fieldValue) {
                // null stays NULL, true becomes 1 and false becomes 0.
                if (fieldValue == null) return null;
                return fieldValue ? 1 : 0;
            }

            @Override
            public ColumnDbType getColumnDbType() {
                return ColumnDbType.INTEGER;
            }
        };
        columnType_columnConverter_map.put(boolean.class.getName(), booleanConverter);
        columnType_columnConverter_map.put(Boolean.class.getName(), booleanConverter);

        ColumnConverter<Float> floatConverter = new ColumnConverter<Float>() {
            @Override
            public Float getFieldValue(Cursor cursor, int index) {
                return cursor.isNull(index) ? null : cursor.getFloat(index);
            }

            @Override
            public Object fieldValue2DbValue(Float fieldValue) {
                return fieldValue;
            }

            @Override
            public ColumnDbType getColumnDbType() {
                // float and double both map to REAL.
                return ColumnDbType.REAL;
            }
        };
        columnType_columnConverter_map.put(float.class.getName(), floatConverter);
        columnType_columnConverter_map.put(Float.class.getName(), floatConverter);

        ColumnConverter<Double> doubleConverter = new ColumnConverter<Double>() {
            @Override
            public Double getFieldValue(Cursor cursor, int index) {
                return cursor.isNull(index) ? null : cursor.getDouble(index);
            }

            @Override
            public Object fieldValue2DbValue(Double fieldValue) {
                return fieldValue;
            }

            @Override
            public ColumnDbType getColumnDbType() {
                return ColumnDbType.REAL;
            }
        };
        columnType_columnConverter_map.put(double.class.getName(), doubleConverter);
        columnType_columnConverter_map.put(Double.class.getName(), doubleConverter);
    }
}
