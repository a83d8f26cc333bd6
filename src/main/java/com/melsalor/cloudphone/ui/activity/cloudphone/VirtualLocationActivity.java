/*
 * Lets the user choose a location on an embedded map by tapping it, by keyword POI search, or from
 * location events on the event bus, and shows it as a single marker with an address line. The send
 * button posts the chosen point as a VLocationInfo event and writes it to the cloud pod as two
 * settings through an HTTP POST. The static LATITUDE and LONGITUDE hold the current choice: each
 * of the three selection paths writes them before the send button reads them. An observer
 * registered from getLayoutId is removed in onDestroy, and the activity's lifecycle calls are
 * forwarded to the MapView. Reverse geocoding and POI search run asynchronously and report back
 * through onRegeocodeSearched and onPoiSearched.
 */
package com.melsalor.cloudphone.ui.activity.cloudphone;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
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
import com.melsalor.cloudphone.R;
import com.melsalor.cloudphone.api.InsHttpApi;
import com.melsalor.cloudphone.app.AppActivity;
import com.melsalor.cloudphone.bean.PoiAddressModel;
import com.melsalor.cloudphone.bean.VLocationInfo;
import com.melsalor.cloudphone.constant.Constants;
import com.melsalor.cloudphone.http.NewOkHttp;
import com.melsalor.cloudphone.http.RequestType;
import com.melsalor.cloudphone.http.ResDataListener;
import com.melsalor.cloudphone.manager.VirtualLocationManager;
import com.melsalor.cloudphone.ui.wgt.ToolBar;
import com.melsalor.cloudphone.utils.DateTool;
import com.melsalor.cloudphone.utils.DeviceUtils;
import com.melsalor.cloudphone.utils.ExceptionTool;
import com.melsalor.cloudphone.utils.GCJ02ToWGS84;
import com.melsalor.cloudphone.utils.LogUtils;
import com.melsalor.cloudphone.utils.ToastIos;
import com.melsalor.cloudphone.utils.ValueUtils;
import com.melsalor.cloudphone.vp53.utils.LogUtil;
import com.google.gson.Gson;
import com.hjq.bar.TitleBar;
import com.jaeger.library.StatusBarUtil;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Acts as its own listener for map taps, geocode results and POI results, so the map SDK calls the
 * callback methods below directly on this activity.
 */
