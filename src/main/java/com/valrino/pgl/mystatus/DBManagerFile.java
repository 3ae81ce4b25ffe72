/*
 * Keeps status texts, each with a name, in one SQLite table and reads them back as lists. Callers
 * construct it with a Context, call open() to get a writable database through StatusDbHelper, then
 * insert, query or delete, and call close() when done. getStatusDetails and getNameDetails read
 * the same query in the same row order, so index i in one list pairs with index i in the other.
 */
package com.valrino.pgl.mystatus;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.sql.SQLException;
import java.util.ArrayList;

public class DBManagerFile{
    private static final int DATABASE_VERSION = 1;
    private final Context ourStatusContext;
    private SQLiteDatabase ourStatusDatabase;
    public StatusDbHelper ourStatusHelper;
    ArrayList<String>mArrayList=new ArrayList<String>();
    public static final String DATABASE_NAME = "StatusDB";
    public static final String DATABASE_TABLE = "StatusTable";
    public static final String KEY_STATUS = "status";
    public static final String KEY_NAME = "name";
    Cursor c;

    public DBManagerFile(Context context) {
        ourStatusContext = context;
    }

    /**
     * Builds a new helper on each call; getWritableDatabase runs onCreate to make the table the
     * first time the database file is created.
     */
    public DBManagerFile open() throws SQLException {
        ourStatusHelper = new StatusDbHelper(ourStatusContext);
        ourStatusDatabase = ourStatusHelper.getWritableDatabase();
        return this;
    }

    public void close() {
        ourStatusHelper.close();
    }

    public long createStatusEntry(String status, String name) {
        ContentValues cv = new ContentValues();
        cv.put(KEY_STATUS, status);
        cv.put(KEY_NAME,name);
        // Returns the new row id, or -1 if SQLite rejects the row, for example a null status or
        // name under the NOT NULL columns.
        return ourStatusDatabase.insert(DATABASE_TABLE, null, cv);
    }
    public ArrayList<String> getStatusDetails() {
        mArrayList = new ArrayList<String>();
        c = ourStatusDatabase.rawQuery("select * from " + DATABASE_TABLE, null);
        // On an empty table the cursor is already after the last row, so the loop is skipped and
        // an empty list comes back.
        c.moveToFirst();
        while (!c.isAfterLast()) {
            mArrayList.add(c.getString(c.getColumnIndex(KEY_STATUS)));
            c.moveToNext();
        }
        c.close();
        return mArrayList;
    }
    public ArrayList<String> getNameDetails() {
        mArrayList = new ArrayList<String>();
        c = ourStatusDatabase.rawQuery("select * from " + DATABASE_TABLE, null);
        c.moveToFirst();
        while (!c.isAfterLast()) {
            mArrayList.add(c.getString(c.getColumnIndex(KEY_NAME)));
            c.moveToNext();
        }
        c.close();
        return mArrayList;
    }

    public void deleteStatus(String status){
        try
        {
            // Removes every row whose status equals the argument exactly, so duplicate entries are
            // deleted together.
            ourStatusDatabase.delete(DATABASE_TABLE, KEY_STATUS + " = ?", new String[] { status });
        }
        catch (Exception e){
          e.printStackTrace();
        }finally{
            // Closes the helper whatever the outcome, so open() must be called again before any
            // further use.
            ourStatusHelper.close();
        }

    }

    public static class StatusDbHelper extends SQLiteOpenHelper {

        public StatusDbHelper(Context context) {
            super(context, DATABASE_NAME, null, DATABASE_VERSION);
        }
        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL(
                    "CREATE TABLE " + DATABASE_TABLE + " (" + KEY_STATUS
                            + " VARCHAR NOT NULL, "+ KEY_NAME +  " VARCHAR NOT NULL"+");");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // Any version change drops the table with all its rows and recreates it empty.
            db.execSQL("DROP TABLE IF EXISTS " + DATABASE_TABLE);
            onCreate(db);
        }

    }

}
