/*
 * Shows a titled horizontal strip of recommended goods. The constructor sets the row padding by
 * position and builds a horizontal list whose adapter reads mDatas. Tapping an item opens goods
 * detail. initData sets the title and colour, then refills mDatas in place and refreshes the
 * adapter.
 */
package com.zennomex.glzhome.holder;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zennomex.baselibrary.utils.AntiRepeatClickUtil;
import com.zennomex.baselibrary.utils.StringUtils;
import com.zennomex.baselibrary.utils.Utils;
import com.zennomex.glzbaselibrary.bean.GoodsData;
import com.zennomex.glzbaselibrary.utils.GlzUtils;
import com.zennomex.glzhome.R;
import com.zennomex.glzhome.adapter.RecommendAdapter;
import com.zennomex.glzhome.bean.ComponentDetail;
import com.zennomex.glzhome.decoration.HorItemDecoration;

import java.util.ArrayList;

public class HorRecommendHolder extends RecyclerView.ViewHolder {
    public TextView tvBasicTitle;
    private RecommendAdapter recommendAdapter;
    public RecyclerView recyclerView;
    public LinearLayout llContent;
    /**
     * Same list object the adapter reads. It is mutated in place and never replaced.
     */
    private ArrayList<GoodsData> mDatas = new ArrayList<>();

    private int color;

    public HorRecommendHolder(@Nullable View itemView, Context context, int type, int position, boolean isFirst) {
        super(itemView);
        llContent = itemView.findViewById(R.id.ll_content);
        // Position 0 gets first padding when isFirst is true, otherwise padding on all sides.
        // Position 3 gets first padding of dp_12. Every other position gets horizontal padding.
        if (position == 0) {
            if (isFirst) {
                GlzUtils.setFirstPadding(llContent);
            } else {
                GlzUtils.setAllPadding(llContent);
            }
        } else if (position == 3) {
            GlzUtils.setFirstPadding(llContent, R.dimen.dp_12);
        } else {
            GlzUtils.setHorPadding(llContent);
        }
        tvBasicTitle = itemView.findViewById(R.id.tv_basic_title);
        recyclerView = itemView.findViewById(R.id.rv_recommend1);

        LinearLayoutManager gridLayoutManager = new LinearLayoutManager(context);
        gridLayoutManager.setOrientation(LinearLayout.HORIZONTAL);
        // recommendAdapter is still null in the constructor, so a new adapter is always made here.
        if (recommendAdapter == null) {
            recommendAdapter = new RecommendAdapter(context, mDatas);
        }

        recommendAdapter.setOnRecommendItemListener(new RecommendAdapter.OnRecommendItemListener() {
            @Override
            public void onRecommendClick(GoodsData goodsData) {
                // allowClick drops taps that repeat too quickly.
                if (AntiRepeatClickUtil.allowClick()) {
                    GlzUtils.navToGoodsDetailActivity(goodsData);
                }
            }

        });
        recyclerView.setLayoutManager(gridLayoutManager);
        // Spaces items by the dp_8 dimension.
        recyclerView.addItemDecoration(new HorItemDecoration(Utils.getDimen(R.dimen.dp_8)));

        recyclerView.setAdapter(recommendAdapter);
        recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
    }

    public void initData(ComponentDetail.RecommendData recommendData) {
        tvBasicTitle.setText(recommendData.getTitle());
        // The colour only changes when frontColor is set. Otherwise the title keeps whatever
        // colour it had.
        if (!StringUtils.isEmpty(recommendData.getFrontColor())) {
            color = GlzUtils.getRgbaColor(recommendData.getFrontColor());
            tvBasicTitle.setTextColor(color);
        }
        // An empty recommend list leaves the previous items showing.
        if (!Utils.isArrayEmpty(recommendData.getRecommendList())) {
            mDatas.clear();
            mDatas.addAll(recommendData.getRecommendList());
            if (recommendAdapter != null) {
                recommendAdapter.notifyDataSetChanged();
            }
        }
    }

}
