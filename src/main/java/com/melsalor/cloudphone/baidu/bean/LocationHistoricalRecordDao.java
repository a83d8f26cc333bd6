/*
 * Maps LocationHistoricalRecord objects to the LOCATION_HISTORICAL_RECORD SQLite table for
 * greenDAO. greenDAO calls these overrides to create and drop the table, bind an entity's fields
 * into statements, build entities from cursor rows and write back the generated row id. The
 * Properties ordinals, the CREATE TABLE column order, the bind indexes and the cursor offsets all
 * follow the order id, city, longitude, latitude, and must change together.
 */
package com.melsalor.cloudphone.baidu.bean;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.melsalor.cloudphone.bean.DaoSession;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class LocationHistoricalRecordDao extends AbstractDao<LocationHistoricalRecord, Long> {

    public static final String TABLENAME = "LOCATION_HISTORICAL_RECORD";

    public static class Properties {
        /**
         * The id property is the primary key and maps to the "_id" column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property City = new Property(1, String.class, "city", false, "CITY");
        public final static Property Longitude = new Property(2, double.class, "longitude", false, "LONGITUDE");
        public final static Property Latitude = new Property(3, double.class, "latitude", false, "LATITUDE");

    }


    public LocationHistoricalRecordDao(DaoConfig config) {
        super(config);
    }

    public LocationHistoricalRecordDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // E.g. ifNotExists=true yields CREATE TABLE IF NOT EXISTS, which leaves an existing table
        // in place instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"LOCATION_HISTORICAL_RECORD\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"CITY\" TEXT," + // 1: city
                "\"LONGITUDE\" REAL NOT NULL ," + // 2: longitude
                "\"LATITUDE\" REAL NOT NULL );"); // 3: latitude
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"LOCATION_HISTORICAL_RECORD\"";
        db.execSQL(sql);
    }


    @Override
    protected final void bindValues(DatabaseStatement stmt, LocationHistoricalRecord entity) {
        // Clearing first keeps values from an earlier entity bound to the same statement out of
        // the slots this entity leaves unbound.
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id is left unbound, which SQLite reads as NULL, so the AUTOINCREMENT key gets a
        // fresh row id on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String city = entity.getCity();
        if (city != null) {
            stmt.bindString(2, city);
        }
        // Longitude and latitude are primitives and NOT NULL in the table, so they are bound every
        // time.
        stmt.bindDouble(3, entity.getLongitude());
        stmt.bindDouble(4, entity.getLatitude());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, LocationHistoricalRecord entity) {
        // Same binding as the overload above, for the framework statement type; the two must stay
        // identical.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String city = entity.getCity();
        if (city != null) {
            stmt.bindString(2, city);
        }
        stmt.bindDouble(3, entity.getLongitude());
        stmt.bindDouble(4, entity.getLatitude());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor row, so the same code reads
        // rows in which other columns come first.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public LocationHistoricalRecord readEntity(Cursor cursor, int offset) {
        // Longitude and latitude are read without a null check because the schema forbids NULL in
        // those columns.
        LocationHistoricalRecord entity = new LocationHistoricalRecord( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // city
                cursor.getDouble(offset + 2), // longitude
                cursor.getDouble(offset + 3) // latitude
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, LocationHistoricalRecord entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCity(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setLongitude(cursor.getDouble(offset + 2));
        entity.setLatitude(cursor.getDouble(offset + 3));
    }

    @Override
    protected final Long updateKeyAfterInsert(LocationHistoricalRecord entity, long rowId) {
        // Copies the database-assigned row id into the entity so that later updates or deletes can
        // find the row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(LocationHistoricalRecord entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(LocationHistoricalRecord entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