public class VirtualLocationActivity extends AppActivity implements AMap.OnMapClickListener,
        GeocodeSearch.OnGeocodeSearchListener, PoiSearch.OnPoiSearchListener {

    private ToolBar toolBar;
    private ImageView iv_open_virtual_location;
    private ImageView iv_l_my_l_icon;
    /**
     * Toggle state behind the on/off icon; it starts false, and while it is false each incoming
     * location event is followed by stopLocation.
     */
    private boolean openVirtualLocation = false;
    private MapView mMapView;
    private AMap mAMap;
    private EditText mSearchView;
    private GeocodeSearch geocodeSearch;
    private ImageButton btn_search;

    private RecyclerView mInputListView;
    private NestedScrollView nsv_data;
    private PoiResult poiResult; // poi返回的结果
    private int currentPage = 1;// 当前页面
    /**
     * Kept so onPoiSearched can drop results from an older search: only a result whose query
     * equals this object is displayed.
     */
    private PoiSearch.Query query;// Poi查询条件类
    private PoiSearch poiSearch;
    private String keyWord;
    /**
     * Rebuilt on every accepted POI result and read by the row click handler to find the tapped
     * entry.
     */
    private List<PoiAddressModel> poiAddressModelList;
    private CommonAdapter<PoiAddressModel> poiKeywordSearchAdapter;
    private TextView tv_address;
    private TextView tv_login_bt;
    /**
     * The one marker this code tracks; every path that places a new marker removes this one and
     * clears the map first.
     */
    private Marker marker;
    /**
     * Held in a field so onDestroy can remove this same instance, because observeForever is not
     * tied to a lifecycle and must be removed by hand.
     */
    private Observer<VLocationInfo> locationObserver;

    /**
     * Alpha is 0, so the accuracy circle's border and fill are both fully transparent.
     */
    private static final int STROKE_COLOR = Color.argb(0, 3, 145, 255);
    /**
     * Static, so the chosen point outlives this activity; until a location is chosen in the
     * process, both stay 0 and the send button would send 0,0.
     */
    public static double LATITUDE = 0;                      //纬度
    public static double LONGITUDE = 0;

    /**
     * Besides returning the layout, this sets a white status bar and registers the location
     * observer.
     */
    @Override
    protected int getLayoutId() {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.white), 0);
        initLiveEventBus();
        return R.layout.activity_virtual_location;
    }

    @Override
    public TitleBar getTitleBar() {
        return null;
    }

    /**
     * Binds the views; the MapView must get onCreate with the saved state before initMap calls
     * getMap.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        toolBar = findViewById(R.id.tool);
        iv_open_virtual_location = findViewById(R.id.iv_open_virtual_location);
        iv_l_my_l_icon = findViewById(R.id.iv_l_my_l_icon);
        btn_search = findViewById(R.id.btn_search);
        mSearchView = findViewById(R.id.keyWord);
        mInputListView = findViewById(R.id.inputtip_list);
        nsv_data = findViewById(R.id.nsv_data);

        tv_address = findViewById(R.id.tv_address);
        tv_login_bt = findViewById(R.id.tv_login_bt);
        mMapView = findViewById(R.id.map);
        mMapView.onCreate(savedInstanceState);
    }

    //实时更新虚拟机位置
    public void initLiveEventBus() {
        // Any throwable from handling an event is only logged, so one bad event does not escape
        // into the event bus dispatch.
        locationObserver = vLocationInfo -> {
            try {
                getVLocationInfo(vLocationInfo);
            } catch (Throwable throwable) {
                LogUtils.e("Vcut_Throwable_Error: " + ExceptionTool.getExceptionDetail(throwable));
            }
        };
        LiveEventBus.get(Constants.SP_APP_DATA_EVENT_LOCATION, VLocationInfo.class).observeForever(locationObserver);
    }

    /**
     * Shows a location that arrives on the bus: stores it as the current choice, centers the map
     * on it with a marker, and starts a reverse geocode for the address line.
     */
    private void getVLocationInfo(VLocationInfo vLocationInfo) {
        LogUtils.e("getVLocationInfo: " + vLocationInfo.toString());
        LATITUDE = vLocationInfo.getLatitude();
        LONGITUDE = vLocationInfo.getLongitude();
        loMeIsMap(vLocationInfo.getLatitude(), vLocationInfo.getLongitude());
        coordinatesToAddress(vLocationInfo.getLatitude(), vLocationInfo.getLongitude());
        // When the toggle is off, the location is still displayed, but stopLocation is called
        // right after.
        if (!openVirtualLocation) {
            stopLocation();
        }
    }

    @Override
    protected void iniEvent() {
        toolBar.setLeftIvClick(v -> finish());
        // Turning on stops first, so any running simulation is ended before it is started again;
        // turning off only stops.
        iv_open_virtual_location.setOnClickListener(v -> {
            if (openVirtualLocation) {
                openVirtualLocation = false;
                stopLocation();
            } else {
                stopLocation();
                openVirtualLocation = true;
                openVirtualLocationFunction(false);
            }
            // The icon is refreshed after either branch, so it always matches openVirtualLocation.
            updateOpenVirtualLocation();
        });
        // Restarts the simulation without touching the toggle state or its icon.
        iv_l_my_l_icon.setOnClickListener(v -> {
            openVirtualLocationFunction(false);
        });
        btn_search.setOnClickListener(v -> {
            keyWord = mSearchView.getText().toString();
            if (ValueUtils.isStrEmpty(keyWord)) {
                ToastIos.getInstance().show("请输入搜索关键字");
            } else {
                doSearchQuery(keyWord);
            }
        });
        // Only the keyboard's search action is handled; returning true consumes it, and false lets
        // other actions take their default path.
        mSearchView.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                try {
                    DeviceUtils.hideSoftKeyboard(VirtualLocationActivity.this, mSearchView);
                } catch (Throwable ignored) {

                }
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
        // Sends the current choice: the activity finishes, the point is posted on the same event
        // key this activity observes, and the pod settings are updated.
        tv_login_bt.setOnClickListener(v -> {
            finish();
            // The VLocationInfo constructor takes longitude before latitude; the timestamp is the
            // current time formatted as UTC.
            LiveEventBus.get(Constants.SP_APP_DATA_EVENT_LOCATION).post(new VLocationInfo(
                    LONGITUDE, LATITUDE, 0d, "0", 0f, 0f, 0f, 0f, DateTool.formatUTC(new Date().getTime(), "yyyy-MM-dd HH:mm:ss"), "1"));
            updateListPodProperty(LONGITUDE, LATITUDE);
            ToastIos.getInstance().show("位置已经发送");
        });
    }

    /**
     * Builds a JSON array of two settings for PhoneActivity.podId, gps_inject_info with the
     * converted coordinates and gps_settings_support set to "on", and POSTs it; the list order
     * keeps gps_inject_info first.
     */
    private void updateListPodProperty(double longitude, double latitude) {
        final long requestTime = new Date().getTime();
        Map<String, Object> stringMap = new HashMap<>();
        stringMap.put("podId", PhoneActivity.podId);
        stringMap.put("settingsName", "gps_inject_info");
        stringMap.put("settingsType", "global");
        // The coordinates go through GCJ02ToWGS84.convertGCJ2WGS, and ",0,0,0,0" is appended to
        // its string result.
        stringMap.put("settingsValue", GCJ02ToWGS84.convertGCJ2WGS(longitude, latitude) + ",0,0,0,0");
        stringMap.put("settingsValueType", "string");

        Map<String, Object> supportStringMap = new HashMap<>();
        supportStringMap.put("podId", PhoneActivity.podId);
        supportStringMap.put("settingsName", "gps_settings_support");
        supportStringMap.put("settingsType", "global");
        supportStringMap.put("settingsValue", "on");
        supportStringMap.put("settingsValueType", "string");

        List<Map<String, Object>> stringList = new ArrayList<>();
        stringList.add(stringMap);
        stringList.add(supportStringMap);

        String toJson = new Gson().toJson(stringList);
        LogUtils.e("修改云机属性 updateListPodProperty " + toJson);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), toJson);
        try {
            // A progress dialog is shown in onStart and hidden in onSuccess, onFailure and onError
            // alike; the response body is only logged.
            NewOkHttp.getOkHttp(this).request(RequestType.POST, InsHttpApi.updateListPodProperty(), new ResDataListener() {
                @Override
                public void onStart(long qrsCode) {
                    LogUtils.e("updateListPodProperty =======qrsCode  " + qrsCode + " onStart ");
                    showDialog();
                }

                @Override
                public void onSuccess(String data, int qrsCode, long requestTime) {
                    LogUtils.e("updateListPodProperty =======qrsCode  " + requestTime + " response " + data);
                    hideDialog();
                }

                @Override
                public void onFailure(Message msg, int qrsCode, long requestTime) {
                    LogUtils.e("updateListPodProperty =======qrsCode  " + requestTime + " onFailure " + msg.obj.toString());
                    hideDialog();
                }

                @Override
                public void onError(String error, int qrsCode, long requestTime) {
                    LogUtils.e("updateListPodProperty =======qrsCode  " + requestTime + " onError " + error);
                    hideDialog();
                }
            }, requestBody, false, requestTime);

        } catch (Throwable throwable) {
            LogUtils.e("bt_Throwable_Error: " + ExceptionTool.getExceptionDetail(throwable));
        }
    }

    private void stopLocation() {
        //模拟位置停止
        VirtualLocationManager.getInstance().stopLocation();
    }

    /**
     * Logs the current virtual location and then starts the simulation; status is passed straight
     * through, and every call in this activity passes false.
     */
    private void openVirtualLocationFunction(boolean status) {
        //我的当前位置
        LogUtils.e("我的当前位置： " + VirtualLocationManager.getInstance().getVirtualLocation(getApplicationContext()));
        //模拟位置开始
        VirtualLocationManager.getInstance().startLocation(status);

    }

    /**
     * Sets up the status bar and the toggle icon, then builds the map last, because initMap needs
     * the MapView that initView created.
     */
    @Override
    protected void initData() {
        try {
            DeviceUtils.hideSoftKeyboard(VirtualLocationActivity.this, toolBar);
        } catch (Throwable ignored) {
        }
        StatusBarUtil.setTranslucentForImageView(VirtualLocationActivity.this, 0, toolBar);
        StatusBarUtil.setLightMode(VirtualLocationActivity.this);
        StatusBarUtil.setColor(VirtualLocationActivity.this, getResources().getColor(R.color.white), 0);

        // The toggle is false at this point, so this shows the off icon.
        updateOpenVirtualLocation();

        initMap();
    }

    private void initMap() {
        mAMap = mMapView.getMap();
        // The starting zoom of 17 is kept by map taps, which reuse the current zoom, while
        // loMeIsMap always jumps to 18.
        mAMap.moveCamera(CameraUpdateFactory.zoomTo(17));
        //实时路况
        mAMap.setTrafficEnabled(true);
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        // 自定义定位蓝点图标
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.mipmap.diw));
        // 自定义精度范围的圆形边框颜色
        myLocationStyle.strokeColor(STROKE_COLOR);
        //设置圆形的边框粗细
        myLocationStyle.strokeWidth(5);
        // 设置圆形的填充颜色
        myLocationStyle.radiusFillColor(STROKE_COLOR);
        // 定位一次，且将视角移动到地图中心点
        myLocationStyle.myLocationType(MyLocationStyle.LOCATION_TYPE_LOCATE);
        // 定位间隔2秒
        myLocationStyle.interval(2000);
        mAMap.setMyLocationStyle(myLocationStyle);

        //控制是否显示指南针，默认不显示
        mAMap.getUiSettings().setCompassEnabled(true);
        //是否显示默认的定位按钮
        mAMap.getUiSettings().setMyLocationButtonEnabled(false);
        // 可触发定位并显示当前位置
        mAMap.setMyLocationEnabled(true);

        try {
            geocodeSearch = new GeocodeSearch(this);
            geocodeSearch.setOnGeocodeSearchListener(this);
        } catch (AMapException e) {
        }

        // Taps on the map go to onMapClick, which makes the tapped point the current choice.
        mAMap.setOnMapClickListener(this);
        //获取到定位位置
        openVirtualLocationFunction(false);
    }

    /**
     * 开始进行poi搜索
     */
    protected void doSearchQuery(String keyWord) {
        currentPage = 1;
        query = new PoiSearch.Query(keyWord, "", "");// 不限制城市
        query.setCityLimit(false);
        query.setPageSize(10);// 设置每页最多返回多少条poiitem
        query.setPageNum(currentPage);// 设置查第一页
        try {
            poiSearch = new PoiSearch(this, query);
            poiSearch.setOnPoiSearchListener(this);
            poiSearch.searchPOIAsyn();
            // The dialog is shown only after the request has been started, and onPoiSearched hides
            // it before it checks the result code.
            showDialog();
        } catch (AMapException e) {
            // If the PoiSearch cannot be created, no request is sent and no dialog is shown.
            ToastIos.getInstance().show("搜索失败");
        }
    }

    /**
     * Picks the on or off icon from openVirtualLocation; call it after every change to that flag.
     */
    private void updateOpenVirtualLocation() {
        if (openVirtualLocation) {
            iv_open_virtual_location.setImageDrawable(getDrawable(R.mipmap.icon_on));
        } else {
            iv_open_virtual_location.setImageDrawable(getDrawable(R.mipmap.icon_off));
        }
    }

    /**
     * Removes the forever observer, which would otherwise keep calling into this activity after it
     * is destroyed, then destroys the map view.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (locationObserver != null) {
            LiveEventBus.get(Constants.SP_APP_DATA_EVENT_LOCATION, VLocationInfo.class).removeObserver(locationObserver);
        }
        try {
            mMapView.onDestroy();
        } catch (Throwable ignored) {

        }
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onResume() {
        super.onResume();
        try {
            mMapView.onResume();
        } catch (Throwable ignored) {

        }
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onPause() {
        super.onPause();
        try {
            mMapView.onPause();
        } catch (Throwable ignored) {

        }
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        try {
            mMapView.onSaveInstanceState(outState);
        } catch (Throwable ignored) {

        }
    }

    /**
     * Makes the tapped point the current choice: it animates the camera there at the current zoom
     * with tilt 0 and bearing 30, replaces the marker and starts a reverse geocode.
     */
    @Override
    public void onMapClick(LatLng latLng) {
        if (marker != null) {
            marker.remove();
        }
        CameraPosition mCameraPosition = new CameraPosition(new LatLng(latLng.latitude, latLng.longitude), mAMap.getCameraPosition().zoom, 0, 30);
        changeCamera(CameraUpdateFactory.newCameraPosition(mCameraPosition), null);
        // clear removes every overlay from the map, so after this only the newly added marker is
        // shown.
        mAMap.clear();
        marker = mAMap.addMarker(new MarkerOptions().position(new LatLng(latLng.latitude, latLng.longitude))
                .icon(BitmapDescriptorFactory.fromResource(R.mipmap.diw)));
        LATITUDE = latLng.latitude;
        LONGITUDE = latLng.longitude;
        // The address line is updated later in onRegeocodeSearched, not here.
        coordinatesToAddress(latLng.latitude, latLng.longitude);
    }

    /**
     * Requests the address of the point asynchronously with a new GeocodeSearch on each call, so
     * each request has its own search object with this activity as listener.
     */
    private void coordinatesToAddress(final double latitude, final double longitude) {
        try {
            LatLonPoint point = new LatLonPoint(latitude, longitude);
            GeocodeSearch geocoderSearch = new GeocodeSearch(this);
            geocoderSearch.setOnGeocodeSearchListener(this);
            // 第一个参数表示一个Latlng，第二参数表示范围多少米，第三个参数表示是火系坐标系还是GPS原生坐标系
            RegeocodeQuery query = new RegeocodeQuery(point, 200, GeocodeSearch.AMAP);
            // The result arrives in onRegeocodeSearched; if building the search fails, the address
            // line is cleared and a toast is shown instead.
            geocoderSearch.getFromLocationAsyn(query);
        } catch (AMapException e) {
            tv_address.setText("");
            ToastIos.getInstance().show("获取当前位置信息失败");
        }
    }

    /**
     * 对镜头进行移动
     */
    private void changeCamera(CameraUpdate update, AMap.CancelableCallback callback) {

        // Animates over 1000 ms; the callback may be null, as both callers here pass null.
        mAMap.animateCamera(update, 1000, callback);

    }

    /**
     * Left empty because this activity only runs reverse geocoding and never forward geocoding.
     */
    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int rCode) {
        // On success the address line joins province, city, district and formatted address with no
        // separators, e.g. "A", "B", "C", "D" gives "ABCD"; any other code only shows a toast and
        // leaves the previous text.
        if (rCode == AMapException.CODE_AMAP_SUCCESS) {
            LogUtil.e("当前位置信息:" + regeocodeResult.getRegeocodeAddress().getFormatAddress());
            tv_address.setText(regeocodeResult.getRegeocodeAddress().getProvince() + regeocodeResult.getRegeocodeAddress().getCity() + regeocodeResult.getRegeocodeAddress().getDistrict() + regeocodeResult.getRegeocodeAddress().getFormatAddress());
        } else {
            ToastIos.getInstance().show("获取当前位置信息失败");
        }
    }

    /**
     * Adds a draggable marker and opens its info window; unlike the other marker paths, it neither
     * removes the previous marker nor clears the map.
     */
    public void drawMarkers(double latitude, double longitude) {
        MarkerOptions markerOption = new MarkerOptions().position(new LatLng(latitude, longitude))
                .icon(BitmapDescriptorFactory.fromResource(R.mipmap.diw))
                .draggable(true);
         marker = mAMap.addMarker(markerOption);

        marker.showInfoWindow();
    }

    /**
     * Centers the map on a point at a fixed zoom of 18 and leaves it as the only marker; it does
     * not geocode, so callers set the address text themselves.
     */
    public void loMeIsMap(double latitude, double longitude) {
        if (marker != null) {
            marker.remove();
        }
        CameraPosition mCameraPosition = new CameraPosition(new LatLng(latitude, longitude), 18, 0, 30);
        changeCamera(CameraUpdateFactory.newCameraPosition(mCameraPosition), null);
        mAMap.clear();
         marker = mAMap.addMarker(new MarkerOptions().position(new LatLng(latitude, longitude))
                .icon(BitmapDescriptorFactory.fromResource(R.mipmap.diw)));
    }

    /**
     * Turns a successful search into a fresh result list with a new adapter and shows it; failed
     * codes and stale queries only hide the dialog.
     */
    @Override
    public void onPoiSearched(PoiResult result, int rCode) {
        hideDialog();
        if (rCode == AMapException.CODE_AMAP_SUCCESS) {
            if (result != null && result.getQuery() != null) {
                // Compares against the field so that a result for an earlier search, which may
                // arrive late, is ignored.
                if (result.getQuery().equals(query)) {
                    poiResult = result;
                    poiAddressModelList = new ArrayList<>();
                    List<PoiItem> poiItems = poiResult.getPois();// 取得第一页的poiitem数据
                    poiResult.getSearchSuggestionCitys();
                    for (PoiItem poi : poiItems) {
                        LatLonPoint latLonPoint = poi.getLatLonPoint();
                        double longitude = latLonPoint.getLongitude();
                        double latitude = latLonPoint.getLatitude();
                        String title = poi.getTitle();
                        String cityCode = poi.getCityCode();
                        String adCode = poi.getAdCode();
                        System.out.println("===adCode：" + adCode + "_" + cityCode);
                        String text = poi.getSnippet();
                        String provinceName = poi.getProvinceName();
                        String cityName = poi.getCityName();
                        String adName = poi.getAdName();
                        poiAddressModelList.add(new PoiAddressModel(latitude, longitude, title, text, provinceName, cityName, adName));
                    }
                    // Each row shows province, city and district on one line and the detail
                    // address plus text on the other.
                    poiKeywordSearchAdapter = new CommonAdapter<PoiAddressModel>(this,
                            R.layout.adapter_inputtips, poiAddressModelList) {
                        @Override
                        protected void convert(ViewHolder holder, PoiAddressModel model, final int position) {
                            holder.setText(R.id.name, model.getProvince() + model.getCity() + model.getDistrict());
                            holder.setText(R.id.address, model.getDetailAddress() + model.getText());
                            // A tap makes this entry the current choice, moves the marker there,
                            // hides the list and builds the address text from the entry itself
                            // without reverse geocoding.
                            holder.getConvertView().setOnClickListener(v -> {
                                // position is the value captured when the row was bound, and it
                                // indexes the list the adapter was built with.
                                PoiAddressModel poiAddressModel = poiAddressModelList.get(position);
                                LATITUDE = poiAddressModel.getLatitude();
                                LONGITUDE = poiAddressModel.getLongitude();

                                loMeIsMap(poiAddressModel.getLatitude(), poiAddressModel.getLongitude());
                                notifyDataSetChanged();
                                nsv_data.setVisibility(View.GONE);
                                mInputListView.setVisibility(View.GONE);
                                tv_address.setText(poiAddressModel.getProvince() + poiAddressModel.getCity() + poiAddressModel.getDistrict() + poiAddressModel.getDetailAddress() + poiAddressModel.getText());
                            });
                        }
                    };
                    nsv_data.setVisibility(View.VISIBLE);
                    mInputListView.setVisibility(View.VISIBLE);
                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(VirtualLocationActivity.this);
                    linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
                    // 每次搜索只添加一次分割线
                    if (mInputListView.getItemDecorationCount() == 0) {
                        mInputListView.addItemDecoration(new DividerItemDecoration(VirtualLocationActivity.this, DividerItemDecoration.VERTICAL));
                    }
                    mInputListView.setLayoutManager(linearLayoutManager);
                    // Setting a new adapter replaces the previous search's rows.
                    mInputListView.setAdapter(poiKeywordSearchAdapter);
                }
            }
        }
    }

    /**
     * Left empty because only keyword search is used, never a lookup by POI id.
     */
    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {

    }
}
