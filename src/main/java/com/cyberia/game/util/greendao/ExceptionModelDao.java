/*
 * Maps ExceptionModel objects to rows of EXCEPTION_MODEL and back for greenDAO, using six columns
 * with an auto-increment _id as the key. bindValues fills insert and update statements at
 * positions 1 to 6. readKey and readEntity read the same columns from a cursor starting at the
 * given offset. updateKeyAfterInsert writes the new row id back into the entity. Column order must
 * stay the same in Properties, createTable, both bindValues and both readEntity methods, or fields
 * land in the wrong columns.
 */
package com.cyberia.game.util.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.cyberia.game.bean.ExceptionModel;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * ExceptionModel 的 DAO，对应表 "EXCEPTION_MODEL"。
 */
public class ExceptionModelDao extends AbstractDao<ExceptionModel, Long> {

    /**
     * Must match the table name used in createTable and dropTable.
     */
    public static final String TABLENAME = "EXCEPTION_MODEL";

    /**
     * 实体属性与列的对应关系
     */
    public static class Properties {
        /**
         * The first argument is the 0-based column index used by readEntity with offset, and
         * bindValues binds the same column at index plus 1; true marks this as the primary key
         * stored in "_id".
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Model_id = new Property(1, String.class, "model_id", false, "MODEL_ID");
        public final static Property Type = new Property(2, String.class, "type", false, "TYPE");
        public final static Property Title = new Property(3, String.class, "title", false, "TITLE");
        public final static Property GameUrl = new Property(4, String.class, "gameUrl", false, "GAME_URL");
        public final static Property Time = new Property(5, String.class, "time", false, "TIME");
    }

    public ExceptionModelDao(DaoConfig config) {
        super(config);
    }

    public ExceptionModelDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * 建表
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // Passing true lets this run against a database that already has the table without an
        // error.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Every column except _id is nullable TEXT; AUTOINCREMENT makes SQLite hand out ids that
        // keep increasing and are not reused after deletes.
        db.execSQL("CREATE TABLE " + constraint + "\"EXCEPTION_MODEL\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"MODEL_ID\" TEXT," + // 1: model_id
                "\"TYPE\" TEXT," + // 2: type
                "\"TITLE\" TEXT," + // 3: title
                "\"GAME_URL\" TEXT," + // 4: gameUrl
                "\"TIME\" TEXT);"); // 5: time
    }

    /**
     * 删表
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"EXCEPTION_MODEL\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ExceptionModel entity) {
        // Statements are reused between entities, and null fields are skipped below, so clearing
        // first makes a null field bind as SQL NULL instead of keeping the previous entity's
        // value.
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id is left unbound, so on insert SQLite assigns the next key.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String model_id = entity.getModel_id();
        if (model_id != null) {
            stmt.bindString(2, model_id);
        }
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(3, type);
        }
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(4, title);
        }
        String gameUrl = entity.getGameUrl();
        if (gameUrl != null) {
            stmt.bindString(5, gameUrl);
        }
        String time = entity.getTime();
        if (time != null) {
            stmt.bindString(6, time);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ExceptionModel entity) {
        // Same binding for the Android SQLiteStatement overload; the two methods must stay in
        // step.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String model_id = entity.getModel_id();
        if (model_id != null) {
            stmt.bindString(2, model_id);
        }
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(3, type);
        }
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(4, title);
        }
        String gameUrl = entity.getGameUrl();
        if (gameUrl != null) {
            stmt.bindString(5, gameUrl);
        }
        String time = entity.getTime();
        if (time != null) {
            stmt.bindString(6, time);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column of this entity's block in the cursor, and NULL becomes a
        // null Long.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public ExceptionModel readEntity(Cursor cursor, int offset) {
        // Constructor arguments follow column order; isNull checks matter most for id, since
        // getLong would turn NULL into 0.
        ExceptionModel entity = new ExceptionModel(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // model_id
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // type
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // title
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // gameUrl
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5) // time
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, ExceptionModel entity, int offset) {
        // Overwrites every field of the given entity in place, setting null where the column is
        // NULL.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setModel_id(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setType(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setTitle(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setGameUrl(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setTime(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
    }

    @Override
    protected final Long updateKeyAfterInsert(ExceptionModel entity, long rowId) {
        // Storing the generated row id lets later update and delete calls find this row through
        // the entity.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(ExceptionModel entity) {
        // A null entity gives a null key instead of throwing.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ExceptionModel entity) {
        // Unlike getKey, this reads the entity directly, so the entity must not be null.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // True lets existing rows be updated and refreshed from their entities.
        return true;
    }
}
