/*
 * Shows a subsidy-claim dialog for one appliance category and drives the claim, status-query and
 * unbind calls through GlzReceiveSubsidyPresenter, which reports back through the
 * IReceiveSubsidyDialog callbacks. The factory packs the category code, area code, province name
 * and claimed flag into the arguments; onCreate and setView read them back into fields. When the
 * user has an ID card on record, onCreate queries the status, and the query callback updates
 * hasReceive and redraws the view. The claim button either opens real-name verification or asks
 * the presenter to claim, and each callback hides the loading indicator before it looks at the
 * result.
 */
package com.zennomex.glz.category.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zennomex.baselibrary.bean.GlzUserInfo;
import com.zennomex.baselibrary.config.Hippius;
import com.zennomex.baselibrary.utils.ImageLoadUtils;
import com.zennomex.baselibrary.utils.StringUtils;
import com.zennomex.baselibrary.utils.Utils;
import com.zennomex.baselibrary.widget.CommonToast;
import com.zennomex.baselibrary.widget.FontTextView;
import com.zennomex.baselibrary.widget.dialog.BaseDialogFragment;
import com.zennomex.glz.category.R;
import com.zennomex.glz.category.bean.QualificationQueryResponse;
import com.zennomex.glz.category.bean.ReceuveSubsidyResponse;
import com.zennomex.glz.category.fragment.IReceiveSubsidyDialog;
import com.zennomex.glz.category.presenter.GlzReceiveSubsidyPresenter;
import com.zennomex.glzbaselibrary.view.CommonTipDialog;

