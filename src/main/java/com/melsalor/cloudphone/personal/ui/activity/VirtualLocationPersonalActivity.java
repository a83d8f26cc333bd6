/*
 * Lets the user pick a location on an AMap map and broadcast it as a VLocationInfoPersonal event.
 * A location fix arrives through a LiveEventBus observer, which is registered in getLayoutId and
 * removed in onDestroy. A fix, a tapped map point or a chosen keyword search result each write the
 * static LATITUDE and LONGITUDE, move the single marker and fill the address text. Keyword
 * searches are stored in a greenDAO history table, shown as up to five chips, and run as
 * asynchronous POI queries whose callback fills the result list. The send button posts the current
 * static coordinates on the same event key and closes the screen.
 */
package com.melsalor.cloudphone.personal.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.Observer;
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
import com.melsalor.cloudphone.app.AppActivity;
import com.melsalor.cloudphone.app.CloudPhoneApplication;
import com.melsalor.cloudphone.bean.PoiAddressModel;
import com.melsalor.cloudphone.bean.SearchHistoricalRecord;
import com.melsalor.cloudphone.bean.SearchHistoricalRecordDao;
import com.melsalor.cloudphone.constant.Constants;
import com.melsalor.cloudphone.personal.bean.VLocationInfoPersonal;
import com.melsalor.cloudphone.personal.manager.VirtualLocationPersonalManager;
import com.melsalor.cloudphone.personal.ui.adapter.HistoricalRecordAdapter;
import com.melsalor.cloudphone.ui.adapter.PoiKeywordSearchAdapter;
import com.melsalor.cloudphone.personal.ui.wgt.ListViewInScrollView;
import com.melsalor.cloudphone.ui.wgt.ToolBar;
import com.melsalor.cloudphone.utils.DateTool;
import com.melsalor.cloudphone.utils.DeviceUtils;
import com.melsalor.cloudphone.utils.ExceptionTool;
import com.melsalor.cloudphone.utils.LogTool;
import com.melsalor.cloudphone.utils.ToastIos;
import com.melsalor.cloudphone.utils.ValueUtils;
import com.melsalor.cloudphone.vp53.utils.LogUtil;
import com.google.android.flexbox.AlignItems;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.hjq.bar.TitleBar;
import com.jaeger.library.StatusBarUtil;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 虚拟位置 - 个人版
 */
public class VirtualLocationPersonalActivity extends AppActivity implements AMap.OnMapClickListener, GeocodeSearch.OnGeocodeSearchListener, PoiSearch.OnPoiSearchListener {

    private ToolBar toolBar;
    /**
     * The toggle image and the button that asks for a fresh location fix; both are wired in
     * iniEvent.
     */
    private ImageView iv_open_virtual_location, iv_l_my_l_icon;
    /**
     * Flipped only by the toggle click handler; updateOpenVirtualLocation turns it into the on or
     * off icon.
     */
    private boolean openVirtualLocation = false;
    private MapView mMapView;
    private AMap mAMap;
    /**
     * Alpha is 0, so the accuracy circle border and fill drawn with this colour are fully
     * transparent.
     */
    private static final int STROKE_COLOR = Color.argb(0, 3, 145, 255);
    private EditText mSearchView;
    /**
     * Shows POI search results; its item positions index poiAddressModelList.
     */
    private ListViewInScrollView mInputListView;
    private ImageButton btn_search;
    /**
     * Container for the result list, made visible once a search succeeds.
     */
    private NestedScrollView nsv_data;
    private PoiKeywordSearchAdapter poiKeywordSearchAdapter;
    private PoiResult poiResult; // poi返回的结果
    private PoiSearch poiSearch;
    /**
     * Holds the last query issued; onPoiSearched drops any result whose query does not equal it,
     * so a slower earlier search cannot overwrite newer results.
     */
    private PoiSearch.Query query;// Poi查询条件类
    /**
     * Rebuilt on every successful search and read by position in the result click handler.
     */
    private List<PoiAddressModel> poiAddressModelList;
    private String keyWord;
    /**
     * Reset to 1 for each new keyword and passed to the query as its page number.
     */
    private int currentPage = 1;
    private TextView tv_address, tv_login_bt;


