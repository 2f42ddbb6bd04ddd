/*
 * Shows three counters (favourite products, favourite shops, footsteps) with their titles, and
 * forwards a tap on each counter group to one listener. Construction inflates the layout into this
 * view and binds its children, so the setters work as soon as the view exists. setUserQuantity
 * fills the counts from a UserQuantity and clearUserQuantity blanks them. setColor switches all
 * six labels between the colour the caller passes and colours from resources. A tap reaches the
 * listener only when GlzUtils.isForceLogin() returns true and a listener has been set.
 */
package com.zennomex.glzmine.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zennomex.baselibrary.widget.FontTextView;
import com.zennomex.glzbaselibrary.utils.GlzUtils;
import com.zennomex.glzmine.R;
import com.zennomex.glzmine.R2;
import com.zennomex.glzmine.bean.UserQuantity;

public class MineCollectView extends RelativeLayout {

    /**
     * Context taken from the constructor; initView reads it to get the LayoutInflater.
     */
    private final Context mContext;
    @BindView(R2.id.tv_product_quantity)
    TextView tvProductQuantity;
    @BindView(R2.id.tv_product_title)
    FontTextView tvProductTitle;
    @BindView(R2.id.tv_shop_quantity)
    TextView tvShopQuantity;
    @BindView(R2.id.tv_shop_title)
    FontTextView tvShopTitle;
    @BindView(R2.id.tv_footstep_quantity)
    TextView tvFootstepQuantity;
    @BindView(R2.id.tv_footstep_title)
    FontTextView tvFootstepTitle;
    private OnCollectViewClickListener onCollectViewClickListener;

    public MineCollectView(Context context) {
        this(context,null);
    }

    public MineCollectView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The shorter constructors pass null attrs and defStyleAttr 0 to this one. mContext must be
     * assigned before initView runs, because initView reads it.
     */
    public MineCollectView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initView();
    }

    private void initView(){
        // Passing this as root attaches the inflated layout as children of this view, and the
        // returned view is this view itself, so binding searches the whole inflated tree.
        View view = LayoutInflater.from(mContext).inflate(R.layout.glz_view_mine_collect2, this);
        ButterKnife.bind(this,view);
    }

    /**
     * Only the exact value -1 is applied to the counters and titles as given. Any other argument
     * is ignored: the counters get glz_black1 and the titles get glz_black6.
     */
    public void setColor(int color) {
        if(color == -1){
            tvProductQuantity.setTextColor(color);
            tvShopQuantity.setTextColor(color);
            tvFootstepQuantity.setTextColor(color);
            tvProductTitle.setTextColor(color);
            tvShopTitle.setTextColor(color);
            tvFootstepTitle.setTextColor(color);
        }else {
            tvProductQuantity.setTextColor(getContext().getResources().getColor(R.color.glz_black1));
            tvShopQuantity.setTextColor(getContext().getResources().getColor(R.color.glz_black1));
            tvFootstepQuantity.setTextColor(getContext().getResources().getColor(R.color.glz_black1));
            tvProductTitle.setTextColor(getContext().getResources().getColor(R.color.glz_black6));
            tvShopTitle.setTextColor(getContext().getResources().getColor(R.color.glz_black6));
            tvFootstepTitle.setTextColor(getContext().getResources().getColor(R.color.glz_black6));
        }
    }

    /**
     * Writes each count in decimal, so a favourite-SKU count of 12 shows "12". userQuantity must
     * be non-null.
     */
    public void setUserQuantity(UserQuantity userQuantity) {
        tvProductQuantity.setText(String.valueOf(userQuantity.getFavSkuQuantity()));
        tvShopQuantity.setText(String.valueOf(userQuantity.getFavShopQuantity()));
        tvFootstepQuantity.setText(String.valueOf(userQuantity.getFootstepQuantity()));
    }

    public void clearUserQuantity(){
        tvProductQuantity.setText("");
        tvShopQuantity.setText("");
        tvFootstepQuantity.setText("");
    }

    @OnClick(R2.id.lyt_product_collect)
    void onProductCollectClick(){
        // If isForceLogin returns false, the tap is dropped, and it is also dropped silently when
        // no listener is set. The shop and footstep handlers use the same gate.
        if(GlzUtils.isForceLogin()){
            if(onCollectViewClickListener != null){
                onCollectViewClickListener.onProductCollectClick();
            }
        }
    }

    @OnClick(R2.id.lyt_shop_collect)
    void onShopCollectClick(){
        if(GlzUtils.isForceLogin()){
            if(onCollectViewClickListener != null){
                onCollectViewClickListener.onShopCollectClick();
            }
        }
    }

    @OnClick(R2.id.lyt_footstep)
    void onFootstepClick(){
        if(GlzUtils.isForceLogin()){
            if(onCollectViewClickListener != null){
                onCollectViewClickListener.onFootstepClick();
            }
        }
    }

    public void setOnCollectViewClickListener(OnCollectViewClickListener onCollectViewClickListener) {
        this.onCollectViewClickListener = onCollectViewClickListener;
    }

    /**
     * Callback registered through setOnCollectViewClickListener, with one method for each of the
     * three tap areas.
     */
    public interface OnCollectViewClickListener{

        void onProductCollectClick();

        void onShopCollectClick();

        void onFootstepClick();
    }
}
