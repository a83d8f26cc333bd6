/*
 * Fills one upload-record row with the file's name, path and upload status, all passed to setText
 * as returned.
 */
package com.melsalor.cloudphone.personal.ui.adapter;

import android.app.Activity;

import com.melsalor.cloudphone.R;
import com.melsalor.cloudphone.bean.FileUploadRecordPersonal;
import com.melsalor.cloudphone.ui.adapter.MyBaseAdapter;
import com.melsalor.cloudphone.utils.ViewHolder;

import java.util.List;

public class FileUpLoadRecordListAdapter extends MyBaseAdapter<FileUploadRecordPersonal> {
    public FileUpLoadRecordListAdapter(Activity activityContext, List<FileUploadRecordPersonal> list, int redId) {
        super(activityContext, list, redId);
    }

    @Override
    public void convert(ViewHolder viewHolder, FileUploadRecordPersonal fileUploadRecord) throws Throwable {

        // Each field is set on its own, so a null from one getter does not affect the others.
        viewHolder.setText(R.id.tv_file_name,fileUploadRecord.getFileName());

        viewHolder.setText(R.id.tv_path,fileUploadRecord.getFilePath());

        viewHolder.setText(R.id.tv_status,fileUploadRecord.getUploadStatus());
    }
}
