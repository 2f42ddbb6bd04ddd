/*
 * Shows an online shop's categories as a title list and a two-column content grid, filled with
 * data the presenter loads by the shop's code. The presenter answers through onCategoryDataSuccess
 * or onCategoryDataError, and both end the loading indicator that getCategoryData starts. A
 * category is chosen by tapping its title or by dragging past the top or bottom of the grid.
 * Choosing one stores its index in titleCurrentPosition and rebuilds contentCategoryList by
 * flattening that category's tree. Both adapters are built on the lists held here, so the lists
 * are changed in place and the adapters are then notified.
 */
package com.zennomex.glzshop.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;

import com.zennomex.baselibrary.contact.adpter.OnItemClickListener;
import com.zennomex.baselibrary.fragment.BaseFragment;
import com.zennomex.glz.category.adapter.CategoryContentAdapter;
import com.zennomex.glz.category.adapter.CategoryTitleAdapter;
import com.zennomex.glz.category.bean.CategoryData;
import com.zennomex.glz.category.bean.OnlineShop;
import com.zennomex.glz.category.fragment.ICategoryFragment;
import com.zennomex.glz.category.presenter.GlzCategoryPresenter;
import com.zennomex.glzshop.R;
import com.zennomex.glzshop.R2;
import com.zennomex.glzshop.activity.GlzSearchResultActivity;

import java.util.ArrayList;
import java.util.Objects;

