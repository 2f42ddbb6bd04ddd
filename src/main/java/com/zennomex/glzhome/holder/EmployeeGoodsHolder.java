/*
 * Shows a titled, two-column staggered grid of goods inside a list cell. The constructor sets
 * padding and builds a GoodsListAdapter around the holder's own mDatas list. It registers a
 * detail-page click and, when the adapter's page type is 1, an add-to-cart click that posts an
 * AddCartEvent on RxBus. It also attaches a scroll listener that only logs reaching the bottom and
 * installs a two-span layout manager. initData sets the title colours and icons and refills mDatas
 * in place, then notifies the adapter.
 */
package com.zennomex.glzhome.holder;

import android.graphics.Color;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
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

public class EmployeeGoodsHolder extends RecyclerView.ViewHolder {
    /**
     * The same list instance is given to the adapter and is only cleared and refilled, never
     * reassigned, so the adapter always reads the current goods.
     */
    private List<GoodsData> mDatas = new ArrayList<>();
    public LinearLayout llTitle;
    public RelativeLayout rlNoMore;
    public TextView tvBasicTitle;
    public LinearLayout llContent;
    private ImageView ivPointLineLeft;
    private ImageView ivPointLineRight;
    /**
     * Starts as the constructor value and is replaced in initData only when the title is
     * non-empty; it picks between the white and dark title styles.
     */
    private int color;

    public RecyclerView recyclerView;
    public WaterFallLayout waterFallLayout;
    private int pageType;

    private GoodsListAdapter adapter;

    /**
     * Returns the live list shared with the adapter, so callers that change it also change what
     * the grid shows, with no notify call.
     */
    public List<GoodsData> getmDatas() {
        return mDatas;
    }

    /**
     * Page type 0 gets full padding and every other value horizontal padding; pageType is also
     * passed to the adapter, which decides the item style.
     */
    public EmployeeGoodsHolder(@NonNull View itemView, int pageType, int color) {
        super(itemView);
        llContent = itemView.findViewById(R.id.ll_content);
        if (pageType == 0) {
            GlzUtils.setAllPadding(llContent);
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
        //item样式、adapter区分
        if (adapter == null) {
            adapter = new GoodsListAdapter(itemView.getContext(), pageType, mDatas);
            adapter.notifyDataSetChanged();
        }
        //详情跳转
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                if (!AntiRepeatClickUtil.allowClick()) {
                    return;
                }
                // The position indexes mDatas directly, which is the list the adapter displays.
                GlzUtils.navToGoodsDetailActivity(mDatas.get(position));
            }
        });
        //加购
        if (adapter.getPageType() == 1) {
            adapter.setOnAddCartClickListener(new OnAddCartClickListener() {
                @Override
                public void onItemClick(int position, TextView tvNumber, ImageView imAnimationBG) {
                    if (!AntiRepeatClickUtil.allowClick()) {
                        return;
                    }
                    // The event carries the position and the tapped views so the subscriber can
                    // update the count and run the animation.
                    AddCartEvent event = new AddCartEvent(position, tvNumber, imAnimationBG);
                    RxBus.get().post(event);
                }
            });
        }
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // 判断是否滚动到底部
                StaggeredGridLayoutManager layoutManager = (StaggeredGridLayoutManager) recyclerView.getLayoutManager();
                int[] lastPositions = layoutManager.findLastVisibleItemPositions(null);
                // The positions array has one entry per span, two here, so the larger one is the
                // last visible item; e.g. {8, 9} with 10 items gives 9 == 9 and, when scrolling
                // down, the log line.
                int lastVisibleItemPosition = Math.max(lastPositions[0], lastPositions[1]);
                int itemCount = layoutManager.getItemCount();
                if (lastVisibleItemPosition == itemCount - 1 && dy > 0) {
                    Log.d("TAG", "onScrolled-----已滚动到底部");
                }
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // canScrollVertically(1) returning false while idle means the list cannot move
                // further down.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && !recyclerView.canScrollVertically(1)) {
                    // 这里是已经滚动到底部的回调方法
                    Log.d("TAG", "已滚动到底部");
                }
            }
        });
        // Two columns stacked vertically, which the bottom check above relies on when it reads two
        // span positions.
        FullyStaggeredGridLayoutManager layoutManager = new FullyStaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);

    }


    public void initData(ComponentDetail.RecommendData recommendData) {
        if (recommendData == null) {
            return;
        }
        if (!StringUtils.isEmpty(recommendData.getTitle())) {
            // With an empty title the previous colour stays, whether from the constructor or an
            // earlier bind.
            color = GlzUtils.getRgbaColor(recommendData.getFrontColor());
        }
        // Both a null and an empty recommend list hide the title row.
        if (Utils.isArrayEmpty(recommendData.getRecommendList())) {
            llTitle.setVisibility(View.GONE);
        } else {
            llTitle.setVisibility(View.VISIBLE);
        }

        // Only exact white gets the white icons and text; any other value, near-white included,
        // gets the dark icons and #141414.
        if (color == Color.WHITE) {
            ivPointLineLeft.setImageResource(R.mipmap.glz_icon_point_line_left_white);
            ivPointLineRight.setImageResource(R.mipmap.glz_icon_point_line_right_white);
            tvBasicTitle.setTextColor(Color.WHITE);

        } else {
            ivPointLineLeft.setImageResource(R.mipmap.glz_icon_point_line_left);
            ivPointLineRight.setImageResource(R.mipmap.glz_icon_point_line_right);
            tvBasicTitle.setTextColor(Color.parseColor("#141414"));
        }

        // The list is refreshed on every API level; an empty incoming list clears the current items.
        if (!Utils.isArrayEmpty(recommendData.getRecommendList())) {
            // The comparison uses List.equals, so order and duplicates are taken into account.
            if (!mDatas.equals(recommendData.getRecommendList())) {
                mDatas.clear();
                mDatas.addAll(recommendData.getRecommendList());
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            }
        } else if (!mDatas.isEmpty()) {
            mDatas.clear();
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * 比较两个List集合内容是否相等
     */
    public <T> boolean areListsEqual(List<T> list1, List<T> list2) {
        Set<T> set1 = list1.stream().collect(Collectors.toSet());
        Set<T> set2 = list2.stream().collect(Collectors.toSet());
        return set1.equals(set2);
    }
}
