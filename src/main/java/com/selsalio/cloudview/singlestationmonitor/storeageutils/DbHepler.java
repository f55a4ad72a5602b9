/*
 * Keeps one shared SQLite helper whose only table, TinverterError, stores error messages keyed by
 * inverter serial and creation time. Callers pass raw SQL through it: query returns a Cursor for
 * reads, and execSQL runs writes and reports success as a boolean.
 */
package com.selsalio.cloudview.singlestationmonitor.storeageutils;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Keeps one shared helper for the database "db_selsalio_es" at version 1. Callers should get it
 * through getDbImpl rather than building their own.
 */
public class DbHepler extends SQLiteOpenHelper {
    private static DbHepler dbimpl;

    /**
     * The helper keeps the Context from the first call. Later calls return the same instance and
     * ignore whatever Context they pass.
     */
    public static synchronized DbHepler getDbImpl(Context context){
        if(dbimpl == null){
            dbimpl = new DbHepler(context, "db_selsalio_es", null, 1);
        }
        return dbimpl;
    }

    public DbHepler(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The composite primary key makes the database reject a second row with the same
        // inventerSN and createTime.
        db.execSQL("create table if not exists TinverterError(inventerSN text(16),createTime datetime,errorMessage text(255),primary key(inventerSN,createTime))");
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int i, int i1) {
    }

    public Cursor query(String sql, String[] selectionArgs){
        // Each ? placeholder in sql is bound from selectionArgs in order. The caller must close
        // the returned Cursor.
        return getReadableDatabase().rawQuery(sql, selectionArgs);
    }

    /**
     * Any exception, such as a constraint violation on insert, becomes false and is otherwise
     * discarded; this path cannot return rows.
     */
    public boolean execSQL(String sql){
        try {
            getWritableDatabase().execSQL(sql);
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
