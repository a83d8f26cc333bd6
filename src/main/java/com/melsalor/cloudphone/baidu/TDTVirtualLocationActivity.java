package com.melsalor.cloudphone.baidu;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.blankj.utilcode.util.GsonUtils;
import com.melsalor.cloudphone.R;
import com.melsalor.cloudphone.api.InsHttpApi;
import com.melsalor.cloudphone.app.AppActivity;
import com.melsalor.cloudphone.app.CloudPhoneApplication;
import com.melsalor.cloudphone.baidu.adapter.LocationRecordAdapter;
import com.melsalor.cloudphone.baidu.bean.LocationHistoricalRecord;
import com.melsalor.cloudphone.baidu.bean.Locations;
import com.melsalor.cloudphone.baidu.bean.TDTMarkInfo;
import com.melsalor.cloudphone.baidu.bean.TDTSearchInfo;
import com.melsalor.cloudphone.bean.PoiAddressModel;
import com.melsalor.cloudphone.bean.VLocationInfo;
import com.melsalor.cloudphone.call.PopupTdtCall;
import com.melsalor.cloudphone.constant.Constants;
import com.melsalor.cloudphone.http.NewOkHttp;
import com.melsalor.cloudphone.http.RequestType;
import com.melsalor.cloudphone.http.ResDataListener;
import com.melsalor.cloudphone.manager.VirtualLocationManager;
import com.melsalor.cloudphone.ui.activity.cloudphone.PhoneActivity;
import com.melsalor.cloudphone.ui.adapter.PoiKeywordSearchAdapter;
import com.melsalor.cloudphone.ui.dialog.CommonMsgDialog2;
import com.melsalor.cloudphone.ui.fragment.CloudPhoneFragment;
import com.melsalor.cloudphone.ui.wgt.ListViewInScrollView;
import com.melsalor.cloudphone.ui.wgt.ToolBar;
import com.melsalor.cloudphone.utils.DateTool;
import com.melsalor.cloudphone.utils.DeviceUtils;
import com.melsalor.cloudphone.utils.ExceptionTool;
import com.melsalor.cloudphone.utils.LogTool;
import com.melsalor.cloudphone.utils.LogUtils;
import com.melsalor.cloudphone.utils.PopupUtils;
import com.melsalor.cloudphone.utils.ToastIos;
import com.melsalor.cloudphone.utils.Utils;
import com.melsalor.cloudphone.utils.ValueUtils;
import com.melsalor.cloudphone.vp53.utils.LogUtil;
import com.google.android.flexbox.AlignItems;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.google.gson.Gson;
import com.hjq.bar.TitleBar;
import com.jaeger.library.StatusBarUtil;
import com.jeremyliao.liveeventbus.LiveEventBus;

import org.json.JSONObject;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * @describe :天地图
 */
public class TDTVirtualLocationActivity extends AppActivity implements GeocodeSearch.OnGeocodeSearchListener, PoiSearch.OnPoiSearchListener {

    private TextView tv_address;
    private TextView tv_login_bt;
    private WebView wvTDT;
    private View view_line;
    /**
     * 控件
     */
    private ToolBar toolBar;
    private ImageView iv_open_virtual_location;
    private EditText mSearchView;
    private ImageButton btn_search;
    private RecyclerView location_record_recyclerView;
    /**
     * 是否开启定位
     */
    private boolean openVirtualLocation = false;
    private ImageView iv_l_my_l_icon;
    /**
     * 经纬度
     */
    public static double LATITUDE = 0.0;
    public static double LONGITUDE = 0.0;
    /**
     * Address text from the last page reverse lookup, AMap reverse geocode or list selection. The
     * confirm handler saves it as the city field of the history record.
     */
    private String address;
    private final String myStr = "%E6%88%91";
    private final String xunStr = "%E9%80%89";

    /**
     * 从定义的搜索历史适配器
     */
    private LocationRecordAdapter locationHistoricalRecordAdapter;
    /**
     * 从定义的搜索历史的数据
     */
    private List<LocationHistoricalRecord> locationHistoricalRecordList;
    /**
     * 高德地图
     */
    private NestedScrollView nsv_data;
    private PoiSearch poiSearch;
    private PoiSearch.Query query;
    private PoiResult poiResult; // poi返回的结果
    private String keyWord;
    /**
     * 位置相关
     */
    private GeocodeSearch geocodeSearch;
    private int currentPage = 1;
    private Marker marker;
    private List<PoiAddressModel> poiAddressModelList;
    private List<Locations> locationsList = new ArrayList<Locations>();
    private ListViewInScrollView mInputListView;
    private PoiKeywordSearchAdapter poiKeywordSearchAdapter;
    /**
     * The alpha is 0, so the location circle's border and fill drawn with this colour are fully
     * transparent.
     */
    private static final int STROKE_COLOR = Color.argb(0, 3, 145, 255);


