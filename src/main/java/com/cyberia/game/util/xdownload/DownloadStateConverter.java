/*
 * Stores DownloadState in an INTEGER column through value(), and reads it back through
 * DownloadState.valueOf(int).
 */
package com.cyberia.game.util.xdownload;

import android.database.Cursor;

import com.cyberia.game.xutils.db.converter.ColumnConverter;
import com.cyberia.game.xutils.db.sqlite.ColumnDbType;

/**
 * DownloadState 与数据库整数列之间的转换
 */
public class DownloadStateConverter implements ColumnConverter<DownloadState> {

    @Override
    public DownloadState getFieldValue(Cursor cursor, int index) {
        // A stored code outside 0–5 reads back as NONE.
        int dbValue = cursor.getInt(index);
        return DownloadState.valueOf(dbValue);
    }

    @Override
    public Object fieldValue2DbValue(DownloadState fieldValue) {
        return fieldValue.value();
    }

    @Override
    public ColumnDbType getColumnDbType() {
        return ColumnDbType.INTEGER;
    }
}
