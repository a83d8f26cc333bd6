/*
 * Lets the user pick a coordinate on an AMap map and send it out as a VLocationInfo event, then
 * closes the screen. A coordinate can come from a map tap, a keyword POI search result, or an
 * event on the LiveEventBus location key. Each of these paths writes the static LATITUDE and
 * LONGITUDE, moves a single marker, and fills the address line; the send button reads those
 * statics. initMap reads mMapView, which initView assigns, so initView must run before initData.
 * Map lifecycle calls are forwarded to mMapView, and the bus observer is removed in onDestroy.
 */
package com.melsalor.cloudphone.ui.activity.me;

import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.Observer;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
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
import com.melsalor.cloudphone.bean.PoiAddressModel;
import com.melsalor.cloudphone.bean.VLocationInfo;
import com.melsalor.cloudphone.constant.Constants;
import com.melsalor.cloudphone.manager.VirtualLocationManager;
import com.melsalor.cloudphone.ui.adapter.PoiKeywordSearchAdapter;
import com.melsalor.cloudphone.ui.wgt.ListViewInScrollView;
import com.melsalor.cloudphone.ui.wgt.ToolBar;
import com.melsalor.cloudphone.utils.DateTool;
import com.melsalor.cloudphone.utils.DeviceUtils;
import com.melsalor.cloudphone.utils.ExceptionTool;
import com.melsalor.cloudphone.utils.LogTool;
import com.melsalor.cloudphone.utils.ToastIos;
import com.melsalor.cloudphone.utils.ValueUtils;
import com.melsalor.cloudphone.vp53.utils.LogUtil;
import com.hjq.bar.TitleBar;
import com.jaeger.library.StatusBarUtil;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 虚拟定位
 */
public class VirtualLocationActivity extends AppActivity implements AMap.OnMapClickListener, GeocodeSearch.OnGeocodeSearchListener, PoiSearch.OnPoiSearchListener {
    //纬度
    public static double LATITUDE=0;
    //经度
    public static double LONGITUDE=0;
    /**
     * Send button; posts the current LATITUDE/LONGITUDE and finishes the activity.
     */
    private TextView tv_login_bt;
    private ToolBar toolBar;
    //开启虚拟定位
    private boolean openVirtualLocation=false;
    private ImageView iv_open_virtual_location;
    private ImageView iv_l_my_l_icon;

