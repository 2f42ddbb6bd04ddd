/*
 * Displays one order entry row: an icon, a title, a count drawn as a badge beside the count label,
 * and a divider. Construction inflates the layout and binds the four children, and each setter
 * then updates one of them independently.
 */
package com.zennomex.glzmine.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zennomex.baselibrary.widget.BadgeView;
import com.zennomex.glzmine.R;
import com.zennomex.glzmine.R2;

public class MineItemOrderView extends RelativeLayout {

    private final Context mContext;
    @BindView(R2.id.iv_icon)
    ImageView ivIcon;
    @BindView(R2.id.tv_title)
    TextView tvTitle;
    @BindView(R2.id.tv_count)
    TextView tvCount;
    @BindView(R2.id.v_divider)
    View vDivider;
    private BadgeView badgeView;

    public MineItemOrderView(Context context) {
        this(context,null);
    }

    public MineItemOrderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The shorter constructors pass null attrs and defStyleAttr 0 to this one.
     */
    public MineItemOrderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initView();
    }

    private void initView(){
      View view = LayoutInflater.from(mContext).inflate(R.layout.glz_view_mine_item_order, this);
      ButterKnife.bind(this,view);
    }

    public void setIcon(int resId) {
        ivIcon.setImageResource(resId);
    }

    public void setTitle(String title) {
        tvTitle.setText(title);
    }

    /**
     * The badge is created and attached to tvCount on the first call only. Later calls reuse it
     * and change just the count, so the stroke and margin settings are applied once.
     */
    public void setCount(int count) {
        if(badgeView == null){
            badgeView = new BadgeView(getContext());
            badgeView.setHasStroke(true);
            badgeView.setTargetView(tvCount);
            badgeView.setBadgeMargin(2,0,0,0);
        }
        badgeView.setBadgeCount(count);
    }

    /**
     * Expects View.VISIBLE, View.INVISIBLE or View.GONE.
     */
    public void setDividerVisible(int visible){
        vDivider.setVisibility(visible);
    }

}
