/*
 * Caches one store, contact and bank record per user in a local SQLite database. The constructor
 * opens a writable database through BusinessDbHelper and keeps it for the object's lifetime, so
 * close() must be the last call. Each save method first asks the matching query method whether a
 * row for the user name exists. If one does, it updates that row; otherwise it inserts a new row
 * inside a transaction. Each find method fills a fresh bean from the same query and returns an
 * unfilled bean when no row matches.
 */
package com.lanmetia.hime.business.cache;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.lanmetia.hime.business.bean.LineManBean;
import com.lanmetia.hime.business.bean.MoneyInfoBean;
import com.lanmetia.hime.business.bean.StoreBean;

public class BusinessDao {
    /**
     * Shared by every method, so it stays open until close() is called.
     */
    private SQLiteDatabase database;
    private BusinessDbHelper dbHelper;

    public BusinessDao(Context context) {
        this.dbHelper = new BusinessDbHelper(context);
        // On first use on a device this creates the database file, and BusinessDbHelper.onCreate
        // builds the tables before any query runs.
        this.database = dbHelper.getWritableDatabase();
    }

    public StoreBean findStore(String user_name){
        StoreBean storeBean = new StoreBean();
        Cursor cursor = queryStore(user_name);
        // Each matching row overwrites the bean's fields, so with several rows for one user the
        // last row wins. With none, the bean keeps its defaults, and user_name is never copied
        // into it.
        while (cursor.moveToNext()){
            storeBean.setStoreName(cursor.getString(cursor.getColumnIndex("store_name")));
            storeBean.setAddr(cursor.getString(cursor.getColumnIndex("store_addr")));
            storeBean.setPhone1(cursor.getString(cursor.getColumnIndex("store_phone")));
            storeBean.setPhone2(cursor.getString(cursor.getColumnIndex("store_phone1")));
            storeBean.setPicUrl(cursor.getString(cursor.getColumnIndex("pic_url")));
        }
        cursor.close();
        return storeBean;
    }

    public void close(){
        database.close();
    }

    public void saveLineMan(LineManBean bean){
        // The cursor only tests whether a row exists; it is closed after either branch.
        Cursor cursor = queryLineMan(bean.getUser_name());
        if (cursor.moveToNext()){
            updateLineMan(bean);
        }else {
            database.beginTransaction();
            try {
                // Passing null for _id lets AUTOINCREMENT assign the key. The four values bind by
                // position to user_name, name, user_card and phone, so this list must follow the
                // table's column order.
                String sql = "INSERT INTO man VALUES(null, ?, ?, ?, ?)";
                database.execSQL(sql, new Object[]{
                        bean.getUser_name(),
                        bean.getName(),
                        bean.getName_card(),
                        bean.getPhone()
                });
                // Marking success before endTransaction commits the insert. If execSQL throws,
                // endTransaction rolls it back and the exception reaches the caller, skipping
                // cursor.close().
                database.setTransactionSuccessful();
            } finally {
                database.endTransaction();
            }
        }
        cursor.close();
    }

    public void saveMoneyInfo(MoneyInfoBean bean){
        // The bean's name is used as the user_name key here and in updateMoneyInfo.
        Cursor cursor = queryMoneyInfo(bean.getName());
        if (cursor.moveToNext()){
            updateMoneyInfo(bean);
        }else {
            database.beginTransaction();
            try {
                // The seven placeholders fill user_name, blank_card, blank_name, belong_blank,
                // pirvoice, area and belong_branch_blank, in that order after _id.
                String sql = "INSERT INTO money VALUES(null, ?, ?, ?, ?, ?, ?, ?)";
                database.execSQL(sql, new Object[]{
                        bean.getName(),
                        bean.getStoreCard(),
                        bean.getBlankName(),
                        bean.getBelongBlank(),
                        bean.getProvince(),
                        bean.getCity(),
                        bean.getBelongBranchBlank()
                });
                database.setTransactionSuccessful();
            } finally {
                database.endTransaction();
            }
        }
        cursor.close();
    }

