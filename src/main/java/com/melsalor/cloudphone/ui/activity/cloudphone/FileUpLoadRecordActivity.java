/*
 * Shows the file upload records kept in the app's local database and lets the user delete one by
 * long-pressing it. initData loads every record through the application's DAO session into
 * fileUploadRecordList, reversed from the order loadAll returns. It then calls isShowListData,
 * which picks between the list and the empty-data view. A confirmed delete removes the record from
 * the database, reloads and reverses the list again, and calls isShowListData. That call builds a
 * fresh adapter over the same list object. initData uses toolBar and both content views, so
 * initView must have looked them up first.
 */
package com.melsalor.cloudphone.ui.activity.cloudphone;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melsalor.cloudphone.R;
import com.melsalor.cloudphone.app.AppActivity;
import com.melsalor.cloudphone.app.CloudPhoneApplication;
import com.melsalor.cloudphone.bean.FileUploadRecord;
import com.melsalor.cloudphone.ui.dialog.CommonMsgDialog2;
import com.melsalor.cloudphone.ui.wgt.ToolBar;
import com.melsalor.cloudphone.utils.DeviceUtils;
import com.melsalor.cloudphone.utils.ValueUtils;
import com.hjq.bar.TitleBar;
import com.jaeger.library.StatusBarUtil;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FileUpLoadRecordActivity extends AppActivity {

    private LinearLayout ll_not_data;
    private RecyclerView recyclerView;
    private ToolBar toolBar;

    private CommonAdapter<FileUploadRecord> fileUpLoadRecordListAdapter;
    /**
     * One list instance is shared with every adapter built in isShowListData. It is refilled in
     * place, cleared and re-added, rather than replaced.
     */
    private List<FileUploadRecord> fileUploadRecordList = new ArrayList<>();

    @Override
    protected void initView(Bundle savedInstanceState) {
        toolBar = findViewById(R.id.tool);
        ll_not_data = findViewById(R.id.ll_not_data);
        recyclerView = findViewById(R.id.recyclerView);
    }

    @Override
    protected void iniEvent() {
        toolBar.setLeftIvClick(v -> finish());
    }

    @Override
    protected void initData() {

        // Any error from hiding the keyboard is swallowed so that the status bar setup below still
        // runs.
        try {
            DeviceUtils.hideSoftKeyboard(this, toolBar);
        } catch (Throwable throwable) {
        }
        StatusBarUtil.setTranslucentForImageView(this, 0, toolBar);
        StatusBarUtil.setLightMode(this);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.white), 0);

        List<FileUploadRecord> fileUploadRecords = CloudPhoneApplication.getDaoSession().getFileUploadRecordDao().loadAll();
        if(ValueUtils.isListNotEmpty(fileUploadRecords)){
            fileUploadRecordList.addAll(fileUploadRecords);
            // Reversing shows records opposite to the DAO's load order; with loaded records A, B,
            // C the screen lists C, B, A.
            Collections.reverse(fileUploadRecordList);
        }
        isShowListData();
    }

    /**
     * Shows the list or the empty-data view from the current list contents, and when there is data
     * it attaches a newly created adapter on every call.
     */
    private void isShowListData(){
        if(ValueUtils.isListNotEmpty(fileUploadRecordList)){
            ll_not_data.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);

            fileUpLoadRecordListAdapter = new CommonAdapter<FileUploadRecord>(this, R.layout.layout_file_upload_record_list_item, fileUploadRecordList) {
                @Override
                protected void convert(ViewHolder holder, FileUploadRecord fileUploadRecord, int position) {
                    holder.setText(R.id.tv_file_name, fileUploadRecord.getFileName());
                    holder.setText(R.id.tv_path, fileUploadRecord.getFilePath());
                    holder.setText(R.id.tv_status, fileUploadRecord.getUploadStatus());

                    // The long-press listener captures this row's record, so the dialog's confirm
                    // button deletes exactly the record that was pressed.
                    holder.getConvertView().setOnLongClickListener(v -> {
                        CommonMsgDialog2 dialog = new CommonMsgDialog2(FileUpLoadRecordActivity.this);
                        dialog.setTitleText(getString(R.string.tips_title_str))
                                .setVisibilityForRight(true)
                                .setVisibilityForLift(true)
                                .setMsgText("确定删除这条上传记录？")
                                .setRightBtnText("确定").setLeftBtnText("取消")
                                .setCloseDialog(c_v -> dialog.dismiss())
                                .setRightBtnOnClickListener(c_v -> {
                                    dialog.dismiss();

                                    // Deletes by entity and then reloads the whole table instead
                                    // of removing the item from the list, so the shown list
                                    // matches the database afterwards. If the last record was
                                    // deleted, isShowListData switches to the empty view.
                                    CloudPhoneApplication.getDaoSession().getFileUploadRecordDao().delete(fileUploadRecord);

                                    fileUploadRecordList.clear();
                                    List<FileUploadRecord> fileUploadRecordDBList = CloudPhoneApplication.getDaoSession().getFileUploadRecordDao().loadAll();
                                    if(ValueUtils.isListNotEmpty(fileUploadRecordDBList)){
                                        fileUploadRecordList.addAll(fileUploadRecordDBList);
                                        Collections.reverse(fileUploadRecordList);
                                    }
                                    isShowListData();

                                }).setLeftBtnOnClickListener(c_v -> dialog.dismiss());
                        dialog.setCancelable(true);
                        dialog.setCanceledOnTouchOutside(true);
                        dialog.show();
                        // Returning false leaves the long click unconsumed.
                        return false;
                    });
                }
            };

            LinearLayoutManager layoutManager = new LinearLayoutManager(this);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setAdapter(fileUpLoadRecordListAdapter);

        }else{
            ll_not_data.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_file_up_load_record;
    }

    @Override
    public TitleBar getTitleBar() {
        // Returns null; the header on this screen is the ToolBar from the layout.
        return null;
    }
}
