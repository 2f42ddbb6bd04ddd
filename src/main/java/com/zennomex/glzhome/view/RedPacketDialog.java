/*
 * A new-user red-packet dialog with three panels: claim, claimed and failed. One action button
 * does whatever the visible panel calls for. A claim builds a one-item request and hands it to the
 * presenter. The result comes back through useRedPacket, which switches panels, background and
 * button image and tags the button with the result word. The tag and the visible panel then route
 * the next tap to claiming, to the custom page, or to closing.
 */
package com.zennomex.glzhome.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.launcher.ARouter;
import com.zennomex.baselibrary.config.Hippius;
import com.zennomex.baselibrary.rxbus.RedpackReceiveEvent;
import com.zennomex.baselibrary.rxbus.RxBus;
import com.zennomex.baselibrary.utils.DeviceUtil;
import com.zennomex.baselibrary.utils.StringUtils;
import com.zennomex.glzbaselibrary.utils.GlzUtils;
import com.zennomex.glzhome.R;
import com.zennomex.glzhome.bean.RedPacketInfo;
import com.zennomex.glzhome.dto.UseRedPacketRequest;
import com.zennomex.glzhome.presenter.RedPacketDialogPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * 新人红包
 */

public class RedPacketDialog extends Dialog implements IredPacketDialog {
    private Context context;
    private RedPacketInfo redPacketInfo;
    private RelativeLayout rlGetedDetail;
    private TextView tvPrice;
    private TextView tvGetedTip, tvGetedTip2;
    private ImageView ivClose, ivCheckDetail;
    private RelativeLayout rlGetFailDetail;
    private TextView tvGetFailTip, tvGetFailTip2;
    private RelativeLayout rlGetDetail;
    private TextView tvPacketName;
    private LinearLayout lytPrice;
    private RelativeLayout rlContent;
    private RedPacketDialogPresenter redPacketDialogPresenter;
    /**
     * When true, tapping the button in the claimed state only dismisses the dialog and skips
     * navigating to the custom page.
     */
    public boolean isFromNewUser = false;

    public RedPacketDialog(Context context, RedPacketInfo redPacketInfo) {
        super(context);
        this.context = context;
        this.redPacketInfo = redPacketInfo;
        setContentView(R.layout.layout_red_packet_dialog);
        // The presenter receives this dialog so it can report results back through useRedPacket.
        redPacketDialogPresenter = new RedPacketDialogPresenter(this);
        initView();
    }

    public static RedPacketDialog newInstance(Context context, RedPacketInfo redPacketInfo) {
        RedPacketDialog redPacketDialog = new RedPacketDialog(context, redPacketInfo);
        redPacketDialog.setCanceledOnTouchOutside(false);
        // Back-press and outside touches cannot close it, so the close icon or the action button
        // must be used.
        redPacketDialog.setCancelable(false);
        Window window = redPacketDialog.getWindow();
        View decorView = window.getDecorView();
        decorView.setBackground(null);
        return redPacketDialog;
    }