    @Override
    protected int getLayoutId() {
        // The event observer is registered here, from getLayoutId, and onDestroy removes it again.
        // A new location event can therefore arrive as soon as the layout id has been requested.
        StatusBarUtil.setColor(this, getResources().getColor(R.color.white), 0);
        //添加事件监听
        initLiveEventBus();
        return R.layout.activity_tdt_virtual_location;
    }

    /**
     * gcj02ToWgs84 is called with longitude first, and its result is read as index 0 for longitude
     * and index 1 for latitude; both are appended as the lng and lat query parameters of the map
     * page URL.
     */
    public String getNewUrl() {
        double[] wgs84 = Utils.gcj02ToWgs84(LONGITUDE, LATITUDE);

        return "https://maps.example/merge/hybrid/html/map.html?lng=" + wgs84[0] + "&lat=" + wgs84[1];
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        toolBar = findViewById(R.id.tool);
        iv_open_virtual_location = findViewById(R.id.iv_open_virtual_location);
        iv_l_my_l_icon = findViewById(R.id.iv_l_my_l_icon);
        btn_search = findViewById(R.id.btn_search);
        mSearchView = findViewById(R.id.keyWord);
        mInputListView = (ListViewInScrollView) findViewById(R.id.inputtip_list);
        nsv_data = findViewById(R.id.nsv_data);
        tv_address = findViewById(R.id.tv_address);
        tv_login_bt = findViewById(R.id.tv_login_bt);
        location_record_recyclerView = findViewById(R.id.location_record_recyclerView);
        wvTDT = findViewById(R.id.wvTDT);
        view_line = findViewById(R.id.view_line);

        // 设置相关参数
        Utils.setExternalWebSetting(this, wvTDT);

        // Exposes a JavascriptInterfaceObj to the page under the name btAndroid. Only its
        // annotated methods can be called directly from the page; every other message from the
        // page arrives as a js: URL.
        wvTDT.addJavascriptInterface(new JavascriptInterfaceObj(), "btAndroid");

        wvTDT.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // tel: links open the dialer rather than loading in the WebView.
                if (url.startsWith("tel:")) {
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
                    startActivity(intent);
                } else {
                    Uri uri = Uri.parse(url);//parse one
                    // js: URLs form the page-to-app message channel: the authority names the
                    // message and the query parameters carry its payload. Returning true keeps the
                    // WebView from trying to load them.
                    if (uri.getScheme().equals("js")) {
                        //页面回传经纬度
                        if (uri.getAuthority().equals("setLngLat")) {
                            String lngStr = uri.getQueryParameter("lng");
                            String latStr = uri.getQueryParameter("lat");

                            // A missing or blank parameter falls back to the current static value,
                            // so lng=116.4 with no lat changes only the longitude. A value that is
                            // not a number makes parseDouble throw NumberFormatException.
                            double lng = Double.parseDouble(Utils.strIsEmpty(lngStr) ? "" + LONGITUDE : lngStr.trim());
                            double lat = Double.parseDouble(Utils.strIsEmpty(latStr) ? "" + LATITUDE : latStr.trim());

                            // The pair is assigned on the UI thread, in sequence with the click
                            // handlers and the popup callback that also read and write it.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    LONGITUDE = lng;
                                    LATITUDE = lat;
                                }
                            });

                        }

