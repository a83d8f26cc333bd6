package com.melsalor.cloudphone.utils;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.melsalor.cloudphone.bean.DaoMaster;

import org.greenrobot.greendao.database.Database;

/**
 * The app's database helper. On a schema upgrade it only adds the tables that are missing, so the
 * records already kept (upload, location and search history) stay.
 */
public class MyOpenHelper extends DaoMaster.OpenHelper {

    public MyOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
        super(context, name, factory);
    }

    @Override
    public void onUpgrade(Database db, int oldVersion, int newVersion) {
        DaoMaster.createAllTables(db, true);
    }
}
