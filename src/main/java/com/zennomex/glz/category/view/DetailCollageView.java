/*
 * Renders one GroupData entry: the user's avatar, a formatted line with the user name and the
 * number of members still needed, and a join button labelled with current and total members.
 * setGroupData stores the data and redraws at once. Clicks on the join button reach the listener
 * set through setOnJoinCollageClickListener, if one is set.
 */
package com.zennomex.glz.category.view;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zennomex.baselibrary.utils.StringUtils;
import com.zennomex.baselibrary.utils.Utils;
import com.zennomex.baselibrary.widget.circle.CircleImageView;
import com.zennomex.glz.category.R;
import com.zennomex.glz.category.R2;
import com.zennomex.glzbaselibrary.bean.GroupData;
import com.zennomex.glzbaselibrary.utils.GlzUtils;
import com.zennomex.glzbaselibrary.utils.GoodsUtils;

public class DetailCollageView extends RelativeLayout {

    @BindView(R2.id.iv_collage_avatar)
    public CircleImageView ivCollageAvatar;

    @BindView(R2.id.tv_collage)
    public TextView tvCollage;

    @BindView(R2.id.tv_join_collage)
    public TextView tvJoinCollage;

    /**
     * setGroupData must receive non-null data, since updateView reads it without a check.
     */
    private GroupData groupData;

    private OnClickListener onClickListener;

    public DetailCollageView(Context context) {
        this(context, null);
    }

    public DetailCollageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DetailCollageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.glz_view_goods_detail_collage_info, this);
        ButterKnife.bind(this, rootView);
    }

    public void setGroupData(GroupData groupData) {
        this.groupData = groupData;
        updateView();
    }


    private void updateView() {
        if (StringUtils.isEmpty(groupData.getUserUrl())) {
            // An empty avatar URL shows the default avatar directly instead of attempting a load.
            ivCollageAvatar.setImageDrawable(Utils.getDrawable(R.mipmap.glz_icon_mine_default_avatar));
        } else {
            // Non-empty URLs are formatted first, and the default avatar resource is passed to the
            // loader as well.
            GlzUtils.loadImageContainGif(ivCollageAvatar, GlzUtils.formatUrl(groupData.getUserUrl()), R.mipmap.glz_icon_mine_default_avatar);
        }

        // The remaining count is groupNumber minus currentNumber, e.g. 5 - 3 = 2, formatted into
        // the string after the user's name.
        String collage = String.format(Utils.getString(R.string.glz_collage_from_user),
                GoodsUtils.formatNickName(groupData.getUserName()),
                (groupData.getGroupNumber() - groupData.getCurrentNumber()));

        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(collage);

        // highlight the remaining member count, which is followed by a 4-character suffix
        int start = collage.length() - 4 - String.valueOf(groupData.getGroupNumber() - groupData.getCurrentNumber()).length();
        int end = collage.length() - 4;

        // With remaining 12 and a 20-character string, start = 20 - 4 - 2 = 14 and end = 16, so
        // characters 14 and 15 ("12") are coloured; this holds only while the string resource
        // keeps exactly four characters after the number.
        spannableStringBuilder.setSpan(new ForegroundColorSpan(Utils.getColor(R.color.glz_orange13)), start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        tvCollage.setText(spannableStringBuilder);

        // The button reads the join text followed by "(current/total)", e.g. "(3/5)" for 3 of 5
        // members.
        tvJoinCollage.setText(Utils.getString(R.string.glz_join_collage).concat("(").concat(String.valueOf(groupData.getCurrentNumber())).concat("/").concat(String.valueOf(groupData.getGroupNumber())).concat(")"));

    }

    @OnClick(R2.id.tv_join_collage)
    void onJoinCollage(View view) {
        // Without a listener the click is ignored; with one, the clicked view is passed through.
        if (onClickListener != null) {
            onClickListener.onClick(view);
        }
    }

    public void setOnJoinCollageClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

}