    public void saveStore(StoreBean bean){
        Cursor cursor = queryStore(bean.getUser_name());
        if (cursor.moveToNext()){
            updateStore(bean);
        }else {
            database.beginTransaction();
            try {
                String sql = "INSERT INTO store VALUES(null, ?, ?, ?, ?, ?, ?)";
                database.execSQL(sql, new Object[]{
                        bean.getUser_name(),
                        bean.getStoreName(),
                        bean.getAddr(),
                        bean.getPhone1(),
                        bean.getPhone2() == null ? "" : bean.getPhone2(),
                        bean.getPicUrl()
                });
                database.setTransactionSuccessful();
            } finally {
                database.endTransaction();
            }
        }
        cursor.close();
    }


    public LineManBean findLineMan(String user_name){
        LineManBean bean = new LineManBean();
        Cursor cursor = queryLineMan(user_name);
        while (cursor.moveToNext()){
            bean.setName(cursor.getString(cursor.getColumnIndex("name")));
            bean.setName_card(cursor.getString(cursor.getColumnIndex("user_card")));
            bean.setPhone(cursor.getString(cursor.getColumnIndex("phone")));
        }
        cursor.close();
        return bean;
    }


    public void updateLineMan(LineManBean bean){
        ContentValues values = new ContentValues();
        values.put("user_name", bean.getUser_name());
        values.put("name", bean.getName());
        values.put("user_card", bean.getName_card());
        values.put("phone", bean.getPhone());
        // Every row whose user_name matches is rewritten; user_name is set to the same value it is
        // matched on.
        database.update("man",values,"user_name = ?",new String[]{bean.getUser_name()});
    }


    public void updateMoneyInfo(MoneyInfoBean bean){
        ContentValues values = new ContentValues();
        values.put("user_name", bean.getName());
        values.put("blank_card", bean.getStoreCard());
        values.put("blank_name", bean.getBlankName());
        values.put("belong_blank", bean.getBelongBlank());
        values.put("pirvoice", bean.getProvince());
        values.put("area", bean.getCity());
        values.put("belong_branch_blank", bean.getBelongBranchBlank());
        // The user_name column is written from the bean's name, the same value used in the WHERE
        // clause.
        database.update("money", values, "user_name=?", new String[]{bean.getName()});
    }



    public void updateStore(StoreBean bean){
        ContentValues values = new ContentValues();
        values.put("store_name", bean.getStoreName());
        values.put("store_addr", bean.getAddr());
        values.put("store_phone", bean.getPhone1());
        values.put("store_phone1", bean.getPhone2());
        values.put("pic_url", bean.getPicUrl());
        // The user_name column is not in the values, so it stays unchanged and only the row's
        // other fields are replaced.
        database.update("store", values, "user_name =? ", new String[]{bean.getUser_name()});
    }

    public MoneyInfoBean findMoneyInfo(String user_name){
        MoneyInfoBean bean = new MoneyInfoBean();
        Cursor cursor = queryMoneyInfo(user_name);
        while (cursor.moveToNext()){
            bean.setStoreCard(cursor.getString(cursor.getColumnIndex("blank_card")));
            bean.setBlankName(cursor.getString(cursor.getColumnIndex("blank_name")));
            bean.setBelongBlank(cursor.getString(cursor.getColumnIndex("belong_blank")));
            // pirvoice and area are INTEGER columns, so they are read with getInt and not
            // getString.
            bean.setProvince(cursor.getInt(cursor.getColumnIndex("pirvoice")));
            bean.setCity(cursor.getInt(cursor.getColumnIndex("area")));
            bean.setBelongBranchBlank(cursor.getString(cursor.getColumnIndex("belong_branch_blank")));
        }
        cursor.close();
        return bean;
    }
    /**
     * 店铺信息
     */
    public Cursor queryStore(String user_name){
        // Returns an open cursor; the caller owns it and must close it, as the find and save
        // methods do.
        return this.database.rawQuery("SELECT * FROM store where user_name=?",new String[]{user_name});
    }

    /**
     * 联系人信息
     */
    public Cursor queryLineMan(String user_name){
        // Same contract as queryStore: the caller must close the returned cursor.
        return this.database.rawQuery("SELECT * FROM man where user_name=?",new String[]{user_name});
    }

    /**
     * 银行信息
     */
    public Cursor queryMoneyInfo(String user_name){
        // Same contract as queryStore; saveMoneyInfo passes the bean's name as the user_name
        // argument.
        return this.database.rawQuery("SELECT * FROM money where user_name=?",new String[]{user_name});
    }

}
