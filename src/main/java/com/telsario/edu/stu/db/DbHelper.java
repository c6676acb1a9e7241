/*
 * Opens a local SQLite database, by default edu.db at schema version 1, and makes sure its tables
 * exist. The constructor fetches a writable database at once. That triggers onCreate on first
 * open, or onUpgrade when the stored version is lower, and the result is kept in the public
 * database field for subclasses such as UserDao. Both callbacks run the same create statements,
 * and those statements can safely run again.
 */
package com.telsario.edu.stu.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDatabase.CursorFactory;
import android.database.sqlite.SQLiteOpenHelper;

public class DbHelper extends SQLiteOpenHelper {
    public SQLiteDatabase database = null;

    public DbHelper(Context context, String name,
                    CursorFactory factory, int version) {
        super(context, name, factory, version);
        // Opening here runs table creation during construction, so subclass queries can use
        // database right away.
        database = this.getWritableDatabase();
    }

    public DbHelper(Context context){
        this(context,"edu.db",null,1);
    }

    /**
     * 创建所有数据表
     * @param db
     */
    private void createTables(SQLiteDatabase db) {
        String sql = "";
        // Each statement uses "if not exists", so running it again leaves existing tables and
        // their rows in place; the user table has no primary key, and all its columns are TEXT.
        String[] sqls = new String[]{
                "create table if not exists versionTable (_id INTEGER PRIMARY KEY,version INTEGER)",  // version
                // Table
                "create table if not exists user("
                        + "clientid TEXT,"
                        + "loginname TEXT,"
                        + "nickname TEXT,"
                        + "pwd TEXT,"
                        + "tel TEXT,"
                        + "sex TEXT,"
                        + "born TEXT,"
                        + "city TEXT,"
                        + "money TEXT,"
                        + "registertime TEXT,"
                        + "lastlogintime TEXT,"
                        + "headcover TEXT,"
                        + "gradeid TEXT,"
                        + "grade TEXT,"
                        + "schoolid TEXT,"
                        + "school TEXT, loginstate TEXT,"
                        + "autologin TEXT)"
        };
        for (int i = 0; i < sqls.length; i++) {
            sql = sqls[i];
            db.execSQL(sql);
        }
    }


    @Override
    protected void finalize() throws Throwable {
        // Closes the database if it is still open when the helper is garbage collected.
        if (database.isOpen()) {
            database.close();
        }
        super.finalize();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        System.out.println("<<<建立数据库>>>");
        createTables(db);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Running creation again adds missing tables but does not change the columns of tables
        // that already exist.
        createTables(db);
    }

}