    private AMap mAMap;
    private MapView mMapView;
    private ImageButton btn_search;
    private EditText mSearchView;
    /**
     * Alpha is 0, so the accuracy circle's stroke and fill drawn with this colour are fully
     * transparent.
     */
    private static final int STROKE_COLOR = Color.argb(0, 3, 145, 255);
    /**
     * The one marker kept on the map; each new pick removes it and replaces it.
     */
    private Marker marker;
    private PoiSearch poiSearch;
    /**
     * Latest search query, kept so onPoiSearched can ignore results whose query differs from it.
     */
    private PoiSearch.Query query;
    private PoiKeywordSearchAdapter poiKeywordSearchAdapter;
    private GeocodeSearch geocodeSearch;
    private String keyWord;
    /**
     * Reset to 1 by every search and never advanced, so only the first page is ever requested.
     */
    private int currentPage=1;
    private PoiResult poiResult;
    /**
     * Rebuilt on each successful search; list clicks index into it by position, which matches the
     * adapter because both use the same list.
     */
    private List<PoiAddressModel> poiAddressModelList;
    private ListViewInScrollView mInputListView;
    private NestedScrollView nsv_data;
    private TextView tv_address;
    /**
     * Held so onDestroy can remove it; observeForever is not tied to the lifecycle, so the
     * observer stays registered until it is removed.
     */
    private Observer<VLocationInfo> locationObserver;
    @Override
    public TitleBar getTitleBar() {
        // No TitleBar is used; the layout's ToolBar provides the back action instead.
        return null;
    }
    @Override
    protected int getLayoutId() {
        //设置状态栏颜色 白色
        StatusBarUtil.setColor(VirtualLocationActivity.this, getResources().getColor(R.color.white), 0);
        //初始消息框
        initLiveEventBus();
        return R.layout.activity_virtual_location;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        //标题
        toolBar = (ToolBar)findViewById(R.id.tool);
        //开启虚拟定位开关
        iv_open_virtual_location = (ImageView) findViewById(R.id.iv_open_virtual_location);
        iv_l_my_l_icon = (ImageView) findViewById(R.id.iv_l_my_l_icon);


        btn_search = (ImageButton) findViewById(R.id.btn_search);
        mSearchView = (EditText) findViewById(R.id.keyWord);
        mInputListView = (ListViewInScrollView) findViewById(R.id.inputtip_list);
        nsv_data=(NestedScrollView) findViewById(R.id.nsv_data);
        tv_address=findViewById(R.id.tv_address);



        tv_login_bt=findViewById(R.id.tv_login_bt);

        //高德地图
        mMapView = (MapView)findViewById(R.id.map);
        //地图控制器
        mMapView.onCreate(savedInstanceState);


    }
    /**
     * 初始化消息框
     */
    public void initLiveEventBus(){
        // The observer is assigned to the field inside the argument, so the same instance is both
        // registered and later removed.
        LiveEventBus.get(Constants.SP_APP_DATA_EVENT_LOCATION, VLocationInfo.class).observeForever(locationObserver = new Observer<VLocationInfo>()
        {
            @Override
            public void onChanged(VLocationInfo vLocationInfo) {
                // Any error while handling an event is logged here rather than thrown into the
                // event bus callback.
                try {
                    getVLocationInfo(vLocationInfo);
                }catch (Throwable th){
                    LogTool.e("Vcut_Throwable_Error: " + ExceptionTool.getExceptionDetail(th));
                }

            }
        });
    }
    /**
     * Handles a location event: it stores the coordinate in the statics, recentres the map with a
     * marker, starts a reverse geocode for the address text, and then tells VirtualLocationManager
     * to stop. openVirtualLocation is not changed here.
     */
    private void getVLocationInfo(VLocationInfo vLocationInfo) {
        LogTool.d("getVLocationInfo: "+vLocationInfo.toString());
        LATITUDE=vLocationInfo.getLatitude();
        LONGITUDE=vLocationInfo.getLongitude();
        loMeIsMap(vLocationInfo.getLatitude(), vLocationInfo.getLongitude());
        //地址快照
        coordinatesToAddress(vLocationInfo.getLatitude(), vLocationInfo.getLongitude());
        //清除已添加的虚拟定位信息
        stopLocation();
    }

