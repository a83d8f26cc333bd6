/*
 * Opens a per-session set of Daos over the app's database from the configs DaoMaster registered.
 * The constructor copies each config, gives the copy an identity scope of the requested type,
 * builds the Dao on it and registers the Dao under its entity class. clear() later empties those
 * scopes. The getters return the same Dao instances for the whole life of the session.
 */
package com.melsalor.cloudphone.bean;

import com.melsalor.cloudphone.baidu.bean.LocationHistoricalRecord;
import com.melsalor.cloudphone.baidu.bean.LocationHistoricalRecordDao;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Map;

/**
 * One session on the app's database, holding a Dao per entity. Each Dao gets its own copy of the
 * config so the identity scopes are not shared between sessions.
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * Session-owned copies of the master configs; their identity scopes cache loaded entities
     * until clear() is called.
     */
    private final DaoConfig locationHistoricalRecordDaoConfig;
    private final DaoConfig fileUploadRecordDaoConfig;
    private final DaoConfig fileUploadRecordPersonalDaoConfig;
    private final DaoConfig searchHistoricalRecordDaoConfig;

    private final LocationHistoricalRecordDao locationHistoricalRecordDao;
    private final FileUploadRecordDao fileUploadRecordDao;
    private final FileUploadRecordPersonalDao fileUploadRecordPersonalDao;
    private final SearchHistoricalRecordDao searchHistoricalRecordDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // get() returns null for a Dao class that DaoMaster did not register, and clone() on that
        // null then throws, so every Dao here must also be registered there. Cloning keeps this
        // session's identity scope out of the shared master config.
        locationHistoricalRecordDaoConfig = daoConfigMap.get(LocationHistoricalRecordDao.class).clone();
        locationHistoricalRecordDaoConfig.initIdentityScope(type);

        fileUploadRecordDaoConfig = daoConfigMap.get(FileUploadRecordDao.class).clone();
        fileUploadRecordDaoConfig.initIdentityScope(type);

        fileUploadRecordPersonalDaoConfig = daoConfigMap.get(FileUploadRecordPersonalDao.class).clone();
        fileUploadRecordPersonalDaoConfig.initIdentityScope(type);

        searchHistoricalRecordDaoConfig = daoConfigMap.get(SearchHistoricalRecordDao.class).clone();
        searchHistoricalRecordDaoConfig.initIdentityScope(type);

        locationHistoricalRecordDao = new LocationHistoricalRecordDao(locationHistoricalRecordDaoConfig, this);
        fileUploadRecordDao = new FileUploadRecordDao(fileUploadRecordDaoConfig, this);
        fileUploadRecordPersonalDao = new FileUploadRecordPersonalDao(fileUploadRecordPersonalDaoConfig, this);
        searchHistoricalRecordDao = new SearchHistoricalRecordDao(searchHistoricalRecordDaoConfig, this);

        // Maps each entity class to its Dao so the session's generic calls, such as insert(entity)
        // or load(Class, key), can find the Dao from the entity's class.
        registerDao(LocationHistoricalRecord.class, locationHistoricalRecordDao);
        registerDao(FileUploadRecord.class, fileUploadRecordDao);
        registerDao(FileUploadRecordPersonal.class, fileUploadRecordPersonalDao);
        registerDao(SearchHistoricalRecord.class, searchHistoricalRecordDao);
    }

    /**
     * Drops every cached entity, so the next load through any of the four Daos reads the row from
     * the database again and returns a new object.
     */
    public void clear() {
        locationHistoricalRecordDaoConfig.clearIdentityScope();
        fileUploadRecordDaoConfig.clearIdentityScope();
        fileUploadRecordPersonalDaoConfig.clearIdentityScope();
        searchHistoricalRecordDaoConfig.clearIdentityScope();
    }

    public LocationHistoricalRecordDao getLocationHistoricalRecordDao() {
        return locationHistoricalRecordDao;
    }

    public FileUploadRecordDao getFileUploadRecordDao() {
        return fileUploadRecordDao;
    }

    public FileUploadRecordPersonalDao getFileUploadRecordPersonalDao() {
        return fileUploadRecordPersonalDao;
    }

    public SearchHistoricalRecordDao getSearchHistoricalRecordDao() {
        return searchHistoricalRecordDao;
    }
}
