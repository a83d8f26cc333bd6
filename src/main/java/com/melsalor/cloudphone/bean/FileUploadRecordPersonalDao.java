/*
 * Maps FileUploadRecordPersonal objects onto the FILE_UPLOAD_RECORD table that FileUploadRecordDao
 * owns, using its first four columns. createTable defers to FileUploadRecordDao. The bindValues
 * overloads fill statement parameters 1 to 4, and readEntity reads cursor columns offset to offset
 * + 3. The two Daos keep separate identity scopes in DaoSession, so an entity cached by one is not
 * refreshed by writes through the other.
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
 * greenDAO mapping of the personal record list onto FILE_UPLOAD_RECORD, the table the personal
 * screens' uploads are saved to (MainPersonalActivity writes them as FileUploadRecord), in the form
 * of baidu.bean.LocationHistoricalRecordDao. All columns are nullable TEXT.
 */
public class FileUploadRecordPersonalDao extends AbstractDao<FileUploadRecordPersonal, Long> {

    /**
     * Sharing the name keeps both Daos on one table; renaming the table needs only
     * FileUploadRecordDao changed.
     */
    public static final String TABLENAME = FileUploadRecordDao.TABLENAME;

    /**
     * Same ordinals and column names as the first four FileUploadRecordDao properties. VM_CODE has
     * no property, so statements built from this list leave it out and rows inserted through this
     * Dao get NULL there.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property FileName = new Property(1, String.class, "fileName", false, "FILE_NAME");
        public final static Property FilePath = new Property(2, String.class, "filePath", false, "FILE_PATH");
        public final static Property UploadStatus = new Property(3, String.class, "uploadStatus", false, "UPLOAD_STATUS");
    }


    public FileUploadRecordPersonalDao(DaoConfig config) {
        super(config);
    }

    public FileUploadRecordPersonalDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table unless FileUploadRecordDao already has.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // Always asks for IF NOT EXISTS, whatever ifNotExists says. DaoMaster.createAllTables has
        // already created the table through FileUploadRecordDao with ifNotExists false, and
        // creating it again without the guard would throw.
        FileUploadRecordDao.createTable(db, true);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, FileUploadRecordPersonal entity) {
        // Clears first so null fields end up NULL rather than keeping the previous entity's
        // bindings; index is ordinal + 1, so uploadStatus (ordinal 3) binds to 4.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String fileName = entity.getFileName();
        if (fileName != null) {
            stmt.bindString(2, fileName);
        }

        String filePath = entity.getFilePath();
        if (filePath != null) {
            stmt.bindString(3, filePath);
        }

        String uploadStatus = entity.getUploadStatus();
        if (uploadStatus != null) {
            stmt.bindString(4, uploadStatus);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, FileUploadRecordPersonal entity) {
        // Mirror of the DatabaseStatement overload for a raw SQLiteStatement; keep both in step.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String fileName = entity.getFileName();
        if (fileName != null) {
            stmt.bindString(2, fileName);
        }

        String filePath = entity.getFilePath();
        if (filePath != null) {
            stmt.bindString(3, filePath);
        }

        String uploadStatus = entity.getUploadStatus();
        if (uploadStatus != null) {
            stmt.bindString(4, uploadStatus);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public FileUploadRecordPersonal readEntity(Cursor cursor, int offset) {
        // With offset 0, columns 0 to 3 are _id, FILE_NAME, FILE_PATH and UPLOAD_STATUS; NULL
        // cells become null fields.
        FileUploadRecordPersonal entity = new FileUploadRecordPersonal( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), //
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), //
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), //
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3)
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, FileUploadRecordPersonal entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setFileName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setFilePath(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setUploadStatus(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
    }

    @Override
    protected final Long updateKeyAfterInsert(FileUploadRecordPersonal entity, long rowId) {
        // Writes the new row id back so the entity can be updated or deleted by key afterwards.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(FileUploadRecordPersonal entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(FileUploadRecordPersonal entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
