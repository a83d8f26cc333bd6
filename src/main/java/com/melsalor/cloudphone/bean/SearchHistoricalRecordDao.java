/*
 * Maps SearchHistoricalRecord objects to the SEARCH_HISTORICAL_RECORD table through greenDAO.
 * createTable issues the DDL. The bindValues methods write an entity's id and keyword into
 * statement slots 1 and 2. readKey and the two readEntity methods read the same columns back at
 * offset and offset + 1. After an insert, the SQLite row id is written back into the entity, so
 * later key lookups through getKey and hasKey see it.
 */
package com.melsalor.cloudphone.bean;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * greenDAO mapping for SEARCH_HISTORICAL_RECORD, in the form of baidu.bean.LocationHistoricalRecordDao.
 * The keyword column is nullable TEXT.
 */
public class SearchHistoricalRecordDao extends AbstractDao<SearchHistoricalRecord, Long> {

    /**
     * Must match the literal table name inside createTable; a change to one needs the same change
     * to the other.
     */
    public static final String TABLENAME = "SEARCH_HISTORICAL_RECORD";

    public static class Properties {
        /**
         * Ordinal 0 marks id as the primary key in column _id; the ordinals must match the cursor
         * offsets and bind slots used below.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property SearchContent = new Property(1, String.class, "searchContent", false, "SEARCH_CONTENT");
    }


    public SearchHistoricalRecordDao(DaoConfig config) {
        super(config);
    }

    public SearchHistoricalRecordDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // When ifNotExists is true, the clause lets the call run on a database that already has
        // the table; when false, execSQL fails if the table exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // AUTOINCREMENT on _id makes SQLite assign ids itself, so inserted entities may carry a
        // null id.
        db.execSQL("CREATE TABLE " + constraint + "\"SEARCH_HISTORICAL_RECORD\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"SEARCH_CONTENT\" TEXT );"); // 1: searchContent
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SearchHistoricalRecord entity) {
        // Clearing first matters when a statement is reused: a null field from this entity then
        // stays NULL instead of keeping the previous entity's value.
        stmt.clearBindings();
        Long id = entity.getId();
        // A null id is left unbound and so binds as NULL, which lets SQLite pick a new row id on
        // insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String searchContent = entity.getSearchContent();
        if (searchContent != null) {
            stmt.bindString(2, searchContent);
        }
    }

    /**
     * Same binding for Android's SQLiteStatement; this overload and the one above must stay in
     * step.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, SearchHistoricalRecord entity) {
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String searchContent = entity.getSearchContent();
        if (searchContent != null) {
            stmt.bindString(2, searchContent);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the cursor; a NULL id yields null instead
        // of reading it with getLong.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public SearchHistoricalRecord readEntity(Cursor cursor, int offset) {
        // The column order, with the id at offset + 0 and the keyword at offset + 1, must match
        // both the Properties ordinals and the constructor's parameter order.
        SearchHistoricalRecord entity = new SearchHistoricalRecord( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), //
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1)
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, SearchHistoricalRecord entity, int offset) {
        // Overwrites both fields of an existing entity in place instead of allocating a new one.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setSearchContent(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
    }

    @Override
    protected final Long updateKeyAfterInsert(SearchHistoricalRecord entity, long rowId) {
        // For example, the first insert into an empty table with AUTOINCREMENT gets row id 1, so
        // the entity's id becomes 1.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(SearchHistoricalRecord entity) {
        // A null entity yields a null key instead of throwing.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(SearchHistoricalRecord entity) {
        // Unlike getKey, there is no null check here, so a null entity throws
        // NullPointerException.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true allows greenDAO to update rows of this entity.
        return true;
    }
}
