/*
 * Lets the user pick a point on a Tencent map and returns it as an AddressInfo result to the
 * caller. One single location fix on startup centres the map and draws a marker. Every time the
 * camera stops moving, its target is reverse geocoded into a paged list of nearby POIs. A search
 * box fills a second list from keyword suggestions. Tapping an item in either list sets a
 * selection flag on that list and geocodes the POI again. The geocode reply sees the flag and
 * finishes the activity with the address, instead of refreshing the list.
 */
package com.zennomex.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Display;
import android.view.KeyEvent;
import android.view.Surface;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import butterknife.BindView;
import butterknife.OnClick;

import com.zennomex.baselibrary.activity.BaseActivity;
import com.zennomex.baselibrary.activity.BasePresenter;
import com.zennomex.baselibrary.activity.IBaseActivity;
import com.zennomex.baselibrary.bean.AddressInfo;
import com.zennomex.baselibrary.contact.adpter.OnItemClickListener;
import com.zennomex.baselibrary.utils.StringUtils;
import com.zennomex.baselibrary.utils.Utils;
import com.zennomex.baselibrary.widget.FontTextView;
import com.zennomex.glzbaselibrary.dialog.AddressDilaog;
import com.zennomex.glzbaselibrary.utils.GlzUtils;
import com.zennomex.glzbaselibrary.utils.SensorEventManager;
import com.zennomex.locationbridge.R;
import com.zennomex.locationbridge.R2;
import com.zennomex.locationbridge.adapter.TencentMapPointAdapter;
import com.zennomex.locationbridge.adapter.TencentMapSearchPointAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.tencent.lbssearch.TencentSearch;
import com.tencent.lbssearch.httpresponse.BaseObject;
import com.tencent.lbssearch.httpresponse.HttpResponseListener;
import com.tencent.lbssearch.httpresponse.Poi;
import com.tencent.lbssearch.object.param.Geo2AddressParam;
import com.tencent.lbssearch.object.param.SuggestionParam;
import com.tencent.lbssearch.object.result.AddressComponent;
import com.tencent.lbssearch.object.result.Geo2AddressResultObject;
import com.tencent.lbssearch.object.result.SuggestionResultObject;
import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentLocationListener;
import com.tencent.map.geolocation.TencentLocationManager;
import com.tencent.map.geolocation.TencentLocationRequest;
import com.tencent.tencentmap.mapsdk.maps.CameraUpdate;
import com.tencent.tencentmap.mapsdk.maps.CameraUpdateFactory;
import com.tencent.tencentmap.mapsdk.maps.LocationSource;
import com.tencent.tencentmap.mapsdk.maps.MapView;
import com.tencent.tencentmap.mapsdk.maps.TencentMap;
import com.tencent.tencentmap.mapsdk.maps.TencentMapInitializer;
import com.tencent.tencentmap.mapsdk.maps.model.BitmapDescriptorFactory;
import com.tencent.tencentmap.mapsdk.maps.model.CameraPosition;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;
import com.tencent.tencentmap.mapsdk.maps.model.Marker;
import com.tencent.tencentmap.mapsdk.maps.model.MarkerOptions;
import com.tencent.tencentmap.mapsdk.maps.model.MyLocationStyle;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/glzMap/TencentMapPointSelectActivity")
public class TencentMapPointSelectActivity extends BaseActivity
        implements OnRefreshLoadMoreListener, TencentMap.OnCameraChangeListener, TencentMap.OnMapClickListener,
        LocationSource, TencentLocationListener {

    /**
     * Log tag used by the focus listener; the other log calls use their own literal tags.
     */
    private static final String TAG = "MapPointSelectActivity";
    @BindView(R2.id.rlt_search_container)
    RelativeLayout rltSearchContainer;
    @BindView(R2.id.ftv_cancel)
    FontTextView ftvCancel;
    @BindView(R2.id.rlt_search_list_bg)
    RelativeLayout rltSearchListBg;
    @BindView(R2.id.map_view)
    MapView mapView;
    @BindView(R2.id.rcv_position)
    RecyclerView rcvPosition;
    @BindView(R2.id.et_search)
    EditText etSearch;
    @BindView(R2.id.srl_position)
    SmartRefreshLayout srlPosition;
    @BindView(R2.id.ivReturnPoint)
    ImageView ivReturnPoint;
    @BindView(R2.id.rcv_search_list)
    RecyclerView rcvSearchList;
    @BindView(R2.id.tvSearchListTip)
    TextView tvSearchListTip;
    @BindView(R2.id.rltEmpty)
    RelativeLayout rltEmpty;
    @BindView(R2.id.tvLocation)
    FontTextView tvLocation;
    @BindView(R2.id.rltMap)
    RelativeLayout rltMap;

    /**
     * Location marker, created once by addMarker and handed to the sensor helper.
     */
    private Marker marker;
    /**
     * POI last tapped in either list; convertToAddressInfo reads it when the follow-up geocode
     * returns.
     */
    private Poi selectedPoiInfo;
    /**
     * Nearby POIs from reverse geocoding, shared with the adapter, so it must be changed in place
     * and followed by a notify call.
     */
    private List<Poi> poiInfoList = new ArrayList<>();
    /**
     * Suggestion results, shared with the search adapter in the same way as poiInfoList.
     */
    private List<Poi> poiSearchList = new ArrayList<>();
    private TencentMapPointAdapter adapter;
    private String city;
    /**
     * Latest camera target or tapped location point. It centres geocoding and load-more, and
     * biases keyword suggestions.
     */
    private LatLng reverseLatLng;
    /**
     * Address parts from the latest geocode reply, paired with selectedPoiInfo when building the
     * result.
     */
    private AddressComponent reverseAddressDetail;
    /**
     * Area code from the latest geocode reply, or an empty string when the reply had none.
     */
    private String adcode;
    private final int pageSize = 20;
    /**
     * One-based page of nearby POIs. It is reset to 1 on refresh, incremented on load-more and
     * rolled back on failure.
     */
    private int pageNum = 1;
    /**
     * Region name passed to suggestion searches. It is set from the first POI's city or from the
     * address dialog.
     */
    private String locationString;
    /**
     * Position of the device's own location fix, used by the return-to-location button.
     */
    private LatLng locationLatLng;
    private SensorEventHelper mSensorHelper;
    private TencentMapSearchPointAdapter searchAdapter;
    private TencentMap tencentMap;
    private MyLocationStyle locationStyle;
    private TencentLocationManager locationManager;
    private TencentLocationRequest locationRequest;
    /**
     * Callback the map hands over in activate(); location fixes are pushed through it to draw the
     * map's own location layer.
     */
    private OnLocationChangedListener locationChangedListener;
    private AddressDilaog addressDilaog;

    @Override
    protected Object setLayout() {
        return R.layout.activity_tecent_map_point_select;
    }

    @Override
    protected IBaseActivity createView() {
        return null;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int setStatusBarView() {
        return R.id.status_bar_view;
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {
        // Both privacy flags are set before the map and location manager are used below.
        TencentMapInitializer.setAgreePrivacy(true);
        TencentLocationManager.setUserAgreePrivacy(true);
        // The loading view stays up until the first location callback arrives, whether or not that
        // fix succeeded.
        showLoading();
        initView();
        initData();
        initLocation();
        initSensor();
    }

    private void initSensor() {
        // A helper is also built and registered in onResume, and it is released in onPause.
        mSensorHelper = new SensorEventHelper(this);
        if (mSensorHelper != null) {
            mSensorHelper.registerSensorListener();
        }
    }

    /**
     * Wires both lists to their adapters and sets up the search box. Focus expands the search
     * panel, each edit runs a suggestion query, and the keyboard search action runs one and hides
     * the keyboard.
     */
    private void initView() {
        adapter = new TencentMapPointAdapter(this, poiInfoList);
        adapter.setOnItemClickListener(onItemClickListener);
        rcvPosition.setLayoutManager(new LinearLayoutManager(this));
        // Item animations are turned off because both lists are redrawn with notifyDataSetChanged
        // after every reply.
        rcvPosition.setItemAnimator(null);
        rcvPosition.setAdapter(adapter);

        searchAdapter = new TencentMapSearchPointAdapter(this, poiSearchList);
        searchAdapter.setOnItemClickListener(searchOnItemClickListener);
        rcvSearchList.setLayoutManager(new LinearLayoutManager(this));
        rcvSearchList.setItemAnimator(null);
        rcvSearchList.setAdapter(searchAdapter);
        srlPosition.setOnRefreshLoadMoreListener(this);

        etSearch.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    Log.d(TAG, "onFocusChange: 获取焦点");
                    ftvCancel.setVisibility(View.VISIBLE);
                    rltSearchListBg.setVisibility(View.VISIBLE);
                    // The search container's end margin widens to 60dp to make room for the cancel
                    // button; onCancel sets it back to 12dp.
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) rltSearchContainer.getLayoutParams();
                    layoutParams.setMarginEnd(Utils.getDimen(R.dimen.dp_60));
                    rltSearchContainer.setLayoutParams(layoutParams);
                }
            }
        });

        etSearch.addTextChangedListener(new TextWatcher() {
            private CharSequence temp;//监听前的文本
            private int editStart;//光标开始位置
            private int editEnd;//光标结束位置

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                temp = s;

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The field is read directly rather than from s, and trimmed, so a box holding
                // only spaces counts as empty.
                String trim = etSearch.getText().toString().trim();
                // An empty box clears the suggestion list and hides the tip instead of sending a
                // query.
                if (trim.length() == 0) {
                    poiSearchList.clear();
                    searchAdapter.setNoMoreItemInserted(poiSearchList.size(), false);
                    searchAdapter.notifyDataSetChanged();
                    tvSearchListTip.setVisibility(View.GONE);
                    return;
                }

                // A query goes out for every edit, so several replies can be in flight at once;
                // suggestion() keeps only the one that matches the current text.
                suggestion(trim);
            }
        });

        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean isEnter = false;
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String keyword = etSearch.getText().toString().trim();
                    if (keyword.length() > 0) {
                        suggestion(keyword);

                        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                        if (imm != null && getCurrentFocus() != null) {
                            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
                        }
                        etSearch.clearFocus();
                    }
                    // The search action is marked handled even when the keyword is blank, so the
                    // keyboard's default behaviour does not run.
                    isEnter = true;
                }

                return isEnter;
            }

        });
    }

    /**
     * Queries keyword suggestions inside the region named by locationString, biased toward
     * reverseLatLng. On success it rebuilds poiSearchList and copies each suggestion's title,
     * address, position and distance into a Poi, so both lists hold the same type.
     */
    protected void suggestion(String keyword) {
        if (keyword.trim().length() == 0) {
            return;
        }
        TencentSearch tencentSearch = new TencentSearch(this);
        SuggestionParam suggestionParam = new SuggestionParam(keyword, locationString).location(reverseLatLng);

        tencentSearch.suggestion(suggestionParam, new HttpResponseListener<BaseObject>() {

            @Override
            public void onSuccess(int statusCode, BaseObject object) {
                if (object == null) {
                    return;
                }
                // Stale replies are dropped. If "ab" is answered after the box already reads
                // "abc", the keywords differ and the list stays as it is.
                if (keyword.equals(etSearch.getText().toString().trim())) {
                    poiSearchList.clear();
                    SuggestionResultObject suggestionResult = (SuggestionResultObject) object;
                    for (SuggestionResultObject.SuggestionData data : suggestionResult.data) {
                        Poi poi = new Poi();
                        poi.title = data.title;
                        poi.address = data.address;
                        poi.latLng = new LatLng(data.latLng.latitude, data.latLng.longitude);
                        poi._distance = data._distance;
                        poiSearchList.add(poi);
                    }
                    // The adapter receives the keyword that produced these results.
                    searchAdapter.searchText = keyword;
                    searchAdapter.setNoMoreItemInserted(poiSearchList.size(), false);
                    searchAdapter.notifyDataSetChanged();

                    tvSearchListTip.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(int statusCode, String responseString, Throwable throwable) {
                Log.e("test", "error code:" + statusCode + ", msg:" + responseString);
            }
        });
    }

    private void initData() {

        tencentMap = mapView.getMap();

        tencentMap.setMyLocationClickListener(new TencentMap.OnMyLocationClickListener() {
            @Override
            public boolean onMyLocationClicked(LatLng latLng) {
                CameraUpdate cameraSigma = CameraUpdateFactory.newCameraPosition(new CameraPosition(latLng, 15, 0f, 0f));
                tencentMap.moveCamera(cameraSigma);
                reverseLatLng = latLng;
                return true;
            }
        });

        tencentMap.setOnCameraChangeListener(this);
        tencentMap.setOnMapClickListener(this);
        tencentMap.setMyLocationEnabled(true);

    }

    /**
     * Reverse geocodes latLng into its address parts and one page of POIs within a 5000 m radius.
     * Page size is 20 and page number is pageNum. A null point does nothing. The reply either
     * finishes the activity, if a list item was tapped, or fills poiInfoList.
     */
    protected void reGeocoder(LatLng latLng) {
        if (latLng == null) {
            return;
        }
        TencentSearch tencentSearch = new TencentSearch(this);
        Geo2AddressParam geo2AddressParam = new Geo2AddressParam(latLng).getPoi(true)
                .setPoiOptions(new Geo2AddressParam.PoiOptions()
                        .setPageIndex(pageNum)
                        .setPageSize(pageSize)
                        .setRadius(5000)
                        .setPolicy(2));
        tencentSearch.geo2address(geo2AddressParam, new HttpResponseListener<BaseObject>() {

            @Override
            public void onSuccess(int statusCode, BaseObject object) {
                if (object == null) {
                    return;
                }
                Geo2AddressResultObject geo2AddressResult = (Geo2AddressResultObject) object;
                reverseAddressDetail = geo2AddressResult.result.address_component;
                // When the district equals the city, the town title from the address reference is
                // used as the district.
                if (geo2AddressResult.result.address_component.district.equals(geo2AddressResult.result.address_component.city)) {
                    reverseAddressDetail.district = geo2AddressResult.result.address_reference.town.title;
                }

                if (StringUtils.isEmpty(geo2AddressResult.result.ad_info.adcode)) {
                    adcode = "";
                } else {
                    adcode = geo2AddressResult.result.ad_info.adcode;
                }

                // The selected flags on the two RecyclerViews mark that this reply belongs to a
                // tapped item, not to a camera move.
                if (rcvPosition.isSelected() || rcvSearchList.isSelected()) {
                    selectedAddress();
                } else {
                    List<Poi> items = geo2AddressResult.result.pois;
                    // A full page means more may follow. 20 items gives hasMore true, while 13
                    // items or none gives false and disables load-more.
                    boolean hasMore = !Utils.isArrayEmpty(items) && items.size() >= pageSize;
                    GlzUtils.finishLoadRefresh(srlPosition, true, hasMore);


                    // Page 1 replaces the list; later pages append to it.
                    if (pageNum == 1) {
                        poiInfoList.clear();
                    }
                    if (!Utils.isArrayEmpty(items)) {
                        poiInfoList.addAll(items);
                        Poi poi = items.get(0);
                        tvLocation.setText(poi.ad_info.city);
                        // The first POI's city becomes the label and the region for later
                        // suggestion searches.
                        locationString = poi.ad_info.city;
                    }


                    adapter.setNoMoreItemInserted(poiInfoList.size(), !hasMore);
                    adapter.notifyDataSetChanged();

                }
            }

            @Override
            public void onFailure(int statusCode, String responseString, Throwable throwable) {
                Log.e("test", "error code:" + statusCode + ", msg:" + responseString);
                srlPosition.finishLoadMore(false);
                // Rolling back the page makes the next load-more ask for the same page again.
                if (pageNum > 1) {
                    pageNum--;
                }
                // Both flags are cleared so the next successful reply fills the list instead of
                // finishing.
                rcvPosition.setSelected(false);
                rcvSearchList.setSelected(false);
            }
        });
    }

    /**
     * Returns the tapped POI and the latest address parts to the caller under the "glz_address"
     * extra and closes the screen.
     */
    private void selectedAddress() {
        rcvPosition.setSelected(false);
        AddressInfo addressInfo = convertToAddressInfo(selectedPoiInfo, reverseAddressDetail);
        Intent intent = new Intent();
        intent.putExtra("glz_address", addressInfo);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Builds the result from a POI and the address parts. If either is null, an empty AddressInfo
     * is returned.
     */
    private AddressInfo convertToAddressInfo(Poi poiInfo, AddressComponent addressComponent) {
        AddressInfo addressInfo = new AddressInfo();
        if (addressComponent == null || poiInfo == null) {
            return addressInfo;
        }
        // The country name field is filled with the district, as the code stands.
        addressInfo.setCountryName(addressComponent.district);
        addressInfo.setRegionName(addressComponent.province);
        addressInfo.setCityName(addressComponent.city);

        // The street is used when the district is empty.
        String districtName = !TextUtils.isEmpty(addressComponent.district) ? addressComponent.district : addressComponent.street;
        addressInfo.setDistrictName(districtName);

        String detailAddress;
        // The title is appended unless the address already contains it. Address "X Road 5" with
        // title "Cafe" gives "X Road 5Cafe", while address "X Road 5 Cafe" stays unchanged.
        if (GlzUtils.formatString(poiInfo.address).contains(poiInfo.title)) {
            detailAddress = GlzUtils.formatString(poiInfo.address);
        } else {
            detailAddress = GlzUtils.formatString(poiInfo.address).concat(GlzUtils.formatString(poiInfo.title));
        }
        if (!StringUtils.isEmpty(detailAddress)) {
            // Removes the district, province, city and chosen district name from the detail text.
            // replaceAll treats each name as a regular expression.
            detailAddress = detailAddress.replaceAll(addressComponent.district, "")
                    .replaceAll(addressComponent.province, "")
                    .replaceAll(addressComponent.city, "").replaceAll(districtName, "");
        }
        addressInfo.setDetailAddress(detailAddress);
        if (!StringUtils.isEmpty(adcode)) {
            addressInfo.setAdcode(adcode);
        }

        return addressInfo;
    }

    /**
     * Tapping a nearby POI flags the list and geocodes the POI's point, so the reply goes down the
     * selectedAddress path.
     */
    private final OnItemClickListener onItemClickListener = new OnItemClickListener() {
        @Override
        public void onItemClick(int position) {
            selectedPoiInfo = poiInfoList.get(position);
            rcvPosition.setSelected(true);
            refreshGeoCode(selectedPoiInfo.latLng);
        }
    };

    /**
     * Tapping a suggestion does the same, using the search list's flag.
     */
    private final OnItemClickListener searchOnItemClickListener = new OnItemClickListener() {
        @Override
        public void onItemClick(int position) {
            selectedPoiInfo = poiSearchList.get(position);
            rcvSearchList.setSelected(true);
            refreshGeoCode(selectedPoiInfo.latLng);
        }
    };

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {

    }

    /**
     * Runs each time a pan or zoom settles, and reloads page 1 around the new centre.
     */
    @Override
    public void onCameraChangeFinished(CameraPosition pos) {
        reverseLatLng = pos.target;
        refreshGeoCode(reverseLatLng);
    }

    /**
     * A new centre always restarts paging from page 1.
     */
    private void refreshGeoCode(LatLng latLng) {
        pageNum = 1;
        reGeocoder(latLng);
    }

    /**
     * Fetches the next page around the same point; a failure in reGeocoder rolls pageNum back.
     */
    private void loadMoreGeoCode(LatLng latLng) {
        pageNum++;
        reGeocoder(latLng);
    }

    @Override
    public void onMapClick(LatLng latLng) {
        // The tap only moves the camera, at zoom 12; onCameraChangeFinished then geocodes the
        // tapped point.
        CameraUpdate cameraSigma = CameraUpdateFactory.newCameraPosition(new CameraPosition(latLng, 12, 0f, 0f));
        tencentMap.moveCamera(cameraSigma);
    }

    /**
     * Makes this activity the map's location source and requests a single GCJ-02 fix. The callback
     * is delivered on the main looper, so it can touch views directly.
     */
    private void initLocation() {

        tencentMap.setLocationSource(this); // 通过设置这个属性使自定义的定位生效
        tencentMap.setMyLocationEnabled(true);

        locationStyle = new MyLocationStyle();

        locationManager = TencentLocationManager.getInstance(this);
        // 设置坐标系为 gcj-02
        locationManager.setCoordinateType(TencentLocationManager.COORDINATE_TYPE_GCJ02);

        // 创建定位请求
        locationRequest = TencentLocationRequest.create();
        locationManager.requestSingleFreshLocation(locationRequest, this, Looper.getMainLooper());
    }

    /**
     * Reads the system location mode and returns true only above 1, that is battery saving or high
     * accuracy. Off and sensors-only both give false, as does a missing setting.
     */
    private boolean judgeLocationServerState() {
        try {
            int locationMode = Settings.Secure.getInt(getContentResolver(), Settings.Secure.LOCATION_MODE);
            return locationMode > 1;
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Handles the single location fix. It is ignored unless the fix succeeded and the map has
     * already called activate(). A failed fix only dismisses the loading view, and the map and
     * list stay hidden.
     */
    @Override
    public void onLocationChanged(TencentLocation location, int error, String reason) {
        dismissLoading();
        if (error == TencentLocation.ERROR_OK && locationChangedListener != null) {
            // 定位成功
            Location msg = new Location(location.getProvider());
            //设置经纬度及精度
            msg.setLatitude(location.getLatitude());
            msg.setLongitude(location.getLongitude());
            msg.setAccuracy(location.getAccuracy());
            locationChangedListener.onLocationChanged(msg);

            // The map and the POI list are shown only once a fix has succeeded.
            rltMap.setVisibility(View.VISIBLE);
            srlPosition.setVisibility(View.VISIBLE);

            locationLatLng = new LatLng(msg.getLatitude(), msg.getLongitude());
            CameraUpdate cameraSigma = CameraUpdateFactory.newCameraPosition(new CameraPosition(locationLatLng, 15, 0f, 0f));
            tencentMap.moveCamera(cameraSigma);
            // reverseLatLng is still null here unless the camera or the location button has
            // already set it, in which case reGeocoder returns at once.
            reGeocoder(reverseLatLng);
            addMarker(locationLatLng);
            if (mSensorHelper != null) {
                mSensorHelper.setCurrentMarker(marker);
            }

            locationChangedListener.onLocationChanged(msg);
        }
    }

    /**
     * Draws the location marker centred on the point. Later calls leave the existing marker in
     * place.
     */
    private void addMarker(LatLng latLng) {
        if (marker != null) {
            return;
        }
        MarkerOptions options = new MarkerOptions();
        options.icon(BitmapDescriptorFactory.fromBitmap(
                BitmapFactory.decodeResource(getResources(), R.mipmap.navi_map_gps_locked)));
        options.anchor(0.5f, 0.5f);
        options.position(latLng);

        marker = tencentMap.addMarker(options);
    }


    @Override
    public void onStatusUpdate(String name, int status, String desc) {
        Log.v("State changed", name + "===" + desc);
    }

    /**
     * Called by the map after setLocationSource; without this listener onLocationChanged ignores
     * fixes.
     */
    @Override
    public void activate(OnLocationChangedListener listener) {
        locationChangedListener = listener;
    }

    /**
     * Stops updates and drops the manager, request and listener; a later fix callback is then
     * ignored.
     */
    @Override
    public void deactivate() {
        locationManager.removeUpdates(this);
        locationManager = null;
        locationRequest = null;
        locationChangedListener = null;
    }

    /**
     * Pull-to-refresh does nothing but end the refresh animation at once.
     */
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        refreshLayout.finishRefresh(0);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Before any camera target or location point is known there is no centre to page around.
        if (reverseLatLng == null){
            return;
        }
        loadMoreGeoCode(reverseLatLng);
    }

    private void returnLocationPoint() {
        if (locationLatLng == null) {
            return;
        }
        CameraUpdate cameraSigma = CameraUpdateFactory.newCameraPosition(new CameraPosition(locationLatLng, 15, 0f, 0f));
        tencentMap.moveCamera(cameraSigma);
    }

    @OnClick(R2.id.ivReturnPoint)
    void onReturnPoint() {
        returnLocationPoint();
    }

    /**
     * Collapses the search panel, hides the keyboard and empties the box. The emptied box clears
     * the list through afterTextChanged, and the list is cleared again after 100 ms.
     */
    @OnClick(R2.id.ftv_cancel)
    void onCancel() {
        ftvCancel.setVisibility(View.GONE);
        rltSearchListBg.setVisibility(View.GONE);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) rltSearchContainer.getLayoutParams();
        layoutParams.setMarginEnd(Utils.getDimen(R.dimen.dp_12));
        rltSearchContainer.setLayoutParams(layoutParams);
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager != null && getCurrentFocus() != null) {
            inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
        etSearch.clearFocus();
        etSearch.setText("");
        searchAdapter.searchText = "";
        // Any suggestion reply arriving after this is discarded by the keyword check in
        // suggestion(), because the box is now empty.
        new Handler(getMainLooper()).postDelayed(() -> {
            poiSearchList.clear();
            searchAdapter.setNoMoreItemInserted(poiSearchList.size(), false);
            searchAdapter.notifyDataSetChanged();
            tvSearchListTip.setVisibility(View.GONE);
        }, 100);

    }

    @OnClick(R2.id.tvLocation)
    void onLocation() {
        showAddressDialog();
    }

    private void showAddressDialog() {
        addressDilaog = AddressDilaog.newInstance1(true, null);
        addressDilaog.setChangeAddressListener(changeAddressListener);
        addressDilaog.showNow(getSupportFragmentManager(), "AddressDilaog");
    }

    /**
     * The district name is preferred over the city. Either one becomes the label and the region
     * for suggestion searches.
     */
    private final AddressDilaog.ChangeAddressListener changeAddressListener = new AddressDilaog.ChangeAddressListener() {

        @Override
        public void changeAddress(AddressInfo addressInfo) {
            if (addressInfo.getDistrictName().length() > 0) {
                tvLocation.setText(addressInfo.getDistrictName());
                locationString = addressInfo.getDistrictName();
            } else {
                tvLocation.setText(addressInfo.getCityName());
                locationString = addressInfo.getCityName();
            }

        }
    };

    /**
     * Converts the default display's rotation to degrees. ROTATION_270 maps to -90, and any other
     * value falls back to 0.
     */
    public static int getScreenRotationOnPhone(Context context) {
        final Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();

        switch (display.getRotation()) {
            case Surface.ROTATION_0:
                return 0;
            case Surface.ROTATION_90:
                return 90;
            case Surface.ROTATION_180:
                return 180;
            case Surface.ROTATION_270:
                return -90;
        }
        return 0;
    }

    @Override
    protected void onStart() {
        // Each lifecycle call is forwarded to the MapView so it can manage its own rendering
        // resources.
        mapView.onStart();
        super.onStart();
    }

    @Override
    protected void onResume() {
        mapView.onResume();
        super.onResume();

        // onPause releases the helper, so a resumed screen builds a new one and attaches the
        // existing marker to it.
        if (mSensorHelper == null) {
            mSensorHelper = new SensorEventHelper(this);
            mSensorHelper.setCurrentMarker(marker);
        }
        if (mSensorHelper != null) {
            mSensorHelper.registerSensorListener();
        }
    }

    @Override
    protected void onPause() {
        mapView.onPause();
        super.onPause();
        // Sensor updates stop while paused, and the helper is dropped so onResume starts fresh.
        if (mSensorHelper != null) {
            mSensorHelper.unRegisterSensorListener();
            mSensorHelper.setCurrentMarker(null);
            mSensorHelper = null;
        }
    }

    @Override
    protected void onStop() {
        mapView.onStop();
        super.onStop();
    }

    @Override
    protected void onRestart() {
        mapView.onRestart();
        super.onRestart();
    }

    @Override
    protected void onDestroy() {
        mapView.onDestroy();
        super.onDestroy();
        // Called after the map and the activity are torn down.
        SensorEventManager.stopEvent();
    }

}
