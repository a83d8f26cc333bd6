/*
 * Manages device-model changes for one cloud-phone pod, which the caller names by setting the
 * static podId before starting the screen. On start it loads the pod's change history and shows
 * each record in a single-choice list. The buttons reset the pod to the default model through two
 * dialogs, open NewDevActivity, switch back to the checked record, or delete it. Every network
 * call goes through request(), which posts the map as JSON, shows a loading dialog, and passes the
 * response to a callback. After a reset, switch-back or delete, that callback reloads the history.
 */
package com.melsalor.cloudphone.ui.activity.changedev;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.hjq.bar.TitleBar;
import com.melsalor.cloudphone.R;
import com.melsalor.cloudphone.api.InsHttpApi;
import com.melsalor.cloudphone.app.AppActivity;
import com.melsalor.cloudphone.call.DialogDefNewDevCall;
import com.melsalor.cloudphone.call.ResetDevCall;
import com.melsalor.cloudphone.databinding.ActivityChangedevBinding;
import com.melsalor.cloudphone.http.NewOkHttp;
import com.melsalor.cloudphone.http.RequestType;
import com.melsalor.cloudphone.http.ResDataListener;
import com.melsalor.cloudphone.utils.DialogUtils;
import com.melsalor.cloudphone.utils.LogUtils;
import com.melsalor.cloudphone.utils.ToastIos;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 描述：一键新机 / 换机入口，列出本机换过的机型，可切回或删除
 */
public class ChangeDevActivity extends AppActivity {

    /**
     * Static like NewDevActivity.podId: the caller sets it before starting this screen.
     */
    public static String podId = "";

