/*
 * Builds a read-only table describing one category of collected personal data, chosen by the
 * "type" extra (1 base profile, 2 usage records, 3 contacts, 4 device). onBindView reads the type
 * and initView switches on it. Types 1, 3 and 4 add rows at once from cached user info or device
 * queries. Type 2 zips three network requests on an IO thread and fills rows on the main thread
 * from a five-item string list. Each row is an InfoRowsView appended to tblInfo with divider views
 * between rows, and the pending request is disposed in onDestroy.
 */
package com.zennomex.glzmine.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableLayout;

import butterknife.BindView;

import com.zennomex.baselibrary.activity.BaseActivity;
import com.zennomex.baselibrary.activity.BasePresenter;
import com.zennomex.baselibrary.activity.IBaseActivity;
import com.zennomex.baselibrary.bean.GlzUserInfo;
import com.zennomex.baselibrary.config.Hippius;
import com.zennomex.baselibrary.net.RetrofitClient;
import com.zennomex.baselibrary.utils.DeviceUtil;
import com.zennomex.baselibrary.utils.StringUtils;
import com.zennomex.baselibrary.utils.Utils;
import com.zennomex.glzbaselibrary.dto.GenListResponse;
import com.zennomex.glzbaselibrary.net.ApiService;
import com.zennomex.glzbaselibrary.utils.GlzUtils;
import com.zennomex.glzbaselibrary.view.CommentHeaderBar;
import com.zennomex.glzmine.R;
import com.zennomex.glzmine.R2;
import com.zennomex.glzmine.bean.UserBindInfo;
import com.zennomex.glzmine.view.InfoRowsView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

/**
 * describe: 信息清单表格
 */
public class GlzInfoTableActivity extends BaseActivity {

    @BindView(R2.id.header_bar)
    CommentHeaderBar headerBar;
    @BindView(R2.id.tbl_info)
    TableLayout tblInfo;

    private int infoType;

    /**
     * Holds only the most recently created row. Each loader replaces it, while the earlier rows
     * live on in tblInfo.
     */
    private InfoRowsView infoRowsView;

    /**
     * Label and value columns for the device table, filled in parallel so index i of one matches
     * index i of the other.
     */
    private List<String> firstList = new ArrayList<>();
    private List<String> threeList = new ArrayList<>();

    private GlzUserInfo userInfo;

    private Disposable usedInfoDisposable;

    public static void startActivity(Context context,int type){
        Intent intent = new Intent(context,GlzInfoTableActivity.class);
        intent.putExtra("type",type);
        context.startActivity(intent);
    }