                        //通过返回结果来搜索
                        if (uri.getAuthority().equals("passInfo")) {
                            String jsonStr = uri.getQueryParameter("json");
                            try {
                                // The json parameter is URL-decoded as UTF-8 before Gson parses
                                // it, because the page sends the JSON percent-encoded inside the
                                // query string.
                                TDTSearchInfo searchInfo = GsonUtils.fromJson(URLDecoder.decode(jsonStr, "UTF-8"), TDTSearchInfo.class);
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // A null POI list means the page found no place for the
                                        // keyword. The toast then asks the user to search by
                                        // province, city or district.
                                        if (searchInfo.getPois() != null) {

                                            // The list is cleared before refilling so that the
                                            // popup shows only this search's results; showPopup's
                                            // select callback later reads it by position.
                                            dataList.clear();
                                            dataList.addAll(searchInfo.getPois());
                                            showPopup();

                                        } else {
                                            ToastIos.getInstance().show("无效搜索词,请按省市区/县地点进行查询");
                                        }
                                    }
                                });

                            } catch (UnsupportedEncodingException e) {
                                ToastIos.getInstance().show("搜索失败");
                            }

                        }

                        //反查地址
                        if (uri.getAuthority().equals("markInfo")) {

                            String jsonStr = uri.getQueryParameter("json");
                            try {
                                // The reverse-lookup result from the page, reached after the user
                                // marks a point on the map.
                                TDTMarkInfo searchInfo = GsonUtils.fromJson(URLDecoder.decode(jsonStr, "UTF-8"), TDTMarkInfo.class);

                                //在主线程更新ui
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Any exception while reading the result, such as a null
                                        // getResult(), shows the failure text and leaves address
                                        // unchanged.
                                        try {
                                            if (tv_address != null) {
                                                address = searchInfo.getResult().getFormatted_address();
                                                tv_address.setText("" + searchInfo.getResult().getFormatted_address());
                                            }
                                        } catch (Exception e) {
                                            runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    tv_address.setText("地理信息获取失败");
                                                }
                                            });
                                        }
                                    }
                                });
                            } catch (UnsupportedEncodingException e) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        tv_address.setText("地理信息获取失败");
                                    }
                                });
                            }

                        }

                        return true;
                    } else {
                        // Any other scheme is loaded in the same WebView, so links inside the page
                        // do not open another app.
                        wvTDT.loadUrl(url);
                    }

                }
                return true;
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // 证书无效时取消加载
                handler.cancel();
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                ToastIos.getInstance().show("网络请求异常");
            }
        });
    }


    /**
     * Kept in a field so that onDestroy can remove this exact instance. A Throwable from a
     * malformed event is logged instead of escaping into the event bus dispatch.
     */
    private final Observer<VLocationInfo> locationObserver = locationInfo -> {
        try {
            getVLocationInfo(locationInfo);
        } catch (Throwable e) {
            LogTool.e("Vcut_Throwable_Error: " + ExceptionTool.getExceptionDetail(e));
        }
    };

    /**
     * 添加事件接收
     */
    public void initLiveEventBus() {
        //来自接口返回的位置信息
        LiveEventBus.get(Constants.SP_APP_DATA_EVENT_LOCATION, VLocationInfo.class).observeForever(locationObserver);

    }

    /**
     * 获取到新的位置信息
     */
    private void getVLocationInfo(VLocationInfo locationInfo) {
        // Stores the new pair, and stops the location manager again when the switch is off. An
        // exact 0 in either coordinate counts as no fix and leaves the page alone. The first valid
        // fix loads the page URL and isFist goes false, and later fixes move the existing page's
        // marker through userLngLatCall with WGS-84 values.
        LogTool.d("getVLocationInfo: " + locationInfo.toString());
        LATITUDE = locationInfo.getLatitude();
        LONGITUDE = locationInfo.getLongitude();
        if (!openVirtualLocation) {
            stopLocation();
        }

        if (LONGITUDE != 0 && LATITUDE != 0) {
            double[] wgs84 = Utils.gcj02ToWgs84(LONGITUDE, LATITUDE);

            if (isFist) {
                isFist = false;
                wvTDT.loadUrl(getNewUrl());
            } else {
                wvTDT.loadUrl("javascript:userLngLatCall(" + wgs84[0] + "," + wgs84[1] + ")");
            }
        }
    }

    /**
     * Stays true until the first non-zero location loads the page; onDestroy sets it back to true.
     */
    boolean isFist = true;

    @Override
    protected void iniEvent() {
        toolBar.setLeftIvClick(v -> finish());

        // Both branches call stopLocation. Switching on only sets the flag, while switching off
        // also stops the manager. The icon is refreshed afterwards to match the flag.
        iv_open_virtual_location.setOnClickListener(v -> {
            if (openVirtualLocation) {
                openVirtualLocation = false;
                stopLocation();
            } else {
                stopLocation();
                openVirtualLocation = true;
            }
            updateOpenVirtualLocation();
        });

        // Starts the location manager with currentLocation set to true; initMap starts it with
        // false.
        iv_l_my_l_icon.setOnClickListener(v -> {
            openVirtualLocationFunction(true);
        });

        //点击搜索按钮
        btn_search.setOnClickListener(v -> {
            keyWord = mSearchView.getText().toString();
            if (ValueUtils.isStrEmpty(keyWord)) {
                ToastIos.getInstance().show("请输入搜索关键字");
                return;
            }
            doSearchQuery(keyWord);
        });


        //键盘回车监听
        mSearchView.setOnEditorActionListener((TextView, actionId, event) -> {
            // Only the IME search action is consumed, by returning true. Other actions return
            // false so the default editor handling still runs. A failure to hide the keyboard is
            // ignored.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                try {
                    DeviceUtils.hideSoftKeyboard(this, mSearchView);
                } catch (Throwable e) {

                }
                //地址输入关键字
                keyWord = mSearchView.getText().toString();
                if (ValueUtils.isStrEmpty(keyWord)) {
                    ToastIos.getInstance().show("请输入搜索关键字");
                } else {
                    doSearchQuery(keyWord);
                }

                return true;
            }
            return false;
        });


        //点击搜索结果中的Item
        mInputListView.setOnItemClickListener((parent, view, position, id) -> {
            // The position indexes poiAddressModelList, which onPoiSearched rebuilds together with
            // the adapter bound to this list. Picking an item sets the statics and the address
            // text and hides the list. It does not move the web map.
            PoiAddressModel poiAddressModel = poiAddressModelList.get(position);

            LATITUDE = poiAddressModel.getLatitude();
            LONGITUDE = poiAddressModel.getLongitude();

            poiKeywordSearchAdapter.notifyDataSetChanged();

            nsv_data.setVisibility(View.GONE);
            mInputListView.setVisibility(View.GONE);
            // Province, city, district, detail address and snippet are joined with no separator,
            // and the trimmed result becomes address.
            tv_address.setText(poiAddressModel.getProvince() + poiAddressModel.getCity() + poiAddressModel.getDistrict() + poiAddressModel.getDetailAddress() + poiAddressModel.getText());
            address = tv_address.getText().toString().trim();
        });

        //确定修改位置
        tv_login_bt.setOnClickListener(v -> {
            // Confirming saves the current pair and address to the history table, finishes the
            // activity, posts the location event and then pushes the point to the device.
            CommonMsgDialog2 dialog = new CommonMsgDialog2(this);
            //设置内容
            dialog.setTitleText(getString(R.string.tips_title_str))
                    .setVisibilityForRight(true)
                    .setVisibilityForLift(true)
                    .setMsgText("确认是否发送修改位置？")
                    .setRightBtnText(getString(R.string.ok_str))
                    .setLeftBtnText(getString(R.string.cancel_text))
                    .setCloseDialog(view -> {
                        dialog.dismiss();
                    })
                    //设置横向按钮监听
                    .setRightBtnOnClickListener(view -> {
                        dialog.dismiss();
                        LocationHistoricalRecord locationHistoricalRecord = new LocationHistoricalRecord();
                        locationHistoricalRecord.setLatitude(LATITUDE);
                        locationHistoricalRecord.setLongitude(LONGITUDE);
                        locationHistoricalRecord.setCity(address);
                        CloudPhoneApplication.getDaoSession().getLocationHistoricalRecordDao().save(locationHistoricalRecord);
                        finish();
                        // The remaining VLocationInfo fields are fixed at zero or "0", with "1" as
                        // the last argument, and the timestamp is the current time formatted by
                        // DateTool.formatUTC.
                        LiveEventBus.get(Constants.SP_APP_DATA_EVENT_LOCATION).post(new VLocationInfo(LONGITUDE, LATITUDE, 0, "0", 0f, 0f, 0f, 0f, DateTool.formatUTC(new Date().getTime(), "yyyy-MM-dd HH:mm:ss"), "1"));
                        // With LONGITUDE 116.4 and LATITUDE 39.9 the command reads "dg config -a
                        // location.lon=116.4 -a location.lat=39.9 -a location.mock=true".
                        String mCommand = "dg config -a location.lon=" + LONGITUDE + " -a location.lat=" + LATITUDE + " -a location.mock=true";
                        // A case-insensitive match on one cloud type string sends the command
                        // through executeScript. Every other type writes the pod settings through
                        // updateListPodProperty instead.
                        if (CloudPhoneFragment.cloudType.toLowerCase().equals("baidu")) {
                            executeScript(mCommand, false);
                        } else {
                            updateListPodProperty(LONGITUDE, LATITUDE);
                        }
                        ToastIos.getInstance().show("位置已经发送");
                    })
                    .setLeftBtnOnClickListener(view -> {
                        dialog.dismiss();
                    });
            //设置dialog外部是否可以点击
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(true);
            dialog.show();

        });

    }

    /**
     * 修改位置
     */
    private void updateListPodProperty(double mLongitude, double mLatitude) {
        // Builds two global settings for PhoneActivity.podId and sends them as one JSON array in a
        // POST: gps_inject_info and gps_settings_support.
        long mTime = new Date().getTime();
        HashMap<String, Object> command1 = new HashMap<>();
        command1.put("podId", PhoneActivity.podId);
        command1.put("settingsName", "gps_inject_info");
        command1.put("settingsType", "global");
        // The value is longitude, latitude and four zeros joined by commas, so 116.4, 39.9 gives
        // "116.4,39.9,0,0,0,0".
        String stringBuilder = mLongitude + "" +
                "," +
                mLatitude + "" +
                "," +
                0 + "" +
                "," +
                0 + "" +
                "," +
                0 + "" +
                "," +
                0 + "";
        command1.put("settingsValue", stringBuilder);
        command1.put("settingsValueType", "string");
        HashMap<String, Object> command2 = new HashMap<>();
        command2.put("podId", PhoneActivity.podId);
        command2.put("settingsName", "gps_settings_support");
        command2.put("settingsType", "global");
        command2.put("settingsValue", "on");
        command2.put("settingsValueType", "string");
        List<HashMap<String, Object>> commandList = new ArrayList<>();
        commandList.add(command1);
        commandList.add(command2);
        Gson gson = new Gson();
        String commandParams = gson.toJson(commandList);
        LogUtils.e("修改云机属性 updateListPodProperty " + commandParams);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), commandParams);
        try {
            // Every callback only logs and shows or hides the progress dialog, so the user sees no
            // result for this request. A Throwable thrown while sending is logged.
            NewOkHttp.getOkHttp(this).request(RequestType.POST, InsHttpApi.updateListPodProperty(), new ResDataListener() {
                @Override
                public void onStart(long qrsCode) {
                    LogUtils.e("updateListPodProperty =======qrsCode  " + qrsCode + " onStart ");
                    showDialog();
                }

                @Override
                public void onSuccess(String res, int code, long qrsCode) {
                    LogUtils.e("updateListPodProperty =======qrsCode  " + qrsCode + " response " + res);
                    hideDialog();


                }

                @Override
                public void onFailure(Message msg, int errorState, long qrsCode) {
                    LogUtils.e("updateListPodProperty =======qrsCode  " + qrsCode + " onFailure " + msg.obj.toString());
                    hideDialog();
                }

                @Override
                public void onError(String error, int code, long qrsCode) {
                    LogUtils.e("updateListPodProperty =======qrsCode  " + qrsCode + " onError " + error);
                    hideDialog();
                }
            }, body, false, mTime);
        } catch (Throwable e) {
            LogUtils.e("bt_Throwable_Error: " + ExceptionTool.getExceptionDetail(e));
        }


    }

    /**
     * 执行命令
     */
    private void executeScript(String command, boolean success) {
        // The body names a single pad, VideoPlayActivity.vmCode, plus the script text and
        // VideoPlayActivity.mUuid. When success is true, a completed call also requests a reboot
        // of that pad. Both calls in this class pass false.
        long mTime = new Date().getTime();
        HashMap<String, Object> stringObjectHashMap = new HashMap<>();
        List<String> list = new ArrayList<>();
        list.add(VideoPlayActivity.vmCode);
        // The list goes through fastjson's toJSON before Gson serialises the whole map into the
        // request body.
        stringObjectHashMap.put("padCodes", JSON.toJSON(list));
        stringObjectHashMap.put("scriptContent", command);
        stringObjectHashMap.put("userId", VideoPlayActivity.mUuid);
        Gson gson = new Gson();
        String params = gson.toJson(stringObjectHashMap);
        LogTool.d("命令配置属性-定位 executeScript " + params);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), params);
        try {
            NewOkHttp.getOkHttp(this).request(RequestType.POST, InsHttpApi.executeScript(), new ResDataListener() {
                @Override
                public void onStart(long qrsCode) {
                    LogTool.d("executeScript =======qrsCode  " + qrsCode + " onStart ");
                    showDialog();
                }

                @Override
                public void onSuccess(String res, int code, long qrsCode) {
                    LogTool.d("executeScript =======qrsCode  " + qrsCode + " res " + res);
                    hideDialog();
                    if (success) {
                        getCloudPhoneRebootNoHint(VideoPlayActivity.vmCode);
                        ToastIos.getInstance().show("系统配置修改，设备将会重启，总时长约30s");
                    } else {
                        ToastIos.getInstance().show("修改完成");
                    }

                }

                @Override
                public void onFailure(Message msg, int errorState, long qrsCode) {
                    LogTool.d("executeScript =======qrsCode  " + qrsCode + " onFailure " + msg.obj.toString());
                    hideDialog();
                    ToastIos.getInstance().show(errorState + " 操作失败");
                }

                @Override
                public void onError(String error, int code, long qrsCode) {
                    LogTool.d("executeScript =======qrsCode  " + qrsCode + " onError " + error);
                    hideDialog();
                    // An onError with code 0 is handled the same as onSuccess. Any other code
                    // shows the error through showErrorToast.
                    if (code == 0) {
                        if (success) {
                            getCloudPhoneRebootNoHint(VideoPlayActivity.vmCode);
                            ToastIos.getInstance().show("系统配置修改，设备将会重启，总时长约30s");
                        } else {
                            ToastIos.getInstance().show("修改完成");
                        }
                    } else {
                        showErrorToast(error);
                    }

                }
            }, body, false, mTime);
        } catch (Throwable e) {
            LogTool.e("bt_Throwable_Error: " + ExceptionTool.getExceptionDetail(e));
        }
    }


    /**
     * 重启云手机实例不需要提示
     */
    private void getCloudPhoneRebootNoHint(String vmCode) {
        // Posts a podIdList that holds only the given code, to the reboot endpoint. The callbacks
        // only log and toggle the progress dialog.
        long mTime = new Date().getTime();

        List<String> podIdList = new ArrayList<String>();
        podIdList.add(vmCode);

        HashMap<String, Object> parMap = new HashMap<>();
        parMap.put("podIdList", podIdList);
        Gson gson = new Gson();
        String params = gson.toJson(parMap);
        LogTool.d("重启云手机实例 getCloudPhoneRebootNoHint " + params);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), params);
        try {
            NewOkHttp.getOkHttp(this).request(RequestType.POST, InsHttpApi.rebootPod(), new ResDataListener() {
                @Override
                public void onStart(long qrsCode) {
                    LogTool.d("getCloudPhoneRebootNoHint =======qrsCode  " + qrsCode + " onStart ");
                    showDialog();
                }

                @Override
                public void onSuccess(String res, int code, long qrsCode) {
                    LogTool.d("getCloudPhoneRebootNoHint =======qrsCode  " + qrsCode + " res " + res);
                    hideDialog();
                }

                @Override
                public void onFailure(Message msg, int errorState, long qrsCode) {
                    LogTool.d("getCloudPhoneRebootNoHint =======qrsCode  " + qrsCode + " onFailure " + msg.obj.toString());
                    hideDialog();
                }

                @Override
                public void onError(String error, int code, long qrsCode) {
                    LogTool.d("getCloudPhoneRebootNoHint =======qrsCode  " + qrsCode + " onError " + error);
                    hideDialog();
                }
            }, body, false, mTime);
        } catch (Throwable e) {
            LogTool.e("bt_Throwable_Error: " + ExceptionTool.getExceptionDetail(e));
        }
    }

    /**
     * 停止定位
     */
    private void stopLocation() {
        VirtualLocationManager.getInstance().stopLocation();
    }

    /**
     * 开启定位
     */
    private void openVirtualLocationFunction(boolean currentLocation) {
        // Logs the manager's current virtual location before starting it; currentLocation is
        // passed straight through to startLocation.
        LogTool.d("我的当前位置： " + VirtualLocationManager.getInstance().getVirtualLocation(getApplicationContext()));
        VirtualLocationManager.getInstance().startLocation(currentLocation);
    }

    @Override
    protected void initData() {
        try {
            // Hiding the keyboard may fail while the window is still being set up, so any
            // Throwable is ignored.
            DeviceUtils.hideSoftKeyboard(this, toolBar);
        } catch (Throwable e) {

        }
        //设置标题栏偏移避免被状态栏遮挡
        StatusBarUtil.setTranslucentForImageView(this, 0, toolBar);
        StatusBarUtil.setLightMode(this);
        //更新定位开关图标
        updateOpenVirtualLocation();

        // initMap starts the location manager, and its fixes reach getVLocationInfo through the
        // event bus. That is how the page first gets loaded.
        initMap();

        setHistoricalRecordRecyclerView();

    }

    //由于历史记录设置recyclerView
    private void setHistoricalRecordRecyclerView() {
        //解决recyclerView和nestedScrollView滑动冲突
        location_record_recyclerView.setNestedScrollingEnabled(false);
        // History items are laid out in wrapping rows, packed to the start of each row.
        FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(this);
        //自动换行
        layoutManager.setFlexWrap(FlexWrap.WRAP);
        //主轴方向
        layoutManager.setFlexDirection(FlexDirection.ROW);
        //交叉轴拉伸对齐
        layoutManager.setAlignItems(AlignItems.STRETCH);
        layoutManager.setJustifyContent(JustifyContent.FLEX_START);
        location_record_recyclerView.setLayoutManager(layoutManager);
        setAdapter();
    }

    /**
     * 设置适配器
     */
    private void setAdapter() {
        // Takes the five most recently saved rows, newest first. A delete calls
        // this again, which reloads the list and builds a new adapter with new listeners.
        locationHistoricalRecordList = CloudPhoneApplication.getDaoSession().getLocationHistoricalRecordDao()
                .queryBuilder()
                .orderRaw("rowid DESC")
                .limit(5)
                .list();//将列表倒序
        locationHistoricalRecordAdapter = new LocationRecordAdapter(locationHistoricalRecordList, this);
        location_record_recyclerView.setAdapter(locationHistoricalRecordAdapter);
        //点击事件监听
        locationHistoricalRecordAdapter.setOnClickListener(position -> {
            CommonMsgDialog2 dialog = new CommonMsgDialog2(this);
            //设置内容
            dialog.setTitleText(getString(R.string.tips_title_str))
                    .setVisibilityForRight(true)
                    .setVisibilityForLift(true)
                    .setMsgText("确认是否发送修改位置？")
                    .setRightBtnText(getString(R.string.ok_str))
                    .setLeftBtnText(getString(R.string.cancel_text))
                    .setCloseDialog(view -> {
                        dialog.dismiss();
                    })
                    //设置横向按钮监听
                    .setRightBtnOnClickListener(view -> {
                        dialog.dismiss();
                        // The statics are overwritten with the stored pair before the command is
                        // built, so the command uses the record's coordinates.
                        LocationHistoricalRecord locationHistoricalRecord = locationHistoricalRecordList.get(position);
                        LONGITUDE = locationHistoricalRecord.getLongitude();
                        LATITUDE = locationHistoricalRecord.getLatitude();
                        finish();
                        VLocationInfo mLocationInfo = new VLocationInfo(locationHistoricalRecord.getLongitude(), locationHistoricalRecord.getLatitude(), 0, "0", 0f, 0f, 0f, 0f, DateTool.formatUTC(new Date().getTime(), "yyyy-MM-dd HH:mm:ss"), "1");
                        LiveEventBus.get(Constants.SP_APP_DATA_EVENT_LOCATION).post(mLocationInfo);
                        String mCommand = "dg config -a location.lon=" + LONGITUDE + " -a location.lat=" + LATITUDE + " -a location.mock=true";
                        if (CloudPhoneFragment.cloudType.toLowerCase().equals("baidu")) {
                            executeScript(mCommand, false);
                        } else {
                            updateListPodProperty(LONGITUDE, LATITUDE);
                        }
                        ToastIos.getInstance().show("位置已经发送");
                    })
                    .setLeftBtnOnClickListener(view -> {
                        dialog.dismiss();
                    });
            //设置dialog外部是否可以点击
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(true);
            dialog.show();
        });
        //长按事件监听
        locationHistoricalRecordAdapter.setOnLongClickListener(position -> {
            CommonMsgDialog2 dialog = new CommonMsgDialog2(this);
            //设置内容
            dialog.setTitleText(getString(R.string.tips_title_str))
                    .setVisibilityForRight(true)
                    .setVisibilityForLift(true)
                    .setMsgText("是否确定删除该位置记录？")
                    .setRightBtnText(getString(R.string.ok_str))
                    .setLeftBtnText(getString(R.string.cancel_text))
                    .setCloseDialog(view -> {
                        dialog.dismiss();
                    })
                    //设置横向按钮监听
                    .setRightBtnOnClickListener(view -> {
                        dialog.dismiss();
                        LocationHistoricalRecord locationHistoricalRecord = locationHistoricalRecordList.get(position);
                        CloudPhoneApplication.getDaoSession().getLocationHistoricalRecordDao().delete(locationHistoricalRecord);
                        setAdapter();
                    })
                    .setLeftBtnOnClickListener(view -> {
                        dialog.dismiss();
                    });
            //设置dialog外部是否可以点击
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(true);
            dialog.show();
        });
    }


    /**
     * 匹配经纬度和地址
     */
    private void initMap() {
        // Builds a my-location style with the custom icon, a transparent circle, single-shot
        // locate mode and a 2000 ms interval.
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.mipmap.diw));
        myLocationStyle.strokeColor(STROKE_COLOR);// 设置圆形的边框颜色
        myLocationStyle.strokeWidth(5);// 设置圆形的边框粗细
        myLocationStyle.radiusFillColor(STROKE_COLOR);// 设置圆形的填充颜色
        myLocationStyle.myLocationType(MyLocationStyle.LOCATION_TYPE_LOCATE);
        myLocationStyle.interval(2000); // 设置连续定位模式下的定位间隔，只在连续定位模式下生效，单次定位模式下不会生效。单位为毫秒。
        try {
            // If the GeocodeSearch constructor throws AMapException, the field stays null.
            geocodeSearch = new GeocodeSearch(this);
            geocodeSearch.setOnGeocodeSearchListener(this);
        } catch (AMapException e) {

        }
        openVirtualLocationFunction(false);
    }

    /**
     * 开始进行poi搜索
     */
    protected void doSearchQuery(String keyWord) {
        // 关键字转义为JS字符串字面量
        wvTDT.loadUrl("javascript:search(" + JSONObject.quote(keyWord) + ")");
    }

    /**
     * Holds the TDTSearchInfo.PoisDTO items from the last page search. It is typed as Object, and
     * the popup callback casts each item back when read.
     */
    ArrayList<Object> dataList = new ArrayList<>();

    private void showPopup() {
        PopupUtils.popupTdt(this, view_line, dataList, new PopupTdtCall() {
            @Override
            public void select(int position) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // lonlat is read as "lng,lat". "116.40,39.90" gives longitude 116.40 and
                        // latitude 39.90, which are stored and passed to the page as they are. A
                        // value without a comma throws ArrayIndexOutOfBoundsException.
                        String[] split = ((TDTSearchInfo.PoisDTO) dataList.get(position)).getLonlat().split(",");
                        double lng = Double.parseDouble(split[0].trim());
                        double lat = Double.parseDouble(split[1].trim());
                        LONGITUDE = lng;
                        LATITUDE = lat;
                        wvTDT.loadUrl("javascript:userLngLatCall(" + lng + "," + lat + ")");
                    }
                });
            }
        });
    }


    /**
     * 监听地理编码搜索
     */
    @Override
    public void onRegeocodeSearched(RegeocodeResult result, int errorCode) {
        // 1000 is the success code that AMap search callbacks report. The label shown joins
        // province, city, district and the formatted address.
        if (errorCode == 1000) {
            LogUtil.d("当前位置信息:" + result.getRegeocodeAddress().getFormatAddress());
            address = result.getRegeocodeAddress().getFormatAddress();
            tv_address.setText(result.getRegeocodeAddress().getProvince() + result.getRegeocodeAddress().getCity() + result.getRegeocodeAddress().getDistrict() + result.getRegeocodeAddress().getFormatAddress());
        } else {
            ToastIos.getInstance().show("获取当前位置信息失败");
        }
    }

    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

    }

    /**
     * POI信息查询回调方法
     */
    @Override
    public void onPoiSearched(PoiResult result, int rCode) {
        // The dialog is hidden before any check, so a failed or stale search still clears it.
        // Results with a non-1000 code, or a query different from the stored query field, are
        // dropped.
        hideDialog();
        if (rCode == 1000) {
            if (result != null && result.getQuery() != null) {// 搜索poi的结果
                if (result.getQuery().equals(query)) {// 是否是同一条
                    poiResult = result;
                    List<PoiItem> poiItems = poiResult.getPois();// 取得第一页的poiitem数据，页数从数字0开始
                    // A new model list and a new adapter are built for each accepted result. The
                    // item click handler indexes this same list.
                    poiAddressModelList = new ArrayList<>();
                    for (PoiItem poiItem : poiItems) {
                        LatLonPoint latLonPoint = poiItem.getLatLonPoint();
                        double longitude = latLonPoint.getLongitude();
                        double latitude = latLonPoint.getLatitude();
                        String title = poiItem.getTitle();
                        String cityCode = poiItem.getCityCode();
                        String adCode = poiItem.getAdCode();
                        System.out.println("===adCode：" + adCode + "_" + cityCode);
                        String text = poiItem.getSnippet();
                        String province = poiItem.getProvinceName();
                        String city = poiItem.getCityName();
                        String district = poiItem.getAdName();
                        poiAddressModelList.add(new PoiAddressModel(latitude, longitude, title, text, province, city, district));
                    }
                    poiKeywordSearchAdapter = new PoiKeywordSearchAdapter(this, poiAddressModelList, R.layout.adapter_inputtips);
                    nsv_data.setVisibility(View.VISIBLE);
                    mInputListView.setVisibility(View.VISIBLE);
                    mInputListView.setAdapter(poiKeywordSearchAdapter);
                }
            }

        }

    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int rCode) {

    }


    /**
     * 更新当前是否可以使用虚拟定位
     */
    private void updateOpenVirtualLocation() {
        // Shows the switch icon that matches openVirtualLocation; called after each toggle and
        // once from initData.
        if (openVirtualLocation) {
            iv_open_virtual_location.setImageDrawable(getDrawable(R.mipmap.open_item));
        } else {
            iv_open_virtual_location.setImageDrawable(getDrawable(R.mipmap.off_item));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The observer is removed before the WebView is destroyed, so no later event can reach
        // getVLocationInfo and call loadUrl on a destroyed view.
        LiveEventBus.get(Constants.SP_APP_DATA_EVENT_LOCATION, VLocationInfo.class).removeObserver(locationObserver);
        try {
            wvTDT.destroy();
            isFist = true;
        } catch (Throwable e) {

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            // Forwards the activity lifecycle to the WebView; any Throwable from it is ignored.
            wvTDT.onResume();
        } catch (Throwable e) {

        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        try {
            wvTDT.onPause();
        } catch (Throwable e) {

        }
    }

    /**
     * webview中直接点击地图回调
     */
    public class JavascriptInterfaceObj {
        @JavascriptInterface
        public void userLngLatCall(double mLongitude, double mLatitude) {

        }

        @JavascriptInterface
        public void test() {
            Toast.makeText(TDTVirtualLocationActivity.this, "调用了java方法", Toast.LENGTH_SHORT).show();

        }
    }

    /**
     * 经纬度转换成地址
     */
    private void coordinatesToAddress(double lat, double lon) {
        // Creates a new GeocodeSearch on each call and asks for an asynchronous reverse geocode
        // within a 200 radius, using AMap coordinates. The answer arrives in onRegeocodeSearched.
        // A construction failure is ignored.
        try {
            LatLonPoint latLonPoint = new LatLonPoint(lat, lon);
            GeocodeSearch geocodeSearch = new GeocodeSearch(this);
            geocodeSearch.setOnGeocodeSearchListener(this);
            RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 200, GeocodeSearch.AMAP);
            geocodeSearch.getFromLocationAsyn(query); //设置异步逆地理编码请求
        } catch (AMapException e) {
        }

    }


    @Override
    public TitleBar getTitleBar() {
        return null;
    }
}