    private void initView() {
        rlContent = findViewById(R.id.rl_content);
        ivClose = findViewById(R.id.iv_close);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //关闭红包时将其隐藏掉
                Hippius.putConfig("sp_show_red_packet", false);
                dismiss();
            }
        });
        ivCheckDetail = findViewById(R.id.iv_check_packet);
        ivCheckDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Which panel is visible decides the action. The branches are checked in order, so
                // a "received" tag goes to the custom page even though that state shows the
                // failure panel.
                if (rlGetDetail.getVisibility() == View.VISIBLE) {  //领取红包
                    boolean forceLogin = GlzUtils.isForceLogin();
                    // The claim is sent only when GlzUtils.isForceLogin() returns true; otherwise
                    // the tap does nothing.
                    if (!forceLogin) {
                        return;
                    }
                    UseRedPacketRequest useRedPacketRequest = new UseRedPacketRequest();
                    useRedPacketRequest.setRedPacketCode(redPacketInfo.getRedPacketCode());
                    useRedPacketRequest.setTenantId(redPacketInfo.getTenantId());
                    useRedPacketRequest.setAssignedWayCode("RECEIVE");
                    useRedPacketRequest.setConsumeTypeCode("RECEIVE");
                    useRedPacketRequest.setDeviceId(DeviceUtil.getDeviceID());
                    List<UseRedPacketRequest> useRedPacketRequests = new ArrayList<>();
                    useRedPacketRequests.add(useRedPacketRequest);
                    redPacketDialogPresenter.useRedPacket(useRedPacketRequests);
                } else if (rlGetedDetail.getVisibility() == View.VISIBLE || "received".equals(ivCheckDetail.getTag())) { //查看详情->我的红包
                    dismiss();
                    if (!isFromNewUser) {
                        String customCode = GlzUtils.getNewUserCustomCode();
                        // The custom code is placed in a JSON query string, converted to page
                        // content, and sent with the code through ARouter to the custom page with
                        // an empty title.
                        String pathQuery = String.format("/pages/custom/index?query={\"custom\":\"%s\"}", customCode);
                        String pageContent = GlzUtils.getPageContent(pathQuery,null);
                        ARouter.getInstance().build("/pages/custom/index")
                                .withString("content", pageContent)
                                .withString("pageTitle", "")
                                .withString("pageCode", customCode)
                                .navigation();
                    }
                } else if (rlGetFailDetail.getVisibility() == View.VISIBLE) {   //知道了

                    //关闭红包时将其隐藏掉
                    Hippius.putConfig("sp_show_red_packet", false);
                    dismiss();
                }
            }
        });

        rlGetDetail = findViewById(R.id.rl_get_detail);
        tvPacketName = findViewById(R.id.tv_packet_name);
        lytPrice = findViewById(R.id.lyt_price);

        rlGetedDetail = findViewById(R.id.rl_geted_detail);
        tvPrice = findViewById(R.id.tv_price);
        tvGetedTip = findViewById(R.id.tv_geted_tip);
        tvGetedTip2 = findViewById(R.id.tv_geted_tip2);


        rlGetFailDetail = findViewById(R.id.rl_get_fail_detail);
        tvGetFailTip = findViewById(R.id.tv_get_fail_tip);
        tvGetFailTip2 = findViewById(R.id.tv_get_fail_tip2);

        String redPacketName = redPacketInfo.getRedPacketName();
        if (!StringUtils.isEmpty(redPacketName)) {
            // Names longer than 8 characters keep their first 7 plus "...". A 9-character name
            // shows as 10 characters, and one of exactly 8 is shown whole.
            if (redPacketName.length() > 8) {
                String name = redPacketName.substring(0, 7).concat("...");
                tvPacketName.setText(name);
            } else {
                tvPacketName.setText(redPacketName);
            }
        }
        tvPrice.setText(GlzUtils.deleteStrZero(redPacketInfo.getPacketAmount()));
    }

    /**
     * @param info success->成功领取到;received->已领取;thanks->谢谢参与
     */
    @Override
    public void useRedPacket(boolean isSuccess, String info) {
        // Any success posts a RedpackReceiveEvent on RxBus and tags the button, whatever the word.
        // Info must not be null here, because a switch on a null String throws
        // NullPointerException.
        if (isSuccess) {
            RxBus.get().post(new RedpackReceiveEvent());
            ivCheckDetail.setTag(info);
            // A word other than the three cases leaves the panels unchanged but still sets the
            // tag.
            switch (info) {
                case "success":
                    rlGetDetail.setVisibility(View.GONE);
                    rlGetedDetail.setVisibility(View.VISIBLE);
                    rlGetFailDetail.setVisibility(View.GONE);
                    tvGetedTip.setText("领取成功");
                    tvGetedTip2.setText("红包已自动放入“我的红包”");
                    rlContent.setBackgroundResource(R.mipmap.glz_bg_open_red_packet);
                    ivCheckDetail.setImageResource(R.drawable.glz_icon_use_redpacket);
                    lytPrice.setVisibility(View.VISIBLE);
                    break;
                case "received":
                    rlGetDetail.setVisibility(View.GONE);
                    rlGetedDetail.setVisibility(View.GONE);
                    rlGetFailDetail.setVisibility(View.VISIBLE);
                    tvGetFailTip.setText("已领取");
                    tvGetFailTip2.setText("您已领过该红包，\n可前往“我的红包”查看");
                    rlContent.setBackgroundResource(R.mipmap.glz_bg_fail_red_packet);
                    ivCheckDetail.setImageResource(R.drawable.glz_icon_use_redpacket);
                    lytPrice.setVisibility(View.GONE);
                    break;
                case "thanks":
                    rlGetDetail.setVisibility(View.GONE);
                    rlGetedDetail.setVisibility(View.GONE);
                    rlGetFailDetail.setVisibility(View.VISIBLE);
                    tvGetFailTip.setText("谢谢参与");
                    tvGetFailTip2.setText("您已经下单购买过商品");
                    rlContent.setBackgroundResource(R.mipmap.glz_bg_fail_red_packet);
                    ivCheckDetail.setImageResource(R.drawable.glz_icon_know_red_packet);
                    lytPrice.setVisibility(View.GONE);
                    break;
            }
        } else {
            // On failure the info text is shown to the user as a short toast.
            Toast.makeText(context, info, Toast.LENGTH_SHORT).show();
        }
    }
}
