/*
 * Lets the user pick an address on a Baidu map and returns it as an AddressInfo activity result.
 * After a GPS fix the map centres on it, and whenever the camera stops moving its centre is
 * reverse-geocoded into a paged list of nearby points of interest. Tapping a list item geocodes
 * that point once more; because the list view's selected flag is set, that result becomes the
 * returned address instead of refilling the list. The shared pageNum, reverseLatLng and that flag
 * decide how each geocoder result is handled. Orientation sensor readings rotate the location
 * marker.
 */
package com.zennomex.activity;

import android.app.Activity;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.location.LocationClient;
import com.baidu.mapapi.CoordType;
import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.LogoPosition;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.zennomex.baselibrary.activity.BaseActivity;
import com.zennomex.baselibrary.activity.BasePresenter;
import com.zennomex.baselibrary.activity.IBaseActivity;
import com.zennomex.baselibrary.bean.AddressInfo;
import com.zennomex.baselibrary.contact.adpter.OnItemClickListener;
import com.zennomex.baselibrary.utils.StringUtils;
import com.zennomex.baselibrary.utils.Utils;
import com.zennomex.glzbaselibrary.utils.GlzUtils;
import com.zennomex.glzbaselibrary.utils.SensorEventManager;
import com.zennomex.locationbridge.ILocation;
import com.zennomex.locationbridge.LocationFactory;
import com.zennomex.locationbridge.LocationInfo;
import com.zennomex.locationbridge.LocationListener;
import com.zennomex.locationbridge.R;
import com.zennomex.locationbridge.R2;
import com.zennomex.locationbridge.adapter.MapPointAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Route path for opening this activity; on RESULT_OK the chosen address is in the "glz_address"
 * extra.
 */