    /**
     * description: 纬度
     */
    public static double LATITUDE;

    /**
     * description: 经度
     */
    public static double LONGITUDE;

    /**
     * description: 标记点
     */
    private Marker marker;

    /**
     * description: 逆地理编码
     */
    private GeocodeSearch geocodeSearch;
    /**
     * The five newest history rows; chip clicks index into this list, so it is replaced together
     * with the adapter in setAdapter.
     */
    private List<SearchHistoricalRecord> searchHistoricalRecordList;
    private HistoricalRecordAdapter historicalRecordAdapter;
    private RecyclerView historicalRecordRecyclerView;
    /**
     * Kept so onDestroy can remove the same instance; observeForever is not bound to a lifecycle,
     * so the observer stays active until it is removed.
     */
    private Observer<VLocationInfoPersonal> locationObserver;

    @Override
    protected int getLayoutId() {
        // Registers the location observer as a side effect of supplying the layout id.
        initLiveEventBus();
        return R.layout.activity_virtual_location_personal;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        toolBar = findViewById(R.id.tool);
        iv_open_virtual_location = (ImageView) findViewById(R.id.iv_open_virtual_location);
        iv_l_my_l_icon = (ImageView) findViewById(R.id.iv_l_my_l_icon);

        btn_search = findViewById(R.id.btn_search);
        mSearchView = (EditText) findViewById(R.id.keyWord);
        mInputListView = (ListViewInScrollView) findViewById(R.id.inputtip_list);
        nsv_data = findViewById(R.id.nsv_data);
        tv_address = (TextView) findViewById(R.id.tv_address);
        tv_login_bt = (TextView) findViewById(R.id.tv_login_bt);
        historicalRecordRecyclerView = findViewById(R.id.historical_record_recyclerView);
        mMapView = (MapView) findViewById(R.id.map);
        // Passing savedInstanceState lets the map restore what onSaveInstanceState stored in the
        // bundle.
        mMapView.onCreate(savedInstanceState);// 此方法必须调用
    }

    /**
     * description: 数据监听回调
     */
    public void initLiveEventBus() {
        // Catches any Throwable so that a failure while handling an event is logged instead of
        // propagating out of the bus dispatch.
        locationObserver = vLocationInfoPersonal -> {
            try {
                getVLocationInfoPersonal(vLocationInfoPersonal);
            } catch (Throwable e) {
                LogTool.e("Vcut_Throwable_Error: " + ExceptionTool.getExceptionDetail(e));
            }
        };
        // Listens on Constants.SP_APP_DATA_EVENT_LOCATION_PERSONAL, the same key the send button
        // posts to.
        LiveEventBus.get(Constants.SP_APP_DATA_EVENT_LOCATION_PERSONAL, VLocationInfoPersonal.class).observeForever(locationObserver);
    }

    /**
     * description: 获取到位置信息
     */
    private void getVLocationInfoPersonal(VLocationInfoPersonal vLocationInfoPersonal) {
        LogTool.d("getVLocationInfoPersonal: " + vLocationInfoPersonal.toString());
        // Stores the fix in the shared static fields that the send button later posts.
        LATITUDE = vLocationInfoPersonal.getLatitude();
        LONGITUDE = vLocationInfoPersonal.getLongitude();
        loMeIsMap(vLocationInfoPersonal.getLatitude(), vLocationInfoPersonal.getLongitude());
        coordinatesToAddress(vLocationInfoPersonal.getLatitude(), vLocationInfoPersonal.getLongitude());
        // Stops the manager's location updates once a fix has been shown and sent for reverse
        // geocoding.
        stopLocation();
    }