public class GlzShopCategoryFragment extends BaseFragment<GlzCategoryPresenter, ICategoryFragment>
        implements ICategoryFragment {

    private static final String TAG = "GlzShopCategoryFragment";

    @BindView(R2.id.rcv_category_title)
    RecyclerView rcvCategoryTitle;

    @BindView(R2.id.rcv_category_content)
    RecyclerView rcvCategoryContent;

    /**
     * Read from the fragment arguments in onBindView; its code selects the data to load, and it is
     * passed on when a goods item is opened.
     */
    private OnlineShop onlineShop;

    private CategoryTitleAdapter titleAdapter;

    private CategoryContentAdapter contentAdapter;

    /**
     * The title adapter reads this same list, so it is cleared and refilled, never replaced.
     */
    private final ArrayList<CategoryData> titleCategoryDataList = new ArrayList<>();

    /**
     * Flattened entries of the selected category; positions here match content adapter positions
     * and the span lookup.
     */
    private final ArrayList<CategoryData> contentCategoryList = new ArrayList<>();

    /**
     * Index into titleCategoryDataList of the category shown in the grid.
     */
    private int titleCurrentPosition = 0;

    /**
     * Touch Y values for one gesture on the grid; scrollDistance ends up as the finger's net
     * vertical travel, positive when it moved down.
     */
    private float initialY = 0;
    private float currentY = 0;
    private float scrollDistance = 0;

    /**
     * With the grid's 2 spans, goods take half a row (two per row) and every other type takes a
     * full row.
     */
    private final GridLayoutManager.SpanSizeLookup contentSpanSize = new GridLayoutManager.SpanSizeLookup() {
        @Override
        public int getSpanSize(int position) {
            // 根据位置确定 spanSize
            int type = contentCategoryList.get(position).getType();

            if (type == CategoryData.TYPE_GOODS) {
                return 1; // 每个商品占 1 列
            } else {
                return 2; // 其他类型占 2 列
            }
        }
    };

    @Override
    protected Object setLayout() {
        return R.layout.glz_fragment_shop_category;
    }

    @Override
    protected GlzCategoryPresenter createPresenter() {
        return new GlzCategoryPresenter();
    }

    @Override
    public void onCategoryDataSuccess(ArrayList<CategoryData> list) {
        dismissLoading();
        titleCategoryDataList.clear();
        titleCategoryDataList.addAll(list);
        // An empty result stops here after clearing the titles, so the grid keeps whatever it
        // showed before.
        if (titleCategoryDataList.isEmpty()) {
            return;
        }
        if (titleAdapter != null) {
            titleAdapter.notifyDataSetChanged();
        }

        if (titleCategoryDataList.size() > 0) {
            refreshContentCategoryData(titleCategoryDataList.get(0));
        }
    }

    private void dealContentList() {

        for (CategoryData parent :
                contentCategoryList) {
            parent.getChildren().clear();
        }

    }

    @Override
    public void onCategoryDataError() {
        dismissLoading();
    }

    @Override
    protected void onBindView(Bundle saveInstanceState) {
        // Needs the Parcelable stored under "OnlineShop" by newInstance; getArguments() is null
        // for a fragment created without arguments.
        onlineShop = getArguments().getParcelable("OnlineShop");
        // initView runs first so both adapters exist when the result arrives;
        // refreshContentCategoryData only drops the leading entry once the content adapter exists.
        initView();
        getCategoryData();
    }

    private void initView() {
        // title list
        titleAdapter = new CategoryTitleAdapter(requireContext(), titleCategoryDataList);
        titleAdapter.setShopPage(true);
        titleAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                titleCurrentPosition = position;
                refreshContentCategoryData(titleCategoryDataList.get(position));
            }
        });
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(1,
                StaggeredGridLayoutManager.VERTICAL);
        rcvCategoryTitle.setLayoutManager(staggeredGridLayoutManager);
        // 设置动画时间
        Objects.requireNonNull(rcvCategoryTitle.getItemAnimator()).setChangeDuration(0);
        rcvCategoryTitle.setAdapter(titleAdapter);


        // content list
        contentAdapter = new CategoryContentAdapter(requireContext(), contentCategoryList, true);
        contentAdapter.setOnContentItemClickListenr(new CategoryContentAdapter.OnContentItemClickListenr() {
            @Override
            public void onItemClick(int position, Integer inPosition) {
                CategoryData categoryData = contentCategoryList.get(position);
                // A banner click only logs the image chosen by inPosition. A goods click opens
                // search results for this shop and category. Any other type is ignored.
                if (categoryData.getType() == CategoryData.TYPE_BANNER) {
                    // 点了Banner
                    Log.i(TAG, "onItemClick: /////点击了Banner，图片地址为：" + categoryData.getImageUrls().get(inPosition));

                } else if (categoryData.getType() == CategoryData.TYPE_GOODS) {
                    GlzSearchResultActivity.startActivity(requireContext(), onlineShop,
                            categoryData);
                }
            }
        });

        GridLayoutManager gridLayoutManager = new GridLayoutManager(requireContext(), 2);
        gridLayoutManager.setSpanSizeLookup(contentSpanSize);
        rcvCategoryContent.setLayoutManager(gridLayoutManager);
        rcvCategoryContent.setAdapter(contentAdapter);

        // Returning false lets the RecyclerView still handle every event and scroll normally; the
        // listener only measures the drag.
        rcvCategoryContent.setOnTouchListener((v, event) -> {
            int action = event.getAction();
            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    // 按下时记录初始位置
                    initialY = event.getY();
                    currentY = initialY;
                    scrollDistance = 0;  // 初始化滚动距离
                    break;

                case MotionEvent.ACTION_MOVE:
                    // 滑动时更新当前位置
                    currentY = event.getY();
                    break;

                case MotionEvent.ACTION_UP:
                    // 抬起时计算滑动距离并检查是否切换分类
                    scrollDistance = scrollDistance + currentY - initialY;
                    checkScrollPosition();
                    scrollDistance = 0;  // 初始化滚动距离

                case MotionEvent.ACTION_CANCEL:
                    break;
            }

            return false;

        });
    }

    /**
     * Moves to the neighbouring category when a drag ends at an edge of the grid. A pull down of
     * more than 150 px at the top selects the previous title. A push up of more than 100 px at the
     * bottom selects the next one. The index never leaves the title list.
     */
    private void checkScrollPosition() {
        LinearLayoutManager layoutManager = (LinearLayoutManager) rcvCategoryContent.getLayoutManager();
        if (scrollDistance > 150) {

            // canScrollVertically(-1) is false when the grid cannot scroll further up, so its top
            // is showing.
            if (!rcvCategoryContent.canScrollVertically(-1)) {
                // 当前滚动到顶部且为上滑
                if (titleCurrentPosition > 0) {
                    titleCurrentPosition--;
                    refreshContentCategoryData(titleCategoryDataList.get(titleCurrentPosition));
                    // The title adapter is given the new index here because the change came from a
                    // swipe, not from one of its items.
                    titleAdapter.refreshView(titleCurrentPosition);
                }

            }
        } else if (scrollDistance < -100) {
            // canScrollVertically(1) is false when the bottom is showing; the size check keeps the
            // index below the last title.
            if (!rcvCategoryContent.canScrollVertically(1) && titleCurrentPosition < titleCategoryDataList.size() - 1) {
                // 当前滚动到底部，且为下滑
                titleCurrentPosition++;
                refreshContentCategoryData(titleCategoryDataList.get(titleCurrentPosition));
                titleAdapter.refreshView(titleCurrentPosition);
            }
        }
    }

    private void getCategoryData() {
        // Paired with dismissLoading in both presenter callbacks.
        showLoading();
        getPresenter().getCategoryData(onlineShop.getOnlineShopCode());
    }

    /**
     * Rebuilds the grid from one category and drops the first entry. That entry is the category
     * itself when it has image URLs, otherwise its first child.
     */
    private void refreshContentCategoryData(CategoryData data) {
        contentCategoryList.clear();
        dealCategoryDataList(data, 0);
        if (contentAdapter != null) {
            // 去掉Title
            if (!contentCategoryList.isEmpty()) {
                contentCategoryList.remove(0);
            }
            contentAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Flattens a category tree depth-first into contentCategoryList, down to grandchildren only. A
     * root with image URLs is added first with depth 0. Example: root R with images and children A
     * (child a1) and B gives [R, A, a1, B], and grandchildren of a1 are skipped because the
     * depth-2 call returns.
     */
    private void dealCategoryDataList(CategoryData data, int depth) {
        if (depth == 0 && data.getImageUrls() != null && !data.getImageUrls().isEmpty()) {
            data.setDepth(depth);
            contentCategoryList.add(data);
        } else {
            if (depth >= 2) {
                return;
            }
        }

        for (CategoryData c : data.getChildren()
        ) {
            // Only unset depths are filled, so a depth already on a child is kept.
            if (c.getDepth() == null) {
                c.setDepth(depth + 1);
            }
            // Each child takes its parent's category code as its category id, overwriting any
            // earlier value on the shared tree.
            c.setCategoryId(data.getCategoryCode());

            contentCategoryList.add(c);

            if (c.getChildren() != null && c.getChildren().size() > 0 ) {
                dealCategoryDataList(c, depth + 1);
            }

        }
    }

    @Override
    protected ICategoryFragment createView() {
        return this;
    }

    public static GlzShopCategoryFragment newInstance(OnlineShop shop) {

        Bundle args = new Bundle();
        GlzShopCategoryFragment fragment = new GlzShopCategoryFragment();
        // The key must match the one onBindView reads.
        args.putParcelable("OnlineShop", shop);
        fragment.setArguments(args);
        return fragment;
    }
}
