/*
 * Holds three service images in an order detail list row. When the holder is created, it sets
 * their heights from the screen width so they scale with the screen.
 */
package com.zennomex.glzorder.viewholder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zennomex.glzorder.R2;

import net.lucode.hackware.magicindicator.buildins.UIUtil;

public class OrderDetailfollowViewHolder extends RecyclerView.ViewHolder {
    @BindView(R2.id.iv_glz_service)
    public ImageView ivGlzService;
    @BindView(R2.id.iv_zwlg_service)
    public ImageView ivZwlgService;
    @BindView(R2.id.iv_zsflg_service)
    public ImageView ivZsflgService;
    public OrderDetailfollowViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        initView();
    }

    private void initView() {
        int screenWidth = UIUtil.getScreenWidth(itemView.getContext());
        ViewGroup.LayoutParams glzLayoutParams = ivGlzService.getLayoutParams();
        // Takes a third of the screen width less 64dp, then scales it by 96/104 using integer
        // division. For example, 1080px at density 3 gives (1080 − 192) / 3 = 296, then 296 × 96 /
        // 104 = 273px.
        glzLayoutParams.height = (screenWidth - UIUtil.dip2px(itemView.getContext(), 64.0)) / 3 * 96 / 104;
        ivGlzService.setLayoutParams(glzLayoutParams);
        ViewGroup.LayoutParams zwlgLayoutParams = ivZwlgService.getLayoutParams();
        // Same height as above, so all three images line up.
        zwlgLayoutParams.height = (screenWidth - UIUtil.dip2px(itemView.getContext(), 64.0)) / 3 * 96 / 104;
        ivZwlgService.setLayoutParams(zwlgLayoutParams);
        ViewGroup.LayoutParams zsflgLayoutParams = ivZsflgService.getLayoutParams();
        zsflgLayoutParams.height = (screenWidth - UIUtil.dip2px(itemView.getContext(), 64.0)) / 3 * 96 / 104;
        ivZsflgService.setLayoutParams(zsflgLayoutParams);
    }

}
