/*
 * Defines the SQLite file and schema that BusinessDao reads and writes. onCreate runs only when
 * the database file does not yet exist and creates four tables. Each table has an autoincrement
 * _id and a user_name column. onUpgrade runs when the version passed to the constructor is higher
 * than the stored one, and it adds an other column to all four tables.
 */
package com.lanmetia.hime.business.cache;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class BusinessDbHelper extends SQLiteOpenHelper {

    public BusinessDbHelper(Context context) {
        // The database has no cursor factory and is at version 1. Raising this number makes
        // SQLiteOpenHelper call onUpgrade on existing installs.
        super(context, "hime_business.db", null, 1);
    }

    /**
     * user_name has no UNIQUE constraint, so one row per user holds only because BusinessDao
     * checks for a row before it inserts.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        //店铺信息表
        db.execSQL("CREATE TABLE IF NOT EXISTS store(_id INTEGER PRIMARY KEY AUTOINCREMENT, user_name VARCHAR," +
                "store_name VARCHAR, store_addr VARCHAR, store_phone VARCHAR," +
                "store_phone1 VARCHAR,pic_url VARCHAR)");
        //联系人信息表
        db.execSQL("CREATE TABLE IF NOT EXISTS man(_id INTEGER PRIMARY KEY AUTOINCREMENT, user_name VARCHAR," +
                "name VARCHAR, user_card VARCHAR, phone VARCHAR)");
        //银行信息
        db.execSQL("CREATE TABLE IF NOT EXISTS money(_id INTEGER PRIMARY KEY AUTOINCREMENT, user_name VARCHAR, " +
                "blank_card VARCHAR, blank_name VARCHAR, belong_blank VARCHAR,pirvoice INTEGER,area INTEGER," +
                "belong_branch_blank VARCHAR)");
        //图片
        db.execSQL("CREATE TABLE IF NOT EXISTS images(_id INTEGER PRIMARY KEY AUTOINCREMENT,  " +
                "user_name VARCHAR,image_url VARCHAR)");
    }

    /**
     * Each ALTER runs unconditionally whenever an upgrade happens, whatever the old and new
     * version numbers are.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // 店铺信息表 新增other字段
        db.execSQL("ALTER TABLE store ADD COLUMN other STRING");
        // 联系人表 新增other字段
        db.execSQL("ALTER TABLE man ADD COLUMN other STRING");
        // 银行信息表 新增other字段
        db.execSQL("ALTER TABLE money ADD COLUMN other STRING");
        // 图片表 新增other字段
        db.execSQL("ALTER TABLE images ADD COLUMN other STRING");

    }
}