public class GlzReceiveSubsidyDialog extends BaseDialogFragment implements IReceiveSubsidyDialog {

    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.immediate_claim_rtv)
    FontTextView immediateClaimRtv;
    @BindView(R.id.category_iv)
    ImageView categoryIv;
    @BindView(R.id.hasReceive_iv)
    ImageView hasReceiveIv;
    @BindView(R.id.province_name_tv)
    TextView provinceNameTv;
    @BindView(R.id.subsidy_title_tv)
    TextView subsidyTitleTv;

    /**
     * Built in the constructor with this dialog as its callback target, so it exists before
     * onCreate runs.
     */
    private GlzReceiveSubsidyPresenter mPresenter;

    private String cateCode = "";
    private String addCode = "";
    private String provinceName = "";
    /**
     * Decides which of the claimed badge and the claim button is visible; the factory argument
     * sets it first, and a successful claim or a status query can change it later.
     */
    private boolean hasReceive = false;
    /**
     * Created lazily on the first unexpected claim code and then reused;
     * onUnbindQualificationSuccess dismisses it.
     */
    CommonTipDialog tipDialog;

    public GlzReceiveSubsidyDialog() {
        mPresenter = new GlzReceiveSubsidyPresenter(this);
    }

    /**
     * 初始化弹窗
     */
    public static GlzReceiveSubsidyDialog newInstance(String cateCode, String addCode, String provinceName, boolean hasReceive) {
        Bundle args = new Bundle();
        // The "mHeight" value 0.75f is stored with the data; this class never reads it.
        args.putFloat("mHeight", 0.75f);
        args.putString("cateCode", cateCode);
        args.putString("addCode", addCode);
        args.putString("province", provinceName);
        // The key "hasRecive" has to match the key read back in readArguments exactly, or the flag
        // falls back to false.
        args.putBoolean("hasRecive", hasReceive);
        GlzReceiveSubsidyDialog fragment = new GlzReceiveSubsidyDialog();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected View setView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.glz_dialog_receive_subsidy, container, false);
        ButterKnife.bind(this, view);
        // The fields must be filled before initView, because initView picks the image, the title
        // and the visible control from cateCode and hasReceive.
        readArguments(requireArguments());
        initView();
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The status query here uses cateCode, so the arguments are read before initData runs.
        readArguments(requireArguments());
        initData();
    }

    private void readArguments(Bundle args) {
        cateCode = args.getString("cateCode", "");
        addCode = args.getString("addCode", "");
        provinceName = args.getString("province", "");
        hasReceive = args.getBoolean("hasRecive",false);
    }

    private void initData() {
        GlzUserInfo userInfo = (GlzUserInfo) Hippius.getConfig("glz_userinfo");
        // Without an ID card there is nothing to query, so no loading indicator is shown and the
        // view keeps the hasReceive value from the arguments.
        if (userInfo.getIdCard()==null||userInfo.getIdCard().isEmpty()){
            return;
        }
        showLoading();
        mPresenter.qualificationQuery(cateCode);
    }

    private void initView() {
        // The dialog can be closed by touching outside it, by the back key or by the close icon.
        requireDialog().setCanceledOnTouchOutside(true);
        requireDialog().setCancelable(true);
        ivClose.setOnClickListener(v -> dismiss());

        // getCategoryImageUrl also sets the subsidy title as a side effect, so the title is filled
        // at the same moment the image loads.
        ImageLoadUtils.loadImage(categoryIv,getCategoryImageUrl(),-1);



        // Exactly one of the two controls is visible, so a category that is already claimed cannot
        // be claimed again from this screen.
        if(hasReceive){
            hasReceiveIv.setVisibility(View.VISIBLE);
            immediateClaimRtv.setVisibility(View.GONE);
        }else{
            hasReceiveIv.setVisibility(View.GONE);
            immediateClaimRtv.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Maps each of the nine known category codes to a fixed title and image address; for example
     * "A03" sets the washing-machine title and returns that image's address.
     */
    private String getCategoryImageUrl(){
        if ("A02".equals(cateCode)) {
            subsidyTitleTv.setText("电冰箱补贴");
            return "https://oss.vendor.example/0/BBC-PUB/GUO_BU/dianbingxiang.png";
        } else if ("A03".equals(cateCode)) {
            subsidyTitleTv.setText("洗衣机补贴");
            return "https://oss.vendor.example/0/BBC-PUB/GUO_BU/xiyiji.png";
        } else if ("A06".equals(cateCode)) {
            subsidyTitleTv.setText("热水器补贴");
            return "https://oss.vendor.example/0/BBC-PUB/GUO_BU/dianreshuiqi.png";
        } else if ("A07".equals(cateCode)) {
            subsidyTitleTv.setText("油烟机补贴");
            return "https://oss.vendor.example/0/BBC-PUB/GUO_BU/youyanji.png";
        } else if ("A08".equals(cateCode)) {
            subsidyTitleTv.setText("家用灶具补贴");
            return "https://oss.vendor.example/0/BBC-PUB/GUO_BU/ranqizao.png";
        } else if ("A09".equals(cateCode)) {
            subsidyTitleTv.setText("微波炉补贴");
            return "https://oss.vendor.example/0/BBC-PUB/GUO_BU/weibolu.png";
        } else if ("A11".equals(cateCode)) {
            subsidyTitleTv.setText("洗碗机补贴");
            return "https://oss.vendor.example/0/BBC-PUB/GUO_BU/xiwanji.png";
        } else if ("N013".equals(cateCode)) {
            subsidyTitleTv.setText("空气炸锅补贴");
            return "https://oss.vendor.example/0/BBC-PUB/GUO_BU/kongqizhaguo.png";
        } else if ("16".equals(cateCode)) {
            subsidyTitleTv.setText("烤箱补贴");
            return "https://oss.vendor.example/0/BBC-PUB/GUO_BU/diankaoxiang.png";
        }
        // An unknown or empty code leaves the title unchanged and passes an empty address to the
        // image loader.
        return "";
    }


    @OnClick(R.id.immediate_claim_rtv)
    void onImmediateClaimClick(){
        GlzUserInfo userInfo = (GlzUserInfo) Hippius.getConfig("glz_userinfo");
        // Users without an ID card are handed to the real-name verification dialog with the same
        // three values, and this dialog closes.
        if (userInfo.getIdCard()==null||userInfo.getIdCard().isEmpty()){
            GlzRealNameVerificationDialog dialog = GlzRealNameVerificationDialog
                    .newInstance(cateCode, addCode, provinceName);
            dialog.show(requireFragmentManager(), "GlzRealNameVerificationDialog");
            dismiss();
            return;
        }
        showLoading();
        mPresenter.receiveQualification(cateCode, addCode, provinceName);
    }

    @Override
    protected int getParentBackgroundColor() {
        return Utils.getColor(com.zennomex.baselibrary.R.color.white);
    }

    @Override
    public void onReceiveQualificationSuccess(ReceuveSubsidyResponse data) {
        dismissLoading();
        if (data!=null){
            // A 6-character code other than "000000" is a plain failure and shows the server's
            // description. For example, "123456" gives a toast, while "0000" (4 characters) and
            // null fall through to the next check.
            if(!"000000".equals(data.getRespCode())
                    && data.getRespCode() != null
                    && data.getRespCode().length() == 6){
                CommonToast.showGeneral(data.getRespDesc());
            }else{
                // Both "0000" and "000000" count as success. A success marks the category as
                // claimed and swaps the controls without querying again.
                if (data.getRespCode()!=null&&(data.getRespCode().equals("0000")||data.getRespCode().equals("000000"))){
                    CommonToast.showGeneral("领取成功");
                    hasReceive = true;
                    hasReceiveIv.setVisibility(View.VISIBLE);
                    immediateClaimRtv.setVisibility(View.GONE);
                }else {
                    // Any other code, including null or a code of a different length, opens a tip
                    // dialog that cannot be cancelled; its only button asks the presenter to
                    // unbind this category.
                    if (tipDialog==null) {
                        tipDialog = new CommonTipDialog.Builder().setContentTip("发券异常，请解绑后重新领取")
                                .setTitleMarginTop(Utils.getDimen(R.dimen.dp_34))
                                .setContentMarginBottom(Utils.getDimen(R.dimen.dp_34))
                                .setOkText("立即解绑")
                                .setOkTextColor(Utils.getColor(R.color.glz_blue1))
                                .setCancelText(Utils.getString(R.string.base_do_later))
                                .setCancelable(false)
                                .setCancelVisibility(View.GONE)
                                .setOnOkClickListener(new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        showLoading();
                                        mPresenter.unbindQualification(cateCode);
                                    }
                                }).build(getContext());
                    }
                    tipDialog.show();
                }

            }
        }
    }

    @Override
    public void onUnbindQualificationSuccess(ReceuveSubsidyResponse data) {
        dismissLoading();
        if (data!=null){
            // Only "000000" counts as an unbind success here; "0000" is shown as an error.
            // hasReceive is left unchanged either way.
            if("000000".equals(data.getRespCode())){
                if (tipDialog!=null){
                    tipDialog.dismiss();
                }
                CommonToast.showGeneral("解绑成功");
            }else {
                // The appended empty string makes a null description show up as the text "null"
                // instead of failing.
                CommonToast.showGeneral(data.getRespDesc()+"");
            }
        }
    }

    @Override
    public void onQualificationQuerySuccess(boolean hasBind, String phone, QualificationQueryResponse response) {
        dismissLoading();
        //行政区划code和省份都不为空时才处理查询结果
        if (!StringUtils.isEmpty(addCode) && !StringUtils.isEmpty(provinceName)) {
            if (response.getData()!=null&& !response.getData().isEmpty()) {
                for (int i = 0; i < response.getData().size(); i++) {
                    // Only the first entry whose category matches cateCode is used; the method
                    // returns right after it, and when no entry matches the view is not refreshed.
                    if (cateCode.equals(response.getData().get(i).getCateCode())) {
                        // A category counts as claimed only when its status code is "02" or "04"
                        // and its status text contains a fixed marker string; every other
                        // combination sets hasReceive to false.
                        if ((response.getData().get(i).getStatusCode().equals("02")||response.getData().get(i).getStatusCode().equals("04"))
                                &&response.getData().get(i).getStatus().contains("格兰仕")) {
                            hasReceive = true;
                        } else {
                            hasReceive = false;
                        }
                        // Calling initView again reapplies the image, the title and the visibility
                        // pair for the updated hasReceive.
                        initView();
                        return;
                    }
                }
            }else {
                // A null or empty data list only surfaces the server's description, and only when
                // that description is present.
                if (response.getRespDesc()!=null&&!response.getRespDesc().isEmpty()){
                    CommonToast.showGeneral(response.getRespDesc());
                }
            }
        }else {
            CommonToast.showGeneral("定位失败，请重试");
        }
    }


    @Override
    public void onGetDecryptCustomerInfoSuccess(Object data) {

    }
}