    @Override
    protected void iniEvent() {
        toolBar.setLeftIvClick(v -> finish());

        // Turning the toggle on starts a location request and turning it off stops it; in both
        // cases the icon is refreshed afterwards from the flag.
        iv_open_virtual_location.setOnClickListener(v -> {
            if (openVirtualLocation) {
                openVirtualLocation = false;
                stopLocation();
            } else {
                openVirtualLocation = true;
                openVirtualLocationFunction(false);
            }
            updateOpenVirtualLocation();
        });

        // Requests a location again without changing the toggle state; the resulting fix arrives
        // through the observer.
        iv_l_my_l_icon.setOnClickListener(v -> openVirtualLocationFunction(false));

        // Keeps the raw text in keyWord; a value that ValueUtils.isStrEmpty reports as empty shows
        // a toast instead of searching.
        btn_search.setOnClickListener(v -> {
            keyWord = mSearchView.getText().toString();
            if (ValueUtils.isStrEmpty(keyWord)) {
                ToastIos.getInstance().show("请输入搜索关键字");
            } else {
                doSearchQuery(keyWord);
            }
        });

        // Handles the keyboard Search action the same way as the search button; returning false
        // for other actions leaves them to the system.
        mSearchView.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                try {
                    // 隐藏键盘
                    DeviceUtils.hideSoftKeyboard(this, mSearchView);
                } catch (Throwable throwable) {

                }
                keyWord = mSearchView.getText().toString();
                if (ValueUtils.isStrEmpty(keyWord)) {
                    ToastIos.getInstance().show("请输入搜索关键字");
                } else {
                    doSearchQuery(keyWord);
                }
                return true;// 返回true，表示已处理
            }
            return false;
        });

        // 点击搜索得到的地址
        mInputListView.setOnItemClickListener((adapterView, view, i, l) -> {
            // Position i indexes poiAddressModelList, the same list handed to the adapter in
            // onPoiSearched.
            PoiAddressModel poiAddressModel = poiAddressModelList.get(i);

            // Unlike a map tap, picking a result does no reverse geocoding; the address text is
            // built from the model's own province, city, district, detail and text fields.
            LATITUDE = poiAddressModel.getLatitude();
            LONGITUDE = poiAddressModel.getLongitude();
            // 显示位置信息
            loMeIsMap(poiAddressModel.getLatitude(), poiAddressModel.getLongitude());
            poiKeywordSearchAdapter.notifyDataSetChanged();
            // Hides the list after a choice; the next successful search makes it visible again.
            mInputListView.setVisibility(View.GONE);
            tv_address.setText(poiAddressModel.getProvince() + poiAddressModel.getCity() + poiAddressModel.getDistrict() + poiAddressModel.getDetailAddress() + poiAddressModel.getText());
        });

        // 虚拟位置发送位置信息
        tv_login_bt.setOnClickListener(v -> {
            // Posts longitude first, then latitude, with the other numeric fields set to 0 and a
            // timestamp from DateTool.formatUTC. The values are whatever the static fields last
            // held, and because they are static they can come from an earlier instance of this
            // screen.
            LiveEventBus.get(Constants.SP_APP_DATA_EVENT_LOCATION_PERSONAL).post(new VLocationInfoPersonal(
                    LONGITUDE, LATITUDE, 0, "0", 0, 0, 0, 0,
                    DateTool.formatUTC(new Date().getTime(), "yyyy-MM-dd HH:mm:ss")));
            ToastIos.getInstance().show("位置已经发送");
            // Closes the screen right after posting.
            finish();
        });

    }

    /**
     * description: 结束虚拟定位
     */
    private void stopLocation() {
        // Delegates to the shared manager singleton.
        VirtualLocationPersonalManager.getInstance().stopLocation();
    }

    /**
     * description: 是否开启虚拟定位功能 - 显示定位信息并获取到经纬度
     *
     * @param openVirtualLocation 是否开启虚拟定位 - 否则只是显示定位信息
     */
    private void openVirtualLocationFunction(boolean openVirtualLocation) {
        // Logs the manager's virtual location for the application context before starting.
        LogTool.d("我的当前位置： " + VirtualLocationPersonalManager.getInstance().getVirtualLocation(getApplicationContext()));
        // Forwards the flag to the manager unchanged; every call made in this class passes false.
        VirtualLocationPersonalManager.getInstance().startLocation(openVirtualLocation);
    }

    @Override
    protected void initData() {
        // A failure to hide the keyboard is ignored so that setup continues.
        try {
            // 隐藏键盘
            DeviceUtils.hideSoftKeyboard(this, toolBar);
        } catch (Throwable throwable) {

        }

        // Makes the status bar translucent over toolBar, then switches it to dark text on a white
        // background.
        StatusBarUtil.setTranslucentForImageView(this, 0, toolBar);

        StatusBarUtil.setLightMode(this);//设置状态栏字体颜色为深色
        StatusBarUtil.setColor(this, getResources().getColor(R.color.white), 0);

        // Relies on the views looked up in initView; initMap also issues the first location
        // request.
        updateOpenVirtualLocation();
        initMap();
        setHistoricalRecordRecyclerView();
    }

    /**
     * description: 显示历史记录（最多显示五条）
     */
    private void setHistoricalRecordRecyclerView() {
        // 禁止嵌套滑动
        historicalRecordRecyclerView.setNestedScrollingEnabled(false);
        // 设置横向流式布局
        FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(this);
        // Rows wrap and start from the left with stretched items, so history chips flow left to
        // right and continue on new lines.
        flexboxLayoutManager.setFlexWrap(FlexWrap.WRAP);
        flexboxLayoutManager.setFlexDirection(FlexDirection.ROW);
        flexboxLayoutManager.setAlignItems(AlignItems.STRETCH);
        flexboxLayoutManager.setJustifyContent(JustifyContent.FLEX_START);
        historicalRecordRecyclerView.setLayoutManager(flexboxLayoutManager);
        setAdapter();
    }

    /**
     * description: 设置适配器
     */
    private void setAdapter() {
        // 最多展示五个
        searchHistoricalRecordList = CloudPhoneApplication.getDaoSession().getSearchHistoricalRecordDao().queryBuilder().orderRaw("rowid DESC").limit(5).list();
        // limit(5) takes the five most recently saved rows, newest first.
        historicalRecordAdapter = new HistoricalRecordAdapter(searchHistoricalRecordList, this);
        // A new adapter is created on each refresh rather than updating the old one.
        historicalRecordRecyclerView.setAdapter(historicalRecordAdapter);

        // Clicking a chip puts its text in the search box and runs the search, which also moves
        // that keyword to the newest history position.
        historicalRecordAdapter.setOnClickListener(position -> {
            mSearchView.setText(searchHistoricalRecordList.get(position).getSearchContent());
            // 触发搜索
            doSearchQuery(mSearchView.getText().toString().trim());
        });
    }

    /**
     * description: 初始化Map - 初始化虚拟位置
     */
    private void initMap() {
        mAMap = mMapView.getMap();

        mAMap.moveCamera(CameraUpdateFactory.zoomTo(17));// 设置缩放，这样定位点可以刚好显示在屏幕上面
        mAMap.setTrafficEnabled(true);// 显示实时交通状况

        // 自定义系统定位蓝点
        MyLocationStyle myLocationStyle = new MyLocationStyle();

        // 设置自定义定位蓝点图标
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.mipmap.diw));
        // 设置自定义精度圈边框颜色
        myLocationStyle.strokeColor(STROKE_COLOR);
        //设置自定义精度圈边框宽度
        myLocationStyle.strokeWidth(5);
        // 设置自定义精度圈填充颜色
        myLocationStyle.radiusFillColor(STROKE_COLOR);

        myLocationStyle.myLocationType(1);// 设置定位模式
        myLocationStyle.interval(2000);// 设置连续定位模式下的定位间隔，只在连续定位模式下生效，单次定位模式下不会生效。单位为毫秒。

        mAMap.setMyLocationStyle(myLocationStyle);// 将自定义的 myLocationStyle 对象添加到地图上
        mAMap.setMyLocationEnabled(true);// 设置为true表示显示定位层并可触发定位，false表示隐藏定位层并不可触发定位，默认是false

        mAMap.getUiSettings().setCompassEnabled(true);// 设置指南针是否显示
        // The built-in location button is hidden; iv_l_my_l_icon asks for a location instead.
        mAMap.getUiSettings().setMyLocationButtonEnabled(false); // 设置默认定位按钮是否显示
        mAMap.setMyLocationEnabled(true);// 设置为true表示显示定位层并可触发定位，false表示隐藏定位层并不可触发定位，默认是false

        // 逆地理编码
        try {
            // If this search object cannot be created, the error is ignored and geocodeSearch
            // stays null; address lookups build their own GeocodeSearch in coordinatesToAddress.
            geocodeSearch = new GeocodeSearch(this);
            geocodeSearch.setOnGeocodeSearchListener(this);
        } catch (AMapException e) {

        }

        // 地图点击监听
        mAMap.setOnMapClickListener(this);

        // 默认开始定位
        openVirtualLocationFunction(false);
    }

    /**
     * description: 根据搜索关键字搜索信息
     *
     * @param keyWord 搜索关键字
     */
    protected void doSearchQuery(String keyWord) {
        // 存储历史记录
        SearchHistoricalRecord searchHistoricalRecordFind = CloudPhoneApplication.getDaoSession().getSearchHistoricalRecordDao().queryBuilder().where(SearchHistoricalRecordDao.Properties.SearchContent.eq(keyWord)).unique();
        // Deleting an existing row and saving a new one gives a repeated keyword the newest rowid,
        // so it leads the history list. It also keeps at most one row per keyword, which the
        // unique() lookup above expects.
        if (ValueUtils.isNotEmpty(searchHistoricalRecordFind)) {
            // 如果已经存在则删除然后在新增
            CloudPhoneApplication.getDaoSession().getSearchHistoricalRecordDao().delete(searchHistoricalRecordFind);
        }
        SearchHistoricalRecord searchHistoricalRecord = new SearchHistoricalRecord();
        searchHistoricalRecord.setSearchContent(keyWord);
        CloudPhoneApplication.getDaoSession().getSearchHistoricalRecordDao().save(searchHistoricalRecord);
        // 更新历史记录
        setAdapter();

        // Every new keyword starts again at page 1.
        currentPage = 1;
        query = new PoiSearch.Query(keyWord, "", ""); // 第一个参数表示搜索字符串，第二个参数表示poi搜索类型，第三个参数表示poi搜索区域（空字符串代表全国）
        query.setCityLimit(true);// 设置是否只返回指定城市数据
        query.setPageSize(10); // 设置每页最多返回多少条poiitem
        query.setPageNum(currentPage);// 设置查第一页

        try {
            poiSearch = new PoiSearch(this, query);// 初始化poiSearch对象
            poiSearch.setOnPoiSearchListener(this);// 设置 Poi 检索监听者
            // Results arrive later in onPoiSearched, which hides the dialog shown next.
            poiSearch.searchPOIAsyn();// 异步查询
            showDialog();
        } catch (AMapException e) {
            // If PoiSearch cannot be created, no dialog is shown, and the history entry saved
            // above remains.
            ToastIos.getInstance().show("搜索失败");
        }
    }

    /**
     * description: 更新开启虚拟位置图标
     */
    private void updateOpenVirtualLocation() {
        if (openVirtualLocation) {
            iv_open_virtual_location.setImageDrawable(getDrawable(R.mipmap.open_item));
        } else {
            iv_open_virtual_location.setImageDrawable(getDrawable(R.mipmap.off_item));
        }
    }

    @Override
    protected void onDestroy() {
        // After the base teardown, removes the forever-observer so that no later event reaches
        // this activity, then destroys the map view.
        super.onDestroy();
        if (locationObserver != null) {
            LiveEventBus.get(Constants.SP_APP_DATA_EVENT_LOCATION_PERSONAL, VLocationInfoPersonal.class).removeObserver(locationObserver);
        }
        try {
            mMapView.onDestroy();
        } catch (Throwable e) {
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // MapView needs each lifecycle call forwarded to it; any error it throws is swallowed here
        // and in the other lifecycle methods.
        try {
            mMapView.onResume();
        } catch (Throwable e) {
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        try {
            mMapView.onPause();
        } catch (Throwable e) {
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        try {
            // Lets the map save its state into the bundle that initView later passes to
            // mMapView.onCreate.
            mMapView.onSaveInstanceState(outState);
        } catch (Throwable e) {
        }
    }

    @Override
    public void onMapClick(LatLng latLng) {
        // Follows the same steps as loMeIsMap, then stores the tapped point in the static fields
        // and reverse geocodes it to fill the address text.
        if (marker != null) {
            marker.remove();
        }
        // 定位到点击的位置
        changeCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(new LatLng(latLng.latitude, latLng.longitude), 18, 0, 30)), null);
        // clear() removes every overlay on the map, so the only marker left is the one added next.
        mAMap.clear();
        // 添加位置信息
        marker = mAMap.addMarker(new MarkerOptions().position(new LatLng(latLng.latitude, latLng.longitude)).icon(BitmapDescriptorFactory.fromResource(R.mipmap.diw)));
        LATITUDE = latLng.latitude;
        LONGITUDE = latLng.longitude;
        // 根据坐标获取位置信息
        coordinatesToAddress(latLng.latitude, latLng.longitude);
    }

    /**
     * description: 根据经纬度获取地址信息（逆地理编码）
     */
    private void coordinatesToAddress(double latitude, double longitude) {
        try {
            //1.根据经纬度获取地址信息
            LatLonPoint latLonPointTemp = new LatLonPoint(latitude, longitude);
            // A new GeocodeSearch is built for each lookup, with this activity as its listener, so
            // results land in onRegeocodeSearched.
            GeocodeSearch geocoderSearch = new GeocodeSearch(VirtualLocationPersonalActivity.this);
            //设置监听
            geocoderSearch.setOnGeocodeSearchListener(VirtualLocationPersonalActivity.this);
            // Searches within 200 metres of the point, using AMap coordinates.
            RegeocodeQuery query = new RegeocodeQuery(latLonPointTemp, 200, GeocodeSearch.AMAP);
            geocoderSearch.getFromLocationAsyn(query);
        } catch (AMapException e) {
            // If the lookup cannot start, the address is blanked and a toast is shown.
            tv_address.setText("");
            ToastIos.getInstance().show("获取当前位置信息失败");
        }
    }

    /**
     * 更改镜头位置到对应位置
     */
    private void changeCamera(CameraUpdate update, AMap.CancelableCallback callback) {
        // 镜头运动动画效果。anim/AMap.CancelableCallback - 自定义效果
        mAMap.animateCamera(update, 1000, callback);
    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int rCode) {
        // 逆地理编码回调 - 获取地址信息
        if (rCode == AMapException.CODE_AMAP_SUCCESS) {
            // On success, the address text is province, city and district followed by the
            // formatted address, joined with no separators.
            LogUtil.d("当前位置信息:" + regeocodeResult.getRegeocodeAddress().getFormatAddress());
            tv_address.setText(regeocodeResult.getRegeocodeAddress().getProvince() + regeocodeResult.getRegeocodeAddress().getCity() + regeocodeResult.getRegeocodeAddress().getDistrict() + regeocodeResult.getRegeocodeAddress().getFormatAddress());
        } else {
            // Any other result code leaves the previous address text in place and only shows a
            // toast.
            ToastIos.getInstance().show("获取当前位置信息失败");
        }
    }

    /**
     * Left empty; only reverse lookups are handled by this class.
     */
    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {
    }

    /**
     * Adds a draggable marker with its info window shown, without clearing earlier overlays or
     * moving the camera.
     */
    public void drawMarkers(double latitude, double longitude) {
        MarkerOptions options = new MarkerOptions()
                .position(new LatLng(latitude, longitude))
                .icon(BitmapDescriptorFactory.fromResource(R.mipmap.diw))
                .draggable(true);
        marker = mAMap.addMarker(options);
        marker.showInfoWindow();
    }

    /**
     * description: 将经纬度设置到地图上
     *
     * @param latitude  纬度
     * @param longitude 经度
     */
    public void loMeIsMap(double latitude, double longitude) {
        // Removes the previous marker, animates the camera over 1000 ms to zoom 18 on the point,
        // clears all overlays and then adds one marker there.
        if (marker != null) {
            marker.remove();
        }
        // 定位到指定的经纬度
        changeCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(new LatLng(latitude, longitude), 18, 0, 30)), null);
        mAMap.clear();
        // 添加位置信息
        marker = mAMap.addMarker(new MarkerOptions().position(new LatLng(latitude, longitude)).icon(BitmapDescriptorFactory.fromResource(R.mipmap.diw)));
    }

    @Override
    public void onPoiSearched(PoiResult result, int rCode) {
        // Dismisses the dialog before any check, so it closes even when the search failed or the
        // result is stale.
        hideDialog();
        if (rCode == AMapException.CODE_AMAP_SUCCESS) {
            if (result != null && result.getQuery() != null) {// 搜索poi的结果
                if (result.getQuery().equals(query)) {// 是否是同一条
                    poiResult = result;

                    // A fresh list for each result set; result clicks read from it by position.
                    poiAddressModelList = new ArrayList<>();
                    List<PoiItem> poiItems = poiResult.getPois();// 取得poiitem数据

                    poiResult.getSearchSuggestionCitys();//当搜索不到poiitem数据时，会返回含有搜索关键字的城市信息

                    // 遍历 - 搜索结果列表
                    for (PoiItem e : poiItems) {
                        LatLonPoint p = e.getLatLonPoint();
                        double lng = p.getLongitude();
                        double lat = p.getLatitude();
                        String title = e.getTitle();
                        // 地区代码
                        String cityCode = e.getCityCode();
                        String adCode = e.getAdCode();
                        System.out.println("===adCode：" + adCode + "_" + cityCode);
                        // 获取POI详细内容
                        String text = e.getSnippet();
                        String province = e.getProvinceName();
                        String city = e.getCityName();
                        String district = e.getAdName();
                        // Each POI becomes a model of latitude, longitude, title, snippet,
                        // province, city and district (the POI's AdName), in that order.
                        poiAddressModelList.add(new PoiAddressModel(lat, lng, title, text, province, city, district));
                    }

                    // 参数分别是上下文，带poi的list和layout
                    poiKeywordSearchAdapter = new PoiKeywordSearchAdapter(VirtualLocationPersonalActivity.this, poiAddressModelList,
                            R.layout.adapter_inputtips);
                    // Shows both the scroll container and the list, which a result click had
                    // hidden.
                    nsv_data.setVisibility(View.VISIBLE);
                    mInputListView.setVisibility(View.VISIBLE);
                    mInputListView.setAdapter(poiKeywordSearchAdapter);
                }
            }
        }
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {

    }

    @Override
    public TitleBar getTitleBar() {
        // Returns null; this screen uses ToolBar instead.
        return null;
    }
}
