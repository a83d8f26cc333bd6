/*
 * Lets the user pick one or more usage scenarios from a list fetched from the server, then submits
 * the chosen ids. initData calls queryUsedList, which POSTs an empty JSON object, appends the
 * parsed UsrPhoneItem entries to usrPhoneList and posts message 2 to handler, which pushes the
 * list into the grid adapter. Tapping a grid cell flips that item's select flag. The button builds
 * a comma-joined id string with getSaveTitleImg and, when it is non-empty, calls saveTitleImg,
 * whose success records the choice on the application and opens MainActivity.
 */
package com.melsalor.cloudphone.ui.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.melsalor.cloudphone.R;
import com.melsalor.cloudphone.api.InsHttpApi;
import com.melsalor.cloudphone.app.AppActivity;
import com.melsalor.cloudphone.app.CloudPhoneApplication;
import com.melsalor.cloudphone.bean.UsrPhoneItem;
import com.melsalor.cloudphone.constant.Constants;
import com.melsalor.cloudphone.http.NewOkHttp;
import com.melsalor.cloudphone.http.RequestType;
import com.melsalor.cloudphone.http.ResDataListener;
import com.melsalor.cloudphone.manager.ActivityOperateManager;
import com.melsalor.cloudphone.ui.adapter.MyUsrPhoneListAdapter;
import com.melsalor.cloudphone.ui.wgt.ToolBar;
import com.melsalor.cloudphone.utils.DeviceUtils;
import com.melsalor.cloudphone.utils.ExceptionTool;
import com.melsalor.cloudphone.utils.LogTool;
import com.melsalor.cloudphone.utils.ToastIos;
import com.melsalor.cloudphone.utils.ValueUtils;
import com.google.gson.Gson;
import com.hjq.bar.TitleBar;
import com.jaeger.library.StatusBarUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class SelectPreferenceActivity extends AppActivity {

    private ToolBar toolBar;

    private TextView tv_select_btn;
    private ImageView iv_select_img_ok;

    private GridView gv_usr_phone;

    private MyUsrPhoneListAdapter myUsrPhoneListAdapter;

    /**
     * Backing list for the grid; click positions index straight into it, so its order must match
     * what the adapter shows. queryUsedList only ever appends to it.
     */
    private List<UsrPhoneItem> usrPhoneList = new ArrayList<>();

    /**
     * When non-null and selected, its id is written first in the string built by getSaveTitleImg,
     * ahead of the list items.
     */
    private UsrPhoneItem usrPhoneItemFast;


    @Override
    protected int getLayoutId() {
        // Runs as a side effect whenever the base class asks for the layout, tinting the status
        // bar white with zero alpha.
        StatusBarUtil.setColor(this, getResources().getColor(R.color.white), 0);
        return R.layout.activity_select_preference;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        toolBar = findViewById(R.id.tool);

        tv_select_btn = findViewById(R.id.tv_select_btn);
        iv_select_img_ok = findViewById(R.id.iv_select_img_ok);
        gv_usr_phone = findViewById(R.id.gv_usr_phone);

        // The adapter starts over the still-empty usrPhoneList; updateUsrPhoneList hands the list
        // over again through setmDatas once data arrives.
        myUsrPhoneListAdapter = new MyUsrPhoneListAdapter(this, usrPhoneList, R.layout.layout_usr_phone_list_item);
        gv_usr_phone.setAdapter(myUsrPhoneListAdapter);
    }

    @Override
    protected void initData() {

        try {
            // Any failure while hiding the keyboard is swallowed so that status-bar setup and the
            // list query still run.
            DeviceUtils.hideSoftKeyboard(SelectPreferenceActivity.this, toolBar);
        } catch (Throwable e) {

        }

        //沉浸状态栏
        StatusBarUtil.setTranslucentForImageView(SelectPreferenceActivity.this, 0, toolBar);
        StatusBarUtil.setLightMode(SelectPreferenceActivity.this);

        // Passing false means onStart shows no loading dialog, although the callbacks still call
        // hideDialog.
        queryUsedList(false);

    }

    @Override
    protected void iniEvent() {
        gv_usr_phone.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The grid position is used directly as an index into usrPhoneList, with no bounds
                // or filtering step in between.
                UsrPhoneItem item = usrPhoneList.get(position);
                // Toggles rather than sets, so any number of items can be selected and a second
                // tap deselects.
                item.setSelect(!item.isSelect());
                myUsrPhoneListAdapter.setmDatas(usrPhoneList);
                myUsrPhoneListAdapter.notifyDataSetChanged();
            }
        });


        tv_select_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String imgList = getSaveTitleImg();

                // An empty string means nothing is selected; in that case a toast asks the user to
                // choose and no request is made.
                if (ValueUtils.isStrNotEmpty(imgList)) {
                    saveTitleImg(true, imgList);
                } else {
                    ToastIos.getInstance().show("请选择您的使用场景！");
                }

            }
        });
    }

    /**
     * Builds the selected ids with a comma before every selected list item. Example: with no fast
     * item and items 3 and 7 selected the result is ",3,7"; with fast item 1 also selected it is
     * "1,3,7".
     */
    private String getSaveTitleImg() {
        StringBuffer imgSelectStringBuffer = new StringBuffer();

        if (ValueUtils.isNotEmpty(usrPhoneItemFast) && usrPhoneItemFast.isSelect()) {
            imgSelectStringBuffer.append("" + usrPhoneItemFast.getId());
        }

        for (UsrPhoneItem item : usrPhoneList) {
            if (item.isSelect()) {
                imgSelectStringBuffer.append(",");
                imgSelectStringBuffer.append("" + item.getId());
            }
        }

        return imgSelectStringBuffer.toString();
    }

    //默认的
    private void usrPhoneItemFastStyle() {
        if (usrPhoneItemFast.isSelect()) {
            iv_select_img_ok.setVisibility(View.VISIBLE);
        } else {
            iv_select_img_ok.setVisibility(View.INVISIBLE);
        }
    }

    //0.创建Handler
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 2: {
                    try {
                        updateUsrPhoneList();
                    } catch (Throwable e) {
                        LogTool.e("bt_Throwable_Error: " + ExceptionTool.getExceptionDetail(e));
                    }
                }
            }
        }
    };

    private void updateUsrPhoneList() {
        myUsrPhoneListAdapter.setmDatas(usrPhoneList);
        myUsrPhoneListAdapter.notifyDataSetChanged();
    }

    //获取用途列表
    private void queryUsedList(boolean isShowLoadingDialog) {

        // The current time in milliseconds is passed as the request's last argument, and each
        // callback logs the qrsCode it receives.
        long qrsCode = new Date().getTime();

        Map<String, String> paramsList = new HashMap<>();
        // The map is empty, so the body sent is just "{}".
        String json = new Gson().toJson(paramsList);
        LogTool.d("获取用途列表 queryUsedList " + json);

        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(mediaType, json);

        try {
            NewOkHttp.getOkHttp(SelectPreferenceActivity.this).request(RequestType.POST, InsHttpApi.queryUsedList(), new ResDataListener() {
                @Override
                public void onStart(long qrsCode) {
                    LogTool.d("queryUsedList =======qrsCode  " + qrsCode + " onStart ");
                    if (isShowLoadingDialog) {
                        showDialog();
                    }
                }

                @Override
                public void onSuccess(String content, int transportWay, long qrsCode) {
                    LogTool.d("queryUsedList onSuccess =======qrsCode  " + qrsCode + " response " + content);
                    hideDialog();

                    // fastjson turns the response into items. A null or empty result adds nothing,
                    // but message 2 is still sent, so the grid refreshes either way.
                    List<UsrPhoneItem> listUsrPhoneItems = JSON.parseArray(content, UsrPhoneItem.class);
                    if (ValueUtils.isListNotEmpty(listUsrPhoneItems)) {
                        usrPhoneList.addAll(listUsrPhoneItems);
                    }
                    // Routing through the handler means the adapter is touched on the handler's
                    // thread, whichever thread delivers this callback.
                    handler.sendEmptyMessage(2);
                }


                @Override
                public void onFailure(Message error, int transportWay, long qrsCode) {
                    LogTool.d("queryUsedList =======qrsCode  " + qrsCode + " onFailure " + error.obj.toString());
                    hideDialog();
                    handler.sendEmptyMessage(3);
                }

                @Override
                public void onError(String error, int transportWay, long qrsCode) {
                    LogTool.d("queryUsedList =======qrsCode  " + qrsCode + " onError " + error);
                    hideDialog();
                    handler.sendEmptyMessage(3);
                }
            }, body, false, qrsCode);

        } catch (Throwable e) {
            LogTool.e("bt_Throwable_Error: " + ExceptionTool.getExceptionDetail(e));
        }

    }

    /**
     * Sends {"imgList": "<ids>"} as the body. Failure and error only hide the dialog, which leaves
     * the user on this screen to try again. This activity itself is never finished here.
     */
    private void saveTitleImg(boolean isShowLoadingDialog, String imgList) {

        long qrsCode = new Date().getTime();

        Map<String, String> paramsList = new HashMap<>();
        paramsList.put("imgList", imgList);

        String json = new Gson().toJson(paramsList);
        LogTool.d("用户选择偏好 saveTitleImg " + json);

        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(JSON, json);

        try {
            NewOkHttp.getOkHttp(SelectPreferenceActivity.this).request(RequestType.POST, InsHttpApi.saveTitleImg(), new ResDataListener() {
                @Override
                public void onStart(long qrsCode) {
                    LogTool.d("saveTitleImg =======qrsCode  " + qrsCode + " onStart ");
                    if (isShowLoadingDialog) {
                        showDialog();
                    }
                }

                @Override
                public void onSuccess(String content, int transportWay, long qrsCode) {
                    LogTool.d("saveTitleImg onSuccess =======qrsCode  " + qrsCode + " response " + content);
                    hideDialog();


                    // Exceptions from recording the flag or from navigation are logged, not
                    // rethrown, so a failure here leaves the user on this screen with the dialog
                    // already gone.
                    try {

                        //设置是否已经选择过使用选择
                        CloudPhoneApplication.getApplication().setUseFunction(Constants.SP_USE_FUNCTION);

                        //主页
                        ActivityOperateManager.getInstance().startActivity(SelectPreferenceActivity.this, MainActivity.class);

                    } catch (Throwable e) {
                        LogTool.e("Pai_Throwable_Error: " + ExceptionTool.getExceptionDetail(e));
                    }

                }


                @Override
                public void onFailure(Message error, int transportWay, long qrsCode) {
                    LogTool.d("saveTitleImg =======qrsCode  " + qrsCode + " onFailure " + error.obj.toString());
                    hideDialog();
                }

                @Override
                public void onError(String error, int transportWay, long qrsCode) {
                    LogTool.d("saveTitleImg =======qrsCode  " + qrsCode + " onError " + error);
                    hideDialog();
                }
            }, body, false, qrsCode);

        } catch (Throwable e) {
            LogTool.e("bt_Throwable_Error: " + ExceptionTool.getExceptionDetail(e));
        }

    }


    /**
     * Returns null; this screen uses the ToolBar looked up in initView instead.
     */
    @Override
    public TitleBar getTitleBar() {
        return null;
    }


}