    @Override
    protected Object setLayout() {
        return R.layout.glz_activity_info_table;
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
    protected void onBindView(Bundle savedInstanceState) {
        // Defaults to -1 when the extra is missing. No switch case matches -1, so the screen keeps
        // an empty title and adds no rows.
        infoType = getIntent().getIntExtra("type",-1);
        initView();
    }

    @Override
    protected int setStatusBarView() {
        return R.id.status_bar_view;
    }

    private void initView() {
        // Read before the switch because loadBaseInfo dereferences it. The cast assumes the config
        // entry holds a GlzUserInfo.
        userInfo = (GlzUserInfo) Hippius.getConfig("glz_userinfo");
        String title = "";
        switch (infoType){
            case 1:
                loadBaseInfo();
                title = "个人基本信息";
                break;
            case 2:
                getUsedInfo();
                title = "用户使用过程信息";
                break;
            case 3:
                loadContactInfo();
                title = "联系人信息";
                break;

            case 4:
                loadDeviceInfo();
                title = "设备属性信息";
                break;
        }
        // Applied for every type after the switch, including type 2, whose rows arrive later.
        tblInfo.setBackgroundResource(R.drawable.glz_bg_shape_stroke_1dp);
        headerBar.setTitle(title);
    }

    /**
     * 加载用户基本信息
     */
    private void loadBaseInfo() {
        infoRowsView = new InfoRowsView(this);
        infoRowsView.updateView("头像", "维护个人信息，完善网络身份标识", GlzUtils.formatUrl(userInfo.getUserMediaUrl()));
        tblInfo.addView(infoRowsView);

        //添加横线
        tblInfo.addView(getLineView());

        infoRowsView = new InfoRowsView(this);
        infoRowsView.updateView("昵称", "维护个人信息，完善网络身份标识", userInfo.getNickName());
        tblInfo.addView(infoRowsView);

        //添加横线
        tblInfo.addView(getLineView());
        infoRowsView = new InfoRowsView(this);
        infoRowsView.updateView("手机号码", "使用手机号登录或注册，订单收货人联系方式", userInfo.getMobilePhoneMask());
        tblInfo.addView(infoRowsView);

        //添加横线
        tblInfo.addView(getLineView());
        infoRowsView = new InfoRowsView(this);
        // Maps the gender code: "1" is male, "0" is female, and "2" or a null/empty code is shown
        // as undisclosed. Any other code shows a blank value.
        String genderCode = userInfo.getGenderCode();
        String gender;
        if("1".equals(genderCode)){
            gender = "男";
        } else if("0".equals(genderCode)){
            gender = "女";
        } else if("2".equals(genderCode)
                    || TextUtils.isEmpty(genderCode)){
            gender = "保密";
        }else{
            gender = "";
        }
        infoRowsView.updateView("性别", "维护个人信息，完善网络身份标识", gender);
        tblInfo.addView(infoRowsView);
    }

    /**
     * 获取用户使用过程信息数据
     */
    private void getUsedInfo() {

        com.zennomex.glzorder.net.ApiService orderService =
                RetrofitClient.getInstance().getService(com.zennomex.glzorder.net.ApiService.class);
        com.zennomex.glzmine.net.ApiService accountService =
                RetrofitClient.getInstance().getService(com.zennomex.glzmine.net.ApiService.class);

        String userCode = GlzUtils.getSaveAddressCode();
        //获取收货地址数，订单数，第三方账号绑定
        Observable<? extends List<?>> addressArr = RetrofitClient.getInstance().getService(ApiService.class)
                .getAddressInfo(userCode, System.currentTimeMillis());
        Observable<? extends GenListResponse<?>> orderArr = orderService.getOrderList("", "", "", 10, System.currentTimeMillis());
        Observable<List<UserBindInfo>> userBind = accountService.queryUserBind();
        // showLoading pairs with dismissLoading in loadUsedInfo, which both the success and the
        // error paths reach.
        showLoading();
        // zip waits for one item from each of the three sources. If any source fails or the
        // combiner throws, onGetCountError receives the error and the fallback list is shown.
        usedInfoDisposable = Observable.zip(addressArr, orderArr, userBind, (address, order, bind) -> {

            // The list order is a contract with loadUsedInfo: 0 addresses, 1 orders, 2
            // bound-account string, 3 favorites, 4 footsteps.
            List<String> countList = new ArrayList<>();
            countList.add(String.valueOf(address.size()).concat("条"));
            countList.add(String.valueOf(order.getCount()).concat("条"));

            String str = "";
            // Builds a marker string from the bindings: a WeChat binding adds "wechat/", a QQ
            // binding adds "qq", and others are ignored. For example, both bindings give
            // "wechat/qq" and none gives an empty string.
            if (!Utils.isArrayEmpty(bind)) {
                for (UserBindInfo userBindInfo : bind) {
                    String openAppCode = userBindInfo.getOpenAppCode();
                    if ("wechat".equals(openAppCode)){
                        str = str.concat(openAppCode).concat("/");
                    } else if("qq".equals(openAppCode)){
                        str = str.concat(openAppCode);
                    }
                }
            }

            countList.add(str);
            // The cast unboxes the config value, so a missing or non-Integer entry throws inside
            // the combiner and routes to the error path.
            countList.add(String.valueOf((int) Hippius.getConfig("favSkuQuantity")).concat("条"));
            countList.add(String.valueOf((int) Hippius.getConfig("footstepQuantity")).concat("条"));

            return countList;
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onGetCountAccept, this::onGetCountError);
    }

    private void onGetCountAccept(List<String> countList) {
        loadUsedInfo(countList);
    }

    @Override
    protected void onDestroy() {
        // Disposing stops a late result from adding rows to a destroyed activity.
        if (usedInfoDisposable != null && !usedInfoDisposable.isDisposed()) {
            usedInfoDisposable.dispose();
        }
        super.onDestroy();
    }

    /**
     * Produces a list with the same five positions as the success path, so loadUsedInfo can index
     * it unchanged. The empty third entry makes both account counts show 0.
     */
    private void onGetCountError(Throwable e) {

        // 未获取到数据，使用未收集兜底
        List<String> countList = new ArrayList<>();
        // 收货地址
        countList.add("未收集");
        // 购买订单信息
        countList.add("未收集");
        // 第三方账号
        countList.add("");
        // 商品收藏
        countList.add("未收集");
        // 足迹
        countList.add("未收集");
        loadUsedInfo(countList);
    }

    /**
     * 加载联系人信息
     */
    private void loadContactInfo() {
        infoRowsView = new InfoRowsView(this);
        infoRowsView.updateView("通讯录","在用户授权的情况下,新建收货地址", "未收集");
        tblInfo.addView(infoRowsView);
    }

    /**
     * 加载设备属性信息
     */
    private void loadDeviceInfo() {
        infoRowsView = new InfoRowsView(this);
        // Cleared first so a second call does not append to values left from an earlier one.
        firstList.clear();
        threeList.clear();
        firstList.add("设备型号");
        firstList.add("设备名称");
        firstList.add("设备ID");
        firstList.add("IP");

        threeList.add(DeviceUtil.getDeviceBrand());
        threeList.add(DeviceUtil.getDeviceType());
        threeList.add(DeviceUtil.getDeviceID());
        // May add null when no non-loopback IPv4 address is found.
        threeList.add(getLocalIPAddress());

        // One row built from the two parallel lists and a single purpose text, unlike the other
        // loaders, which set one value per row.
        infoRowsView.updateView(firstList,"风控安全保障/商业,活动信息展示和推送",threeList);
        tblInfo.addView(infoRowsView);
    }

    /**
     * 加载用户使用过程信息
     */
    private void loadUsedInfo(List<String> countList) {
        dismissLoading();
        infoRowsView = new InfoRowsView(this);
        // Reading indexes 0 to 4 requires a list of at least five entries.
        infoRowsView.updateView("收货地址","购买商品填写收货信息", countList.get(0));
        tblInfo.addView(infoRowsView);

        //添加横线
        tblInfo.addView(getLineView());

        infoRowsView = new InfoRowsView(this);
        infoRowsView.updateView("购买订单信息","在用户下单时收集，用于交易履约", countList.get(1));
        tblInfo.addView(infoRowsView);

        //添加横线
        tblInfo.addView(getLineView());
        infoRowsView = new InfoRowsView(this);
        String thirdPartyIds = countList.get(2);
        boolean wechatBind = false;
        boolean qqBind = false;
        // Detects bindings by substring. For example, "wechat/qq" gives WeChat 1 and QQ 1, and
        // "qq" gives 0 and 1; a count is never above 1.
        if (!StringUtils.isEmpty(thirdPartyIds)) {
            wechatBind = thirdPartyIds.contains("wechat");
            qqBind = thirdPartyIds.contains("qq");
        }
        infoRowsView.updateView("第三方账号","用于第三方账号（微信，QQ）绑定",
                String.format("微信：%1$s条\n\nQQ：%2$s条", wechatBind ? 1 : 0, qqBind ? 1 : 0));
        tblInfo.addView(infoRowsView);

        //添加横线
        tblInfo.addView(getLineView());

        infoRowsView = new InfoRowsView(this);
        infoRowsView.updateView("商品收藏","用于展示用户收藏的商品等", countList.get(3));
        tblInfo.addView(infoRowsView);

        //添加横线
        tblInfo.addView(getLineView());

        infoRowsView = new InfoRowsView(this);
        infoRowsView.updateView("足迹","用于展示用户浏览的历史记录", countList.get(4));
        tblInfo.addView(infoRowsView);
    }

    private View getLineView(){
        // Builds a full-width divider, dp_1 tall, in glz_grey8, to sit between rows.
        View lineView = new View(this);
        lineView.setBackgroundColor(Utils.getColor(R.color.glz_grey8));
        lineView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Utils.getDimen(R.dimen.dp_1)));
        return lineView;
    }

    private String getLocalIPAddress() {
        try {
            // Returns the first non-loopback IPv4 address in interface enumeration order. It
            // returns null when there is none or when enumeration throws SocketException.
            for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements(); ) {
                NetworkInterface intf = en.nextElement();
                for (Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses(); enumIpAddr.hasMoreElements(); ) {
                    InetAddress inetAddress = enumIpAddr.nextElement();
                    if (!inetAddress.isLoopbackAddress() && (inetAddress instanceof Inet4Address)) {
                        return inetAddress.getHostAddress().toString();
                    }
                }
            }
        } catch (SocketException ex) {
            Log.e("BaseScanTvDeviceClient", "获取本机IP false =" + ex.toString());
        }
        return null;
    }
}