    private ActivityChangedevBinding binding;
    /**
     * Raw history records, kept index-aligned with historyNames so that the list's checked
     * position picks the matching record.
     */
    private final List<JSONObject> historyList = new ArrayList<>();
    private final List<String> historyNames = new ArrayList<>();
    /**
     * Wraps historyNames directly, so changes to that list show only after notifyDataSetChanged.
     */
    private ArrayAdapter<String> historyAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_changedev;
    }

    @Override
    public TitleBar getTitleBar() {
        return null;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Binds to the first child of the content frame instead of inflating the layout a second
        // time, so the layout must already be set when initView runs.
        binding = ActivityChangedevBinding.bind(((ViewGroup) findViewById(android.R.id.content)).getChildAt(0));
        // The single-choice row layout together with CHOICE_MODE_SINGLE is what lets selectedItem
        // read getCheckedItemPosition.
        historyAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_single_choice, historyNames);
        binding.lv.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        binding.lv.setAdapter(historyAdapter);
    }

    @Override
    protected void iniEvent() {
        binding.logBack.setOnClickListener(v -> finish());
        // 默认机型一键新机
        binding.tvAbroadDef.setOnClickListener(v -> DialogUtils.dialogDefNewDev(this, new DialogDefNewDevCall() {
            @Override
            public void fix() {
                // After the first dialog is confirmed, a second dialog for this pod offers a reset
                // to the default model; its fix choice only reloads the history.
                DialogUtils.dialogNewDev(ChangeDevActivity.this, podId, new ResetDevCall() {
                    @Override
                    public void oneKeyNewDev() {
                        oneKeyNewMobile();
                    }

                    @Override
                    public void fix() {
                        oneKeyNewMobileHistory();
                    }
                });
            }
        }, "", false));
        // 关机换新机：先关机，再换新机
        binding.tvAbroadTemu.setOnClickListener(v -> {
            // NewDevActivity reads its own static podId, so the value must be copied before the
            // activity starts.
            NewDevActivity.podId = podId;
            startActivity(new Intent(this, NewDevActivity.class));
        });
        // Clearing the choice only drops the selection and sends no request.
        binding.tvSelectClose.setOnClickListener(v -> binding.lv.clearChoices());
        // 切回所选的历史机型
        binding.tvSelectOpen.setOnClickListener(v -> {
            JSONObject item = selectedItem();
            if (item != null) {
                // Switching back asks for confirmation showing the record's model name, then posts
                // the record to the add-model endpoint.
                DialogUtils.dialogDefNewDev(this, () -> postHistory(InsHttpApi.addMobileModel(), item), item.getString("modelName"), true);
            }
        });
        // 删除所选的历史机型
        binding.tvSelectDel.setOnClickListener(v -> {
            JSONObject item = selectedItem();
            if (item != null) {
                // Deletion posts immediately, with no confirmation dialog.
                postHistory(InsHttpApi.deleteOldPodId(), item);
            }
        });
    }

    @Override
    protected void initData() {
        oneKeyNewMobileHistory();
    }

    /**
     * Returns null and shows a toast when nothing is checked (position -1) or when a stale
     * position lies beyond the current list.
     */
    private JSONObject selectedItem() {
        int position = binding.lv.getCheckedItemPosition();
        if (position < 0 || position >= historyList.size()) {
            ToastIos.getInstance().show("请选择机型");
            return null;
        }
        return historyList.get(position);
    }

    /**
     * 本机的换机记录
     */
    private void oneKeyNewMobileHistory() {
        Map<String, Object> map = new HashMap<>();
        map.put("podId", podId);
        request(InsHttpApi.oneKeyNewMobileHistory(), map, response -> {
            // A null parse result leaves the list empty instead of failing.
            List<JSONObject> list = JSON.parseArray(response, JSONObject.class);
            // Both backing lists and the adapter are changed only on the UI thread, because the
            // adapter holds historyNames itself.
            runOnUiThread(() -> {
                historyList.clear();
                historyNames.clear();
                if (list != null) {
                    for (JSONObject item : list) {
                        historyList.add(item);
                        // Each row shows the model name, two spaces, then the old pod id; a
                        // missing field prints as "null".
                        historyNames.add(item.getString("modelName") + "  " + item.getString("oldPodId"));
                    }
                }
                // The old checked position could point at a different record after a reload, so it
                // is cleared.
                binding.lv.clearChoices();
                historyAdapter.notifyDataSetChanged();
            });
        });
    }

    /**
     * 一键新机（默认机型）
     */
    private void oneKeyNewMobile() {
        Map<String, Object> map = new HashMap<>();
        // The default-model reset always sends the fixed brand and type values, with podIdList
        // holding only this pod.
        map.put("brand", "OPPO");
        map.put("type", "1");
        List<String> podIds = new ArrayList<>();
        podIds.add(podId);
        map.put("podIdList", JSON.toJSON(podIds));
        request(InsHttpApi.oneKeyNewMobile(), map, response -> oneKeyNewMobileHistory());
    }

    /**
     * 切回或删除某条换机记录
     */
    private void postHistory(String url, JSONObject item) {
        // Both switch-back and delete send the same body: this pod plus the record's oldPodId. The
        // server's response text is then shown as a toast.
        Map<String, Object> map = new HashMap<>();
        map.put("podId", podId);
        map.put("oldPodId", item.getString("oldPodId"));
        request(url, map, response -> {
            ToastIos.getInstance().show(response);
            oneKeyNewMobileHistory();
        });
    }

    /**
     * Receives the raw response body; it runs only on the success path.
     */
    private interface Succeed {
        void onSuccess(String response);
    }

    private void request(String url, Map<String, Object> map, Succeed succeed) {
        String json = new Gson().toJson(map);
        LogUtils.e("changeDev " + url + " " + json);
        // The Gson-serialised map is sent as a UTF-8 JSON body.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        try {
            // The loading dialog opens on start and closes on every completion path. Failure shows
            // a fixed message, error shows the returned text, and only success reaches the
            // callback.
            NewOkHttp.getOkHttp(this).request(RequestType.POST, url, new ResDataListener() {
                @Override
                public void onStart(long qrsCode) {
                    showDialog();
                }

                @Override
                public void onSuccess(String response, int statusCode, long qrsCode) {
                    hideDialog();
                    succeed.onSuccess(response);
                }

                @Override
                public void onFailure(Message msg, int statusCode, long qrsCode) {
                    hideDialog();
                    showErrorToast("操作失败");
                }

                @Override
                public void onError(String error, int statusCode, long qrsCode) {
                    hideDialog();
                    showErrorToast(error);
                }
            }, requestBody, false, new Date().getTime());
        } catch (Throwable t) {
            // Exceptions thrown while issuing the request are only logged, so the user sees no
            // dialog or toast.
            LogUtils.e("changeDev " + t);
        }
    }
}
