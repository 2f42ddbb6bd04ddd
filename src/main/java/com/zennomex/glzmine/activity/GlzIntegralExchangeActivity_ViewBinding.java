/*
 * Binds the twelve annotated view fields of GlzIntegralExchangeActivity to views found by id, and
 * connects three tappable areas (sign-in, my points, member-level explanation) to onSign,
 * onMineIntegral and onVipExplain. A missing view or a wrong type makes the lookup throw during
 * binding, so the layout must carry every id listed. unbind clears the fields, detaches the three
 * listeners and drops the activity reference.
 */
package com.zennomex.glzmine.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennomex.baselibrary.widget.NoScrollViewPager;
import com.zennomex.baselibrary.widget.circle.CircleImageView;
import com.zennomex.glzbaselibrary.widget.TipProgressBar;
import com.zennomex.glzmine.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class GlzIntegralExchangeActivity_ViewBinding implements Unbinder {
    private GlzIntegralExchangeActivity target;

    /**
     * The three click views are held only so unbind can detach their listeners.
     */
    private View llSignView;
    private View rlMineIntegralView;
    private View ivVipExplainView;

    @UiThread
    public GlzIntegralExchangeActivity_ViewBinding(GlzIntegralExchangeActivity activity) {
        // Starts the lookup from the decor view, so ids anywhere in the window are reachable.
        this(activity, activity.getWindow().getDecorView());
    }

    @UiThread
    public GlzIntegralExchangeActivity_ViewBinding(GlzIntegralExchangeActivity target, View source) {
        this.target = target;

        // Each lookup is independent and only checks that its id exists with the expected type, so
        // the order of these assignments does not matter.
        target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", CircleImageView.class);
        target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'tvUserName'", TextView.class);
        target.tvMemberLevel = Utils.findRequiredViewAsType(source, R.id.tv_member_level, "field 'tvMemberLevel'", TextView.class);
        target.tvMemberValue = Utils.findRequiredViewAsType(source, R.id.tv_member_value, "field 'tvMemberValue'", TextView.class);
        target.tvIntegralValue = Utils.findRequiredViewAsType(source, R.id.tv_integral_value, "field 'tvIntegralValue'", TextView.class);
        target.ivPreMemberLevel = Utils.findRequiredViewAsType(source, R.id.iv_pre_member_level, "field 'ivPreMemberLevel'", ImageView.class);
        target.ivNextMemberLevel = Utils.findRequiredViewAsType(source, R.id.iv_next_member_level, "field 'ivNextMemberLevel'", ImageView.class);
        target.tpb = Utils.findRequiredViewAsType(source, R.id.tpb, "field 'tpb'", TipProgressBar.class);
        target.tvMemberLevelPercent = Utils.findRequiredViewAsType(source, R.id.tv_member_level_percent, "field 'tvMemberLevelPercent'", TextView.class);
        target.llProgress = Utils.findRequiredViewAsType(source, R.id.ll_progress, "field 'llProgress'", LinearLayout.class);
        target.miExchange = Utils.findRequiredViewAsType(source, R.id.mi_exchange, "field 'miExchange'", MagicIndicator.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", NoScrollViewPager.class);

        // One local is reused for every click view, and each is saved to its own field right after
        // lookup, before the next reuse overwrites it.
        View view;
        view = Utils.findRequiredView(source, R.id.ll_sign, "method 'onSign'");
        llSignView = view;
        // Debouncing listeners ignore a tap that follows too closely on a previous one, so a quick
        // double tap does not start the same screen twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSign();
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_mine_integral, "method 'onMineIntegral'");
        rlMineIntegralView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onMineIntegral();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_vip_explain, "method 'onVipExplain'");
        ivVipExplainView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onVipExplain();
            }
        });
    }

    @Override
    public void unbind() {
        GlzIntegralExchangeActivity target = this.target;
        // Clearing target first makes a repeated unbind throw rather than run against fields
        // already set to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivAvatar = null;
        target.tvUserName = null;
        target.tvMemberLevel = null;
        target.tvMemberValue = null;
        target.tvIntegralValue = null;
        target.ivPreMemberLevel = null;
        target.ivNextMemberLevel = null;
        target.tpb = null;
        target.tvMemberLevelPercent = null;
        target.llProgress = null;
        target.miExchange = null;
        target.viewPager = null;

        // Detaching the anonymous listeners releases their hold on the activity before the view
        // fields themselves are cleared.
        llSignView.setOnClickListener(null);
        llSignView = null;
        rlMineIntegralView.setOnClickListener(null);
        rlMineIntegralView = null;
        ivVipExplainView.setOnClickListener(null);
        ivVipExplainView = null;

    }
}