    @Override
    protected void iniEvent() {
        //返回
        toolBar.setLeftIvClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        //软开关
        iv_open_virtual_location.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Flips the flag first and then starts or stops the manager, and the icon is
                // refreshed from the new flag afterwards.
                if (openVirtualLocation){
                    openVirtualLocation=false;
                    //停止服务生效
                    stopLocation();

                }else {
                    openVirtualLocation=true;
                    //开启虚拟定位
                    openVirtualLocationFunction(false);

                }
                //更新开关
                updateOpenVirtualLocation();
            }
        });
        //开启虚拟定位
        iv_l_my_l_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //开启虚拟定位
                openVirtualLocationFunction(false);
            }
        });
        //搜索按钮
        btn_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button and the keyboard search action share the same empty-keyword check
                // before calling doSearchQuery.
                keyWord = mSearchView.getText().toString();
                if (ValueUtils.isStrEmpty(keyWord)){
                    ToastIos.getInstance().show("请输入搜索关键字");
                    return;
                }
                doSearchQuery(keyWord);
            }
        });
        ////搜索键盘按钮监听事件
        mSearchView.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if(actionId == EditorInfo.IME_ACTION_SEARCH){
                    try {
                        // A failure to hide the keyboard is ignored so the search still runs.
                        DeviceUtils.hideSoftKeyboard(VirtualLocationActivity.this,mSearchView);
                    }catch (Throwable th){

                    }
                    keyWord = mSearchView.getText().toString();
                    if (ValueUtils.isStrEmpty(keyWord)){
                        ToastIos.getInstance().show("请输入搜索关键字");
                        return true;
                    }
                    doSearchQuery(keyWord);

                    return true;
                }
                // Other IME actions are reported as not handled, so the default behaviour applies.
                return false;
            }
        });

        //选择地址
        mInputListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Position i maps directly to poiAddressModelList. The address is built from the
                // POI fields: province + city + district + snippet + title. No reverse geocode is
                // made for a list pick.
                PoiAddressModel poiAddressModel=poiAddressModelList.get(i);
                LATITUDE=poiAddressModel.getLatitude();
                LONGITUDE=poiAddressModel.getLongitude();
                //地图动画移动地图
                loMeIsMap(poiAddressModel.getLatitude(),poiAddressModel.getLongitude());
                poiKeywordSearchAdapter.notifyDataSetChanged();
                mInputListView.setVisibility(View.GONE);
                //显示的当前位置
                tv_address.setText(poiAddressModel.getProvince()+poiAddressModel.getCity()+poiAddressModel.getDistrict()+poiAddressModel.getDetailAddress()+poiAddressModel.getText());
            }
        });
        //虚拟定位到当前地点
        tv_login_bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //数据手动指令广播发送
                LiveEventBus.get(Constants.SP_APP_DATA_EVENT_LOCATION).post(new VLocationInfo(LONGITUDE,LATITUDE,0,"0",0,0,0,0, DateTool.formatUTC(new Date().getTime(),"yyyy-MM-dd HH:mm:ss")));
                ToastIos.getInstance().show("位置已经发送");
                finish();
            }
        });
    }

    private void stopLocation() {
        VirtualLocationManager.getInstance().stopLocation();
    }

    /**
     * 开启虚拟定位
     */
    private void openVirtualLocationFunction(boolean isShowavatar) {
        // Logs the manager's current virtual location before starting it; every caller in this
        // class passes false.
        LogTool.d("我的当前位置： "+ VirtualLocationManager.getInstance().getVirtualLocation(getApplicationContext()));
        VirtualLocationManager.getInstance().startLocation(isShowavatar);
    }

    @Override
    protected void initData() {
        //隐藏软键盘
        try {
            // Errors from hiding the keyboard are ignored so the rest of setup still runs.
            DeviceUtils.hideSoftKeyboard(VirtualLocationActivity.this,toolBar);
        }catch (Throwable th){

        }
        //实现沉浸式状态栏
        //以toolbar为参照物
        StatusBarUtil.setTranslucentForImageView(VirtualLocationActivity.this,0,toolBar);
        //浅色状态栏 深色字体
        StatusBarUtil.setLightMode(VirtualLocationActivity.this);

        //更新开关
        updateOpenVirtualLocation();
        //高德地图相关
        initMap();
    }

    /**
     * Sets up the map: zoom 17, traffic layer, a custom blue-dot style, the compass without the
     * my-location button, and the tap listener. It then starts virtual location, so opening the
     * screen starts it even though the switch reads off.
     */
    private void initMap() {
        //初始化地图控制器对象
        mAMap = mMapView.getMap();



        //地图视界
        mAMap.moveCamera(CameraUpdateFactory.zoomTo(17));
        //开启路况
        mAMap.setTrafficEnabled(true);

        //定位系统
        //初始化定位蓝点样式类
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.mipmap.diw));
        myLocationStyle.strokeColor(STROKE_COLOR);
        myLocationStyle.strokeWidth(5);
        myLocationStyle.radiusFillColor(STROKE_COLOR);
        // LOCATION_TYPE_LOCATE locates and moves the view to the result. The interval is 2000 ms
        // between location updates.
        myLocationStyle.myLocationType(MyLocationStyle.LOCATION_TYPE_LOCATE);
        myLocationStyle.interval(2000);
        mAMap.setMyLocationStyle(myLocationStyle);
        mAMap.setMyLocationEnabled(true);

        // 显示指南针，隐藏定位按钮
        UiSettings mUiSettings = mAMap.getUiSettings();
        mUiSettings.setCompassEnabled(true);
        mAMap.getUiSettings().setMyLocationButtonEnabled(false);
        mAMap.setMyLocationEnabled(true);

        //经纬度转换成地址
        try {
            // If construction throws, the exception is swallowed and geocodeSearch stays null;
            // address lookups create their own GeocodeSearch instead.
            geocodeSearch = new GeocodeSearch(this);
            geocodeSearch.setOnGeocodeSearchListener(this);
        } catch (AMapException e) {
        }

        //相关业务代码
        //地图点击监听
        mAMap.setOnMapClickListener(this);
        //开启虚拟定位
        openVirtualLocationFunction(false);

    }
    /**
     * Every search restarts at page 1 with at most 10 items, and only that first page is
     * requested. showDialog runs only after the search was sent, and onPoiSearched hides it on
     * every result code. If PoiSearch construction throws, only a toast is shown.
     */
    protected void doSearchQuery(String newText) {
        currentPage = 1;
        // Stored in the field before the async call, so a later search makes the results of an
        // earlier one fail the equals check in onPoiSearched.
        query = new PoiSearch.Query(newText, "", "");// 第一个参数表示搜索字符串，第二个参数表示poi搜索类型，第三个参数表示poi搜索区域（空字符串代表全国）
        query.setCityLimit(true);
        query.setPageSize(10);// 设置每页最多返回多少条poiitem
        query.setPageNum(currentPage);// 设置查第一页

        try {
            poiSearch = new PoiSearch(this, query);
            poiSearch.setOnPoiSearchListener(this);
            poiSearch.searchPOIAsyn();
            showDialog();
        } catch (AMapException e) {
            ToastIos.getInstance().show("搜索失败");
        }
    }

    /**
     * 更新开启虚拟定位开关
     */
    private void updateOpenVirtualLocation() {
        // Chooses the switch image purely from openVirtualLocation; callers must update the flag
        // first.
        if (openVirtualLocation){
            iv_open_virtual_location.setImageDrawable(getDrawable(R.mipmap.open_item));
        }else {
            iv_open_virtual_location.setImageDrawable(getDrawable(R.mipmap.off_item));
        }

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers the case where initLiveEventBus never assigned an observer.
        if (locationObserver != null) {
            LiveEventBus.get(Constants.SP_APP_DATA_EVENT_LOCATION, VLocationInfo.class).removeObserver(locationObserver);
        }
        try {
            // Errors while destroying the map view are ignored so activity teardown completes.
            mMapView.onDestroy();
        }catch (Throwable th){

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            //在activity执行onResume时执行mMapView.onResume ()，实现地图生命周期管理
            mMapView.onResume();
        }catch (Throwable th){

        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        try {
            //在activity执行onPause时执行mMapView.onPause ()，实现地图生命周期管理
            mMapView.onPause();
        }catch (Throwable th){

        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        try {
            //在activity执行onSaveInstanceState时执行mMapView.onSaveInstanceState (outState)，实现地图生命周期管理
            mMapView.onSaveInstanceState(outState);
        }catch (Throwable th){

        }
    }

    /**
     * Handles a map tap the same way as loMeIsMap, and additionally stores the tapped coordinate
     * and requests its address.
     */
    @Override
    public void onMapClick(LatLng latLng) {
        //清除已有标记
        if(marker != null){
            marker.remove();
        }
        // 只是移位，并没有显示小蓝点
        changeCamera(
                CameraUpdateFactory.newCameraPosition(new CameraPosition(new LatLng(latLng.latitude, latLng.longitude), 18, 0, 30)),
                null);
        // clear removes every overlay from the map, so the new marker is the only one left after a
        // tap.
        mAMap.clear();
        marker = mAMap.addMarker(new MarkerOptions()
                .position(new LatLng(latLng.latitude, latLng.longitude))
                .icon(BitmapDescriptorFactory.fromResource(R.mipmap.diw)));
        LATITUDE=latLng.latitude;
        LONGITUDE=latLng.longitude;
        //根据经纬度获取地址
        coordinatesToAddress(latLng.latitude,latLng.longitude);

    }
    /**
     * Builds a new GeocodeSearch per lookup. The query covers a 200 m radius in the AMAP
     * coordinate system, and the answer arrives asynchronously in onRegeocodeSearched. An
     * AMapException clears the address text and shows a toast.
     */
    private void coordinatesToAddress(double latitude, double longitude) {
        try {
            LatLonPoint latLonPoint = new LatLonPoint(latitude, longitude);
            GeocodeSearch geocoderSearch = new GeocodeSearch(this);
            geocoderSearch.setOnGeocodeSearchListener(this);
            RegeocodeQuery regeocodeQuery = new RegeocodeQuery(latLonPoint, 200,
                    GeocodeSearch.AMAP);
            // The result arrives later in onRegeocodeSearched, which updates tv_address only when
            // the code is 1000.
            geocoderSearch.getFromLocationAsyn(regeocodeQuery);
        } catch (AMapException e) {
            tv_address.setText("");
            ToastIos.getInstance().show("获取当前位置信息失败");
        }

    }
    // 动画移动地图事件，可自定义移动状态
    private void changeCamera(CameraUpdate update, AMap.CancelableCallback callback) {
        // Animates over a fixed 1000 ms; the callback may be null, as every caller here passes.
        mAMap.animateCamera(update, 1000, callback);
    }
    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {
        // 1000 is AMap's success code, and onPoiSearched checks it the same way. On success the
        // text is province + city + district + formatted address; on failure a toast is shown and
        // the previous text stays.
        if (1000 == i) {
            LogUtil.d("当前位置信息:" + regeocodeResult.getRegeocodeAddress().getFormatAddress());
            tv_address.setText(regeocodeResult.getRegeocodeAddress().getProvince()+regeocodeResult.getRegeocodeAddress().getCity()+regeocodeResult.getRegeocodeAddress().getDistrict()+regeocodeResult.getRegeocodeAddress().getFormatAddress());
        }else{
            ToastIos.getInstance().show("获取当前位置信息失败");
        }
    }

    /**
     * Only reverse geocoding is requested, so this forward geocode callback has nothing to handle.
     */
    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

    }

    /**
     * 绘制Marker
     * @param latitude
     * @param longitude
     */
    public void drawMarkers(double latitude, double longitude) {
        // Adds a draggable marker and opens its info window. It does not remove the previous
        // marker; it only overwrites the reference to it.
        MarkerOptions markerOptions = new MarkerOptions()
                .position(new LatLng(latitude, longitude ))
                .icon(BitmapDescriptorFactory.fromResource(R.mipmap.diw))
                .draggable(true);
        marker = mAMap.addMarker(markerOptions);
        marker.showInfoWindow();//显示信息窗体

    }

    /**
     * 地图动画移动地址
     * @param latitude
     * @param longitude
     */
    public void loMeIsMap(double latitude,double longitude ){

        //清除已有标记
        if(marker != null){
            marker.remove();
        }
        // 只是移位，并没有显示小蓝点
        changeCamera(
                CameraUpdateFactory.newCameraPosition(new CameraPosition(new LatLng(latitude , longitude ), 18, 0, 30)),
                null);
        mAMap.clear();
        marker = mAMap.addMarker(new MarkerOptions()
                .position(new LatLng(latitude , longitude ))
                .icon(BitmapDescriptorFactory.fromResource(R.mipmap.diw)));
    }

    @Override
    public void onPoiSearched(PoiResult poiResult, int rcode) {
        // Hides the progress dialog for every result code, which pairs with the showDialog call in
        // doSearchQuery. Non-1000 codes show nothing and give no toast.
        hideDialog();
        if (rcode == 1000) {
            if (poiResult != null && poiResult.getQuery() != null) {// 搜索poi的结果
                // Results for an older query are dropped, so only the latest search fills the
                // list.
                if (poiResult.getQuery().equals(query)) {// 是否是同一条
                    this.poiResult = poiResult;
                    poiAddressModelList=new ArrayList<>();

                    List<PoiItem> poiItems = this.poiResult.getPois();// 取得poiitem数据
                    this.poiResult
                            .getSearchSuggestionCitys();// 当搜索不到poiitem数据时，会有搜索关键字相关的城市信息
                    // Each PoiItem becomes a PoiAddressModel holding lat, lon, title, snippet,
                    // province, city and adName. If there are no POIs, an empty list is still
                    // shown.
                    for (PoiItem poiitem:poiItems) {
                        LatLonPoint latLonPoint = poiitem.getLatLonPoint();
                        double lon = latLonPoint.getLongitude();
                        double lat = latLonPoint.getLatitude();
                        String text = poiitem.getTitle();
                        String cityCode = poiitem.getCityCode();
                        String adCode = poiitem.getAdCode();
                        System.out.println("===adCode："+adCode+"_"+cityCode);
                        String detailAddress = poiitem.getSnippet();
                        String province = poiitem.getProvinceName();
                        String city = poiitem.getCityName();
                        String district = poiitem.getAdName();
                        poiAddressModelList.add(new PoiAddressModel(lat,lon,text,detailAddress,province,city,district));
                    }

                    // A new adapter is created on every search, and the scroll container and list
                    // are made visible again after a list pick hid them.
                    poiKeywordSearchAdapter=new PoiKeywordSearchAdapter(this,poiAddressModelList,R.layout.adapter_inputtips);
                    nsv_data.setVisibility(View.VISIBLE);
                    mInputListView.setVisibility(View.VISIBLE);
                    mInputListView.setAdapter(poiKeywordSearchAdapter);
                }
            }

        }
    }

    /**
     * Single-POI lookups are not requested by this class, so this callback does nothing.
     */
    @Override
    public void onPoiItemSearched(PoiItem poiItem, int rcode) {

    }
}
