/*
 * Maps FileUploadRecord objects to and from rows of the FILE_UPLOAD_RECORD table for greenDAO.
 * createTable builds the table when the schema is created. The bindValues overloads copy an
 * entity's fields into an insert or update statement, and the readEntity and readKey methods
 * rebuild entities from a cursor. Columns and properties share one order, so ordinal k in
 * Properties, column k of the table and cursor column offset + k all mean the same field.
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
 * greenDAO mapping for FILE_UPLOAD_RECORD, in the form of baidu.bean.LocationHistoricalRecordDao.
 * All columns are nullable TEXT.
 */
public class FileUploadRecordDao extends AbstractDao<FileUploadRecord, Long> {

    public static final String TABLENAME = "FILE_UPLOAD_RECORD";

    /**
     * Property ordinals must match the column order in createTable and in readEntity; the Id
     * property is the primary key, stored in column _id.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property FileName = new Property(1, String.class, "fileName", false, "FILE_NAME");
        public final static Property FilePath = new Property(2, String.class, "filePath", false, "FILE_PATH");
        public final static Property UploadStatus = new Property(3, String.class, "uploadStatus", false, "UPLOAD_STATUS");
        public final static Property VmCode = new Property(4, String.class, "vmCode", false, "VM_CODE");
    }


    public FileUploadRecordDao(DaoConfig config) {
        super(config);
    }

    public FileUploadRecordDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists false the statement fails if the table already exists;
        // DaoMaster.OpenHelper passes false because onCreate runs only when the database file is
        // new.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"FILE_UPLOAD_RECORD\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"FILE_NAME\" TEXT," + // 1: fileName
                "\"FILE_PATH\" TEXT," + // 2: filePath
                "\"UPLOAD_STATUS\" TEXT," + // 3: uploadStatus
                "\"VM_CODE\" TEXT );"); // 4: vmCode
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, FileUploadRecord entity) {
        // Clearing first matters because statements are reused: a null field is skipped rather
        // than bound, so without the clear it would keep the previous entity's value instead of
        // becoming NULL. Bind indexes are ordinal + 1, e.g. vmCode (ordinal 4) goes to index 5. A
        // null id leaves _id unbound, so SQLite assigns the next row id.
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

        String vmCode = entity.getVmCode();
        if (vmCode != null) {
            stmt.bindString(5, vmCode);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, FileUploadRecord entity) {
        // Same binding as the DatabaseStatement overload, but for a raw SQLiteStatement; the two
        // must be changed together.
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

        String vmCode = entity.getVmCode();
        if (vmCode != null) {
            stmt.bindString(5, vmCode);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor row, so offset + 0 is _id.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public FileUploadRecord readEntity(Cursor cursor, int offset) {
        // Reads each column as null when the cell is NULL; with offset 0, FILE_NAME is read from
        // column 1 and VM_CODE from column 4.
        FileUploadRecord entity = new FileUploadRecord( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), //
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), //
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), //
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), //
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4)
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, FileUploadRecord entity, int offset) {
        // Overwrites every field of an existing entity, and sets a field to null where its column
        // is NULL.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setFileName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setFilePath(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setUploadStatus(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setVmCode(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
    }

    @Override
    protected final Long updateKeyAfterInsert(FileUploadRecord entity, long rowId) {
        // Stores the new row id on the entity so later update or delete calls find the row, and
        // returns it as the key for the identity scope.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(FileUploadRecord entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(FileUploadRecord entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