@Route(path = "/glzMap/MapPointSelectActivity")
public class MapPointSelectActivity extends BaseActivity
        implements OnRefreshLoadMoreListener, SensorEventManager.SimpleSensorEventListener{

    private static final String TAG = "MapPointSelectActivity";

    @BindView(R2.id.rcvPosition)
    RecyclerView rcvPosition;
    @BindView(R2.id.mapView)
    MapView mapView;
    @BindView(R2.id.srlPosition)
    SmartRefreshLayout srlPosition;
    @BindView(R2.id.ivReturnPoint)
    ImageView ivReturnPoint;
    @BindView(R2.id.rltEmpty)
    RelativeLayout rltEmpty;
    @BindView(R2.id.rltMap)
    RelativeLayout rltMap;

    /**
     * Platform name handed to LocationFactory when the location client is created.
     */
    private final String platform = "baidu";
    private MapPointAdapter adapter;
    private BaiduMap mBaiduMap;
    private PoiInfo selectedPoiInfo;
    /**
     * Backing list shared with the adapter and changed in place, so this reference must stay the
     * one the adapter holds.
     */
    private final List<PoiInfo> poiInfoList = new ArrayList<>();
    /**
     * Used both as the page size requested and as the threshold for hasMore: a page of 10 or more
     * means another page may exist.
     */
    private final int pageSize = 10;
    private String city;
    /**
     * Zero-based page sent with each reverse geocode; reset to 0 for a new centre or an item tap,
     * incremented on load-more.
     */
    private int pageNum = 0;
    private GeoCoder geoCoder;
    /**
     * Address parts from the latest reverse geocode, combined with the selected POI when building
     * the returned address.
     */
    private ReverseGeoCodeResult.AddressComponent reverseAddressDetail;
    private LocationInfo currentLocationInfo;
    /**
     * reverseLatLng is the last camera centre, used for paging; locationLatLng is the last GPS
     * fix, used to recentre the map.
     */
    private LatLng reverseLatLng, locationLatLng;
    private ReverseGeoCodeOption reverseGeoCodeOption;
    private ILocation locationClient;

    @Override
    protected void onBindView(Bundle savedInstanceState) {
        // Views and map listeners must exist before location starts, because the fix callback
        // moves the map and issues a geocode.
        initView();
        initData();
        startLocation();
    }

    private void initView() {
        adapter = new MapPointAdapter(this, poiInfoList);
        adapter.setOnItemClickListener(onItemClickListener);
        rcvPosition.setLayoutManager(new LinearLayoutManager(this));
        rcvPosition.setItemAnimator(null);
        rcvPosition.setAdapter(adapter);

        srlPosition.setOnRefreshLoadMoreListener(this);
        mapView.setLogoPosition(LogoPosition.logoPostionRightBottom);
    }

    private void initData() {
        mBaiduMap = mapView.getMap();
        mapView.showZoomControls(false);
        mBaiduMap.setOnMapStatusChangeListener(statusChangeListener);

        // 开启定位图层
        mBaiduMap.setMyLocationEnabled(true);
        //定位层的模式
        mCurrentMode = MyLocationConfiguration.LocationMode.NORMAL;
        // The true argument turns on the marker's direction arrow that onSensorChanged rotates;
        // null keeps the default marker icon.
        mBaiduMap.setMyLocationConfiguration(new MyLocationConfiguration(mCurrentMode, true, null));

        geoCoder = GeoCoder.newInstance();
        geoCoder.setOnGetGeoCodeResultListener(onGetGeoCoderResultListener);

        // 注册传感器事件
        SensorEventManager.setSensorEventListener(this);
        // Orientation events at UI rate feed onSensorChanged.
        SensorEventManager.startEvent(Sensor.TYPE_ORIENTATION, SensorManager.SENSOR_DELAY_UI);
    }

    private final OnItemClickListener onItemClickListener = new OnItemClickListener() {
        @Override
        public void onItemClick(int position) {
            // The chosen POI is kept for selectedAddress, and the list's selected flag marks the
            // next geocode result as a pick rather than a page.
            selectedPoiInfo = poiInfoList.get(position);
            rcvPosition.setSelected(true);
            refreshGeoCode(selectedPoiInfo.location);
        }
    };

    private final BaiduMap.OnMapStatusChangeListener statusChangeListener = new BaiduMap.OnMapStatusChangeListener() {
        @Override
        public void onMapStatusChangeStart(MapStatus mapStatus) {

        }

        @Override
        public void onMapStatusChangeStart(MapStatus mapStatus, int i) {

        }

        @Override
        public void onMapStatusChangeFinish(MapStatus mapStatus) {
            // The camera centre is saved for load-more paging, and a fresh first page is requested
            // for it.
            reverseLatLng = mapStatus.target;
            refreshGeoCode(mapStatus.target);
        }

        @Override
        public void onMapStatusChange(MapStatus mapStatus) {

        }
    };

    private final OnGetGeoCoderResultListener onGetGeoCoderResultListener = new OnGetGeoCoderResultListener() {
        @Override
        public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {

        }

        @Override
        public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
            dismissLoading();

            // Results that arrive before the first location fix are ignored.
            if(currentLocationInfo == null){
                return;
            }

            reverseAddressDetail = reverseGeoCodeResult.getAddressDetail();
            if (rcvPosition.isSelected()) { //点击列表项后, 返回所选中的地址信息
                selectedAddress();
                return;
            }

            List<PoiInfo> resultPoiInfoList = reverseGeoCodeResult.getPoiList();
            // With pageSize 10, a page of 10 POIs gives hasMore true; 7 or none gives false and
            // closes load-more.
            boolean hasMore = !Utils.isArrayEmpty(resultPoiInfoList)
                    && resultPoiInfoList.size() >= pageSize;
            GlzUtils.finishLoadRefresh(srlPosition, true, hasMore);
            // Page 0 replaces the list; later pages append to it.
            if (pageNum == 0) poiInfoList.clear();
            if (!Utils.isArrayEmpty(resultPoiInfoList)) poiInfoList.addAll(resultPoiInfoList);
            adapter.setNoMoreItemInserted(poiInfoList.size(), !hasMore);
        }
    };

    private final LocationListener locationListener = new LocationListener() {
        private boolean isFirstLoc = true;

        @Override
        public void onLocation(LocationInfo locationInfo) {
            if(locationInfo == null || mBaiduMap == null) return;
            currentLocationInfo = locationInfo;

            //获取定位结果
            LatLng locationLatLng = new LatLng(Double.parseDouble(locationInfo.getLatitude()),
                    Double.parseDouble(locationInfo.getLongitude()));
            // Stored on the activity field, which the local variable above shadows.
            MapPointSelectActivity.this.locationLatLng = locationLatLng;
            rltMap.setVisibility(View.VISIBLE);
            //返回定位点
            returnLocationPoint();
            city = locationInfo.getAddress().getCity();
            //逆地理编码定位点
            reverseGeoCode(locationLatLng);
        }

        @Override
        public void onError(String errorInfo) {
            dismissLoading();
            // On a location failure the empty view shows; the map container stays hidden, since it
            // is made visible only on a fix.
            rltEmpty.setVisibility(View.VISIBLE);
        }
    };

    private void selectedAddress() {
        // The flag is cleared first so any later geocode result goes back to list paging.
        rcvPosition.setSelected(false);
        AddressInfo addressInfo = convertToAddressInfo(selectedPoiInfo, reverseAddressDetail);
        Intent intent = new Intent();
        intent.putExtra("glz_address", addressInfo);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    private AddressInfo convertToAddressInfo(PoiInfo poiInfo, ReverseGeoCodeResult.AddressComponent addressComponent) {
        AddressInfo addressInfo = new AddressInfo();
        // If either input is null, an empty AddressInfo is returned.
        if (addressComponent == null || poiInfo == null) return addressInfo;
        addressInfo.setCountryName(addressComponent.countryName);
        addressInfo.setRegionName(addressComponent.province);
        addressInfo.setCityName(addressComponent.city);
        // Falls back to town when district is empty.
        String districtName = !TextUtils.isEmpty(addressComponent.district) ?
                addressComponent.district : addressComponent.town;
        addressInfo.setDistrictName(districtName);
        // The POI name is appended unless the address already contains it: "12 Park Rd" with name
        // "City Mall" gives "12 Park RdCity Mall", while name "Park Rd" leaves "12 Park Rd".
        String detailAddress = GlzUtils.formatString(poiInfo.address).contains(poiInfo.name) ?
                GlzUtils.formatString(poiInfo.address) :
                GlzUtils.formatString(poiInfo.address).concat(GlzUtils.formatString(poiInfo.name));
        // Country, province, city and district names are stripped from the detail text; replaceAll
        // reads each of them as a regular expression.
        detailAddress = !StringUtils.isEmpty(detailAddress) ? detailAddress.replaceAll(addressComponent.countryName, "")
                .replaceAll(addressComponent.province, "").replaceAll(addressComponent.city, "")
                .replaceAll(districtName, "") : detailAddress;
        addressInfo.setDetailAddress(detailAddress);
        return addressInfo;
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Pull-to-refresh ends at once without reloading; the list only changes through camera
        // moves, item taps or a new fix.
        refreshLayout.finishRefresh(0);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // There is nothing to page until a camera move has stored a centre.
        if(reverseLatLng == null) return;
        loadMoreGeoCode(reverseLatLng);
    }

    private void refreshGeoCode(LatLng latLng) {
        pageNum = 0;
        reverseGeoCode(latLng);
    }


    private void loadMoreGeoCode(LatLng latLng) {
        pageNum++;
        reverseGeoCode(latLng);
    }

    private void reverseGeoCode(LatLng latLng) {
        // One option object is reused, and each call overwrites its location, page size and page
        // number.
        if (reverseGeoCodeOption == null)
            reverseGeoCodeOption = new ReverseGeoCodeOption();
        // Skipped when there is no geocoder yet or no point.
        if (geoCoder != null && latLng != null)
            geoCoder.reverseGeoCode(reverseGeoCodeOption.location(latLng).newVersion(1).pageSize(pageSize).pageNum(pageNum));
    }

    /**
     * 开始定位
     */
    private void startLocation() {
        // Without GPS only a toast is shown, and neither the loading indicator nor the location
        // client starts.
        if (Utils.isGPSOpen()) {
            showLoading();
            if (locationClient == null) {
                // Created once and reused, so the return-point button restarts the same client.
                locationClient = LocationFactory.getLocation(platform, "Y", 0);
                locationClient.setLocationListener(locationListener);
            }
            locationClient.startLocation();
        } else {
            showGeneralToast(Utils.getString(R.string.glz_location_no_gps_tip));
        }
    }

    public void stopLocation() {
        if (locationClient != null)
            locationClient.stopLocation();
    }

    //当前定位方向
    private Float lastX;
    //百度API
    private MyLocationData.Builder locationBuilder;
    private MyLocationConfiguration.LocationMode mCurrentMode;

    /**
     * 设置定位参数
     * @param direction 方向角
     */
    private void setLocationData(float direction) {
        // The marker needs a fix to place it.
        if(currentLocationInfo == null) return;
        if (locationBuilder == null){
            locationBuilder = new MyLocationData.Builder();
        }
                // The reused builder gets accuracy, heading and coordinates from the latest fix
                // each time.
                locationBuilder.accuracy(currentLocationInfo.getRadius())
                .direction(direction)
                .latitude(Double.parseDouble(currentLocationInfo.getLatitude()))
                .longitude(Double.parseDouble(currentLocationInfo.getLongitude()));
         MyLocationData locationData = locationBuilder.build();
        mBaiduMap.setMyLocationData(locationData);
    }


    /**
     * 返回定位点
     */
    private void returnLocationPoint() {
        if(locationLatLng == null) return;
         //定位并缩放至合适级别
        MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newLatLngZoom(locationLatLng, 18);
        mBaiduMap.animateMapStatus(mapStatusUpdate, 200);
    }

    @OnClick(R2.id.ivReturnPoint)
    void onReturnPoint() {//刷新定位点
        startLocation();
    }

    @Override
    protected int setStatusBarView() {
        return R.id.status_bar_view;
    }

    @Override
    protected Object setLayout() {
        // Privacy consent is set before initialize, and both run here before the layout holding
        // the MapView is returned; BD09LL sets the coordinate type the map APIs use.
        SDKInitializer.setAgreePrivacy(getApplicationContext(), true);
        SDKInitializer.initialize(getApplicationContext());
        SDKInitializer.setCoordType(CoordType.BD09LL);
        LocationClient.setAgreePrivacy(true);
        return R.layout.activity_map_point_select;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected IBaseActivity createView() {
        return null;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (event.sensor.getType() == Sensor.TYPE_ORIENTATION) {
            float direction = event.values[0];
            // A reading is applied when none is stored yet, or when it differs by more than one
            // degree from the previous event: previous 90 with 90.8 is skipped, while 91.5 is
            // applied.
            if(lastX == null || Math.abs(direction - lastX) > 1){
                setLocationData(direction);
            }
            // lastX is stored only once a fix exists, so before that every reading passes the
            // check above and setLocationData returns early.
            if(currentLocationInfo != null){
                lastX = direction;
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Location updates stop before the location layer, map view and geocoder are torn down,
        // and sensor events end last.
        stopLocation();
        mBaiduMap.setMyLocationEnabled(false);
        mapView.onDestroy();
        geoCoder.destroy();
        mapView = null;
        SensorEventManager.stopEvent();
    }
}
