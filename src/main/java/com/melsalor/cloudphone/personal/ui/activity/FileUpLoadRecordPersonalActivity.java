/*
 * Lists file upload records kept in the local database, in reverse of load order, and lets a long
 * press delete one after confirmation. initData loads every record into the shared list, and
 * isShowListData chooses between the list and an empty-data panel, building a new adapter each
 * time. A confirmed delete removes the row from the database, then clears and reloads the whole
 * list the same way, so the list and the adapter's rows stay in step.
 */
package com.melsalor.cloudphone.personal.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;

import com.melsalor.cloudphone.R;
import com.melsalor.cloudphone.app.AppActivity;
import com.melsalor.cloudphone.app.CloudPhoneApplication;
import com.melsalor.cloudphone.bean.FileUploadRecordPersonal;
import com.melsalor.cloudphone.personal.ui.adapter.FileUpLoadRecordListAdapter;
import com.melsalor.cloudphone.personal.ui.wgt.ListViewInScrollView;
import com.melsalor.cloudphone.ui.dialog.CommonMsgDialog2;
import com.melsalor.cloudphone.ui.wgt.ToolBar;
import com.melsalor.cloudphone.utils.DeviceUtils;
import com.melsalor.cloudphone.utils.ValueUtils;
import com.hjq.bar.TitleBar;
import com.jaeger.library.StatusBarUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FileUpLoadRecordPersonalActivity extends AppActivity {

    private ToolBar toolBar;
    private LinearLayout ll_not_data;
    private NestedScrollView nsv_list;
    private ListViewInScrollView lv_file_upload_record;

    /**
     * Shared by the adapter and the long-press handler, which indexes it by the pressed position;
     * it is cleared and refilled rather than replaced.
     */
    private List<FileUploadRecordPersonal> fileUploadRecordList = new ArrayList<>();

    private FileUpLoadRecordListAdapter fileUpLoadRecordListAdapter;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_file_up_load_record_personal;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        toolBar = findViewById(R.id.tool);
        ll_not_data = findViewById(R.id.ll_not_data);
        nsv_list = findViewById(R.id.nsv_list);
        lv_file_upload_record = findViewById(R.id.lv_file_upload_record);
    }

    @Override
    protected void iniEvent() {
        toolBar.setLeftIvClick(view -> {
            finish();
        });
        // position indexes fileUploadRecordList directly, because the adapter is built over that
        // same list.
        lv_file_upload_record.setOnItemLongClickListener((adapterView, view, position, id) -> {
            CommonMsgDialog2 commonMsgDialog2 = new CommonMsgDialog2(FileUpLoadRecordPersonalActivity.this);
            commonMsgDialog2.setTitleText(getString(R.string.tips_title_str))
                    .setVisibilityForRight(true)
                    .setVisibilityForLift(true)
                    .setMsgText("确定删除这条上传记录？")
                    .setRightBtnText("确定")
                    .setLeftBtnText("取消")
                    .setCloseDialog(view1 -> {
                        commonMsgDialog2.dismiss();
                    })
                    .setRightBtnOnClickListener(view12 -> {
                        // The dialog is dismissed first; the record is then read from the list as
                        // it stands when the confirm button is tapped.
                        commonMsgDialog2.dismiss();
                        FileUploadRecordPersonal fileUploadRecordPersonal = fileUploadRecordList.get(position);
                        if (ValueUtils.isNotEmpty(fileUploadRecordPersonal)){
                            // The database row is deleted before the list is rebuilt, so the
                            // reload below no longer contains it.
                            CloudPhoneApplication.getDaoSession().getFileUploadRecordPersonalDao().delete(fileUploadRecordPersonal);
                            fileUploadRecordList.clear();
                            //查询所有文件上传记录
                            List<FileUploadRecordPersonal> fileUploadRecordListTemp = CloudPhoneApplication.getDaoSession().getFileUploadRecordPersonalDao().loadAll();
                            if (fileUploadRecordListTemp!=null){
                                fileUploadRecordList.addAll(fileUploadRecordListTemp);
                                // Reversing flips the DAO's load order: records loaded as A, B, C
                                // are shown as C, B, A.
                                Collections.reverse(fileUploadRecordList);
                            }

                            // After a delete that empties the table, this switches to the
                            // empty-data panel.
                            isShowListData();
                        }

                    })
                    .setLeftBtnOnClickListener(view13 -> {
                        commonMsgDialog2.dismiss();
                    });
            // A back press or a touch outside the dialog also closes it without deleting anything.
            commonMsgDialog2.setCancelable(true);
            commonMsgDialog2.setCanceledOnTouchOutside(true);
            commonMsgDialog2.show();
            // Returns false, so the long press is reported as not consumed.
            return false;
        });
    }

    @Override
    protected void initData() {

        try {
            // Any failure while hiding the keyboard is ignored, so the status bar setup and the
            // record load still run.
            DeviceUtils.hideSoftKeyboard(this, toolBar);
        } catch (Throwable err) {

        }
        StatusBarUtil.setTranslucentForImageView(this, 0, toolBar);
        StatusBarUtil.setLightMode(this);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.white), 0);

        //查询所有文件上传记录
        List<FileUploadRecordPersonal> fileUploadRecordListTemp = CloudPhoneApplication.getDaoSession().getFileUploadRecordPersonalDao().loadAll();
        if (fileUploadRecordListTemp!=null){
            fileUploadRecordList.addAll(fileUploadRecordListTemp);
            Collections.reverse(fileUploadRecordList);
        }

        isShowListData();
    }

    /**
     * Called after every load. With an empty list, the previous adapter stays attached, but the
     * scroll view holding it is hidden.
     */
    private void isShowListData(){
        if (ValueUtils.isListNotEmpty(fileUploadRecordList)){
            ll_not_data.setVisibility(View.GONE);
            nsv_list.setVisibility(View.VISIBLE);
            fileUpLoadRecordListAdapter = new FileUpLoadRecordListAdapter(this,fileUploadRecordList,R.layout.layout_file_upload_record_list_item);
            lv_file_upload_record.setAdapter(fileUpLoadRecordListAdapter);
        }else {
            ll_not_data.setVisibility(View.VISIBLE);
            nsv_list.setVisibility(View.GONE);
        }
    }


    @Override
    public TitleBar getTitleBar() {
        // No TitleBar is returned; the header here is the ToolBar looked up in initView.
        return null;
    }
}
