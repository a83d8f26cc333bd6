package com.melsalor.cloudphone.bean;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.melsalor.cloudphone.baidu.bean.LocationHistoricalRecordDao;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Entry point of the app's greenDAO database: knows the schema version and every Dao.
 * A new Dao must be registered here and in createAllTables.
 */
public class DaoMaster extends AbstractDaoMaster {

    public static final int SCHEMA_VERSION = 1;

    /**
     * Creates the tables of all Daos.
     */
    public static void createAllTables(Database db, boolean ifNotExists) {
        LocationHistoricalRecordDao.createTable(db, ifNotExists);
        FileUploadRecordDao.createTable(db, ifNotExists);
        FileUploadRecordPersonalDao.createTable(db, ifNotExists);
        SearchHistoricalRecordDao.createTable(db, ifNotExists);
    }

    public DaoMaster(SQLiteDatabase db) {
        this(new StandardDatabase(db));
    }

    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        registerDaoClass(LocationHistoricalRecordDao.class);
        registerDaoClass(FileUploadRecordDao.class);
        registerDaoClass(FileUploadRecordPersonalDao.class);
        registerDaoClass(SearchHistoricalRecordDao.class);
    }

    @Override
    public DaoSession newSession() {
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    @Override
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

    /**
     * Creates all tables when the database file is first made. Upgrades are left to subclasses.
     */
    public static abstract class OpenHelper extends DatabaseOpenHelper {

        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            createAllTables(db, false);
        }
    }
}
