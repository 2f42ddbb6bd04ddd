/*
 * Binds one recommend block of a dynamic page layout: a title row, a "no more" row and a
 * two-column staggered grid of goods. The constructor finds the views, sets padding by page type
 * and wires a GoodsListAdapter to the holder's own mDatas list. initData then picks the title
 * colour scheme and the row to show, and copies new goods into that same list before notifying the
 * adapter. Taps are filtered through AntiRepeatClickUtil; add-to-cart taps are posted on RxBus as
 * AddCartEvent for a subscriber elsewhere to handle.
 */
package com.zennomex.glzhome.holder;

import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.zennomex.baselibrary.contact.adpter.OnAddCartClickListener;
import com.zennomex.baselibrary.contact.adpter.OnItemClickListener;
import com.zennomex.baselibrary.rxbus.AddCartEvent;
import com.zennomex.baselibrary.rxbus.RxBus;
import com.zennomex.baselibrary.utils.AntiRepeatClickUtil;
import com.zennomex.baselibrary.utils.StringUtils;
import com.zennomex.baselibrary.utils.Utils;
import com.zennomex.glz.category.adapter.GoodsListAdapter;
import com.zennomex.glzbaselibrary.adapter.FullyStaggeredGridLayoutManager;
import com.zennomex.glzbaselibrary.bean.GoodsData;
import com.zennomex.glzbaselibrary.utils.GlzUtils;
import com.zennomex.glzbaselibrary.view.WaterFallLayout;
import com.zennomex.glzhome.R;
import com.zennomex.glzhome.bean.ComponentDetail;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

/**
 * 动态布局组件
 */
public class VerRecommendHolder extends RecyclerView.ViewHolder {
    /**
     * Created once per holder in the constructor and fed the mDatas list, which initData later
     * changes in place.
     */
    private GoodsListAdapter adapter;

    public LinearLayout llContent, llTitle;
    public TextView tvBasicTitle;
    public RelativeLayout rlNoMore;

    private ImageView ivPointLineLeft, ivPointLineRight;
    public RecyclerView recyclerView;
    public WaterFallLayout waterFallLayout;
    private int pageType;
    /**
     * Holds the colour passed in by the constructor until initData replaces it; when a title is
     * absent it keeps its previous value.
     */
    private int color;

    /**
     * The pageType is stored and also handed to the adapter, whose own page type later decides
     * whether add-to-cart clicks are wired.
     */
    public VerRecommendHolder(@NonNull View itemView, int pageType, int color) {
        super(itemView);
        llContent = itemView.findViewById(R.id.ll_content);
        // Page type 0 uses the all-sides padding helper, 3 uses the first-item helper with dp_12,
        // and any other value uses horizontal padding.
        if (pageType == 0) {
            GlzUtils.setAllPadding(llContent);
        } else if (pageType == 3) {
            GlzUtils.setFirstPadding(llContent, R.dimen.dp_12);
        } else {
            GlzUtils.setHorPadding(llContent);
        }
        this.color = color;
        llTitle = itemView.findViewById(R.id.ll_title);
        rlNoMore = itemView.findViewById(R.id.rl_no_more);
        ivPointLineLeft = itemView.findViewById(R.id.iv_point_line_left);
        tvBasicTitle = itemView.findViewById(R.id.tv_basic_title);
        ivPointLineRight = itemView.findViewById(R.id.iv_point_line_right);
        recyclerView = itemView.findViewById(R.id.rv_recommend2);
        waterFallLayout = itemView.findViewById(R.id.waterfull);
        this.pageType = pageType;
        if (adapter == null) {
            // mDatas is already a non-null empty list here, because field initialisers run before
            // the constructor body even though the field is declared further down.
            adapter = new GoodsListAdapter(itemView.getContext(), pageType, mDatas);
            adapter.notifyDataSetChanged();
        }
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                if (!AntiRepeatClickUtil.allowClick()) return;
                // The position indexes mDatas, the same list the adapter renders, so the goods
                // opened match the tapped cell.
                GlzUtils.navToGoodsDetailActivity(mDatas.get(position));
            }
        });
        // The cart listener is only registered for adapter page type 1; other types never post
        // AddCartEvent.
        if (adapter.getPageType() == 1) {
            adapter.setOnAddCartClickListener(new OnAddCartClickListener() {
                @Override
                public void onItemClick(int position, TextView tvCartNum, ImageView imageView) {
                    if (!AntiRepeatClickUtil.allowClick()) return;
                    RxBus.get().post(new AddCartEvent(position, tvCartNum, imageView));
                }
            });
        }
        // Two columns laid out vertically.
        FullyStaggeredGridLayoutManager layoutManager = new FullyStaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
    }

    private List<GoodsData> mDatas = new ArrayList<>();

    /**
     * Returns the live list rather than a copy, so callers that modify it change what the adapter
     * shows.
     */
    public List<GoodsData> getmDatas() {
        return mDatas;
    }

    public void initData(ComponentDetail.RecommendData data) {
        // A non-empty title makes the block's front colour from the data win over the constructor
        // colour.
        if (!StringUtils.isEmpty(data.getTitle())) {
            color = GlzUtils.getRgbaColor(data.getFrontColor());
        }
        // Color.WHITE is the int -1 (0xFFFFFFFF), so this branch means a white front colour and
        // selects the white line icons and white title text.
        if (color == -1) {
            ivPointLineLeft.setImageResource(R.mipmap.glz_icon_point_line_left_white);
            ivPointLineRight.setImageResource(R.mipmap.glz_icon_point_line_right_white);
            tvBasicTitle.setTextColor(Color.WHITE);
        } else {
            ivPointLineLeft.setImageResource(R.mipmap.glz_icon_point_line_left);
            ivPointLineRight.setImageResource(R.mipmap.glz_icon_point_line_right);
            tvBasicTitle.setTextColor(Color.parseColor("#141414"));
        }

        // Exactly one of the title row and the no-more row is visible, chosen by whether the title
        // is empty.
        if (StringUtils.isEmpty(data.getTitle())) {
            llTitle.setVisibility(View.GONE);
            rlNoMore.setVisibility(View.VISIBLE);
        } else {
            llTitle.setVisibility(View.VISIBLE);
            rlNoMore.setVisibility(View.GONE);
            tvBasicTitle.setText(data.getTitle());
        }
        // The list is refreshed on every API level; an empty incoming list clears the current items.
        if (!Utils.isArrayEmpty(data.getRecommendList())) {
            // The comparison uses List.equals, so order and duplicates are taken into account.
            if (!mDatas.equals(data.getRecommendList())) {
                mDatas.clear();
                mDatas.addAll(data.getRecommendList());
                if (adapter != null) adapter.notifyDataSetChanged();
            }
        } else if (!mDatas.isEmpty()) {
            mDatas.clear();
            if (adapter != null) adapter.notifyDataSetChanged();
        }
    }


    /**
     * Compares as sets, so order and duplicates are ignored: [a, a, b] and [b, a] give true,
     * unlike the List.equals check in initData.
     */
    public <T> boolean areListsEqual(List<T> list1, List<T> list2) {
        Set<T> list1Set = list1.stream().collect(Collectors.toSet());
        Set<T> list2Set = list2.stream().collect(Collectors.toSet());
        return list1Set.equals(list2Set);
    }
}
