/*
 * Opens a local SQLite database through SQLiteOpenHelper and, when the file is first created,
 * builds one table with an autoincrement _id plus username, number and password columns.
 */
package com.cyberia.game.app;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DBHelper extends SQLiteOpenHelper {
    //数据库名
    public static final String DB_NAME = "my_database.db";
    //表名
    public static final String TABLE_NAME = "t_person";
    //版本号：每改变一次数据库我们就要将版本号+1
    public static final int DB_VERSION = 1;


    public static final String USERNAME = "username";

    public static final String NUMBER = "number";

    public static final String PASSWORD = "password";
    public DBHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Runs only when the database file does not yet exist.
        db.execSQL("create table "+TABLE_NAME+"(_id integer primary key autoincrement, "+
                USERNAME+" varchar, "+
                NUMBER+" integer , "+
                PASSWORD+" varchar)");
    }

    /**
     * Left empty, so raising DB_VERSION calls this without changing the existing table.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
