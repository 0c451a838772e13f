/*
 * Opens and creates the SQLite database "shopping.db" at version 1. onCreate builds three tables:
 * records, news and downloadmannger. onUpgrade drops all three and calls onCreate again, so any
 * version change deletes every stored row.
 */
package com.welleren.SQLite;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class RecordSQLiteOpenHelper extends SQLiteOpenHelper {
    private static String name = "shopping.db";
    private static Integer version = 1;

    public RecordSQLiteOpenHelper(Context context) {
        super(context, name, null, version);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("create table records(id integer primary key autoincrement,name varchar(200))");
        db.execSQL("create table news(id integer primary key autoincrement,name varchar(200))");
        // The id column is INTEGER PRIMARY KEY without autoincrement, so SQLite may reuse the id
        // of a deleted row.
        String createTable = "CREATE TABLE IF NOT EXISTS "
                + "downloadmannger"
                + String.format("(%s INTEGER PRIMARY KEY, %s VARCHAR, %s VARCHAR, %s VARCHAR )",
                "id", "name", "url", "path");
        db.execSQL(createTable);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS records");
        db.execSQL("DROP TABLE IF EXISTS news");
        db.execSQL("DROP TABLE IF EXISTS downloadmannger");
        // Recreation must follow the drops; without it the database would be left with no tables.
        onCreate(db);
    }
}
