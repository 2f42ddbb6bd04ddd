/*
 * Shows a two-pane category screen: a vertical list of top-level categories on the left and a
 * three-column grid of the selected category's subcategories on the right. getCategoryData asks
 * the presenter for data, and onCategoryDataSuccess fills titleCategoryDataList.
 * refreshContentCategoryData then flattens the selected entry into contentCategoryList for the
 * grid. titleCurrentPosition is shared by title clicks, data loads and the grid's touch handler,
 * which switches to the neighboring category when the user drags past the top or bottom of the
 * grid. RxBus subscriptions update the search hint and reload on network changes, and
 * compositeDisposable holds them until onDestroy.
 */
package com.zennomex.glz.category.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import butterknife.BindView;

import com.zennomex.baselibrary.config.Hippius;
import com.zennomex.baselibrary.contact.adpter.OnItemClickListener;
import com.zennomex.baselibrary.fragment.BaseFragment;
import com.zennomex.baselibrary.rxbus.HotSearchKeyEvent;
import com.zennomex.baselibrary.rxbus.NetStateChangeEvent;
import com.zennomex.baselibrary.rxbus.RxBus;
import com.zennomex.baselibrary.utils.AntiRepeatClickUtil;
import com.zennomex.baselibrary.utils.Utils;
import com.zennomex.glz.category.R;
import com.zennomex.glz.category.activity.GlzGoodsSearchListActivity;
import com.zennomex.glz.category.adapter.CategoryContentAdapter;
import com.zennomex.glz.category.adapter.CategoryTitleAdapter;
import com.zennomex.glz.category.bean.CategoryData;
import com.zennomex.glz.category.presenter.GlzCategoryPresenter;
import com.zennomex.glz.category.utils.BounceScrollListener;
import com.zennomex.glzbaselibrary.view.CommonEmptyView;
import com.zennomex.glzbaselibrary.view.header.HeaderSearchBar;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

@Route(path = "/glzcategory/glzcategoryFragment")
public class GlzCategoryFragment extends BaseFragment<GlzCategoryPresenter, ICategoryFragment> implements ICategoryFragment {

    private static final String TAG = "GlzCategoryFragment";


    @BindView(2131427767)
    HeaderSearchBar headerSearchBar;

    @BindView(2131428198)
    RecyclerView rcvCategoryTitle;

    @BindView(2131428197)
    RecyclerView rcvCategoryContent;

    @BindView(2131427655)
    CommonEmptyView evNet;

    @BindView(2131427533)
    RelativeLayout container_rl;
    /*左侧的菜单分类列表*/
    private final List<CategoryData> titleCategoryDataList = new ArrayList<>();
    /*右侧的菜单分类列表*/
    private final List<CategoryData> contentCategoryList = new ArrayList<>();

    private CategoryContentAdapter contentAdapter;
    private CategoryTitleAdapter titleAdapter;

    /**
     * Holds the RxBus subscriptions made in initView; onDestroy clears and disposes it so events
     * stop reaching a destroyed fragment.
     */
    private final CompositeDisposable compositeDisposable = new CompositeDisposable();
    /**
     * Index into titleCategoryDataList of the category whose children fill the grid. It is reset
     * to 0 on every successful load and moved by title clicks and edge drags.
     */
    private int titleCurrentPosition = 0;

    /**
     * Touch state for the grid: the finger's Y at ACTION_DOWN, the latest Y seen by ACTION_MOVE,
     * and their difference computed at ACTION_UP for checkScrollPosition.
     */
    private float initialY = 0;
    private float currentY = 0;
    private float scrollDistance = 0;


    @Override
    public void onDestroy() {
        if (compositeDisposable != null) {
            compositeDisposable.clear();
            compositeDisposable.dispose();
        }
        super.onDestroy();
    }

    @Override
    protected Object setLayout() {
        return R.layout.glz_fragment_category;
    }

    @Override
    protected GlzCategoryPresenter createPresenter() {
        return new GlzCategoryPresenter();
    }

    @Override
    protected ICategoryFragment createView() {
        return this;
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {
        initView();
    }

    private void initView() {
        // When the hint still equals the placeholder set later in initView, a fixed keyword is
        // searched instead; a hint delivered by a HotSearchKeyEvent is searched as is. allowClick
        // drops rapid repeat taps.
        headerSearchBar.setOnContainerClickListener(v -> {
            if (!AntiRepeatClickUtil.allowClick()) {
                return;
            }
            GlzGoodsSearchListActivity.startActivity(requireContext(), "搜索商品".equals(headerSearchBar.getHint()) ? "微波炉" : headerSearchBar.getHint());
        });
        titleAdapter = new CategoryTitleAdapter(requireContext(), titleCategoryDataList);
        titleAdapter.setOnItemClickListener(onItemClickListener);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        rcvCategoryTitle.setLayoutManager(linearLayoutManager);
        //取消Item刷新时的动画
        Objects.requireNonNull(rcvCategoryTitle.getItemAnimator()).setChangeDuration(0);
        rcvCategoryTitle.setAdapter(titleAdapter);

        contentAdapter = new CategoryContentAdapter(requireContext(), contentCategoryList, false);
        contentAdapter.setOnContentItemClickListenr(contentItemClickListenr);
        // Three spans per row; contentSpanSize gives goods items one span each and every other row
        // type all three.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(requireContext(), 3);
        gridLayoutManager.setSpanSizeLookup(contentSpanSize);
        rcvCategoryContent.setLayoutManager(gridLayoutManager);
        rcvCategoryContent.setAdapter(contentAdapter);

        rcvCategoryContent.addOnScrollListener(new BounceScrollListener(rcvCategoryContent));
        // The listener only observes: returning false lets the RecyclerView keep handling the
        // events, so normal scrolling and BounceScrollListener still work.
        rcvCategoryContent.setOnTouchListener((v, event) -> {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    initialY = event.getY();
                    currentY = initialY;
                    scrollDistance = 0;
                    break;
                case MotionEvent.ACTION_MOVE:
                    currentY = event.getY();
                    break;
                case MotionEvent.ACTION_UP:
                    // Distance is measured from the last ACTION_MOVE position, not the ACTION_UP
                    // coordinate, and a positive value means the finger moved down. Example: down
                    // at y=400 and last move at y=550 gives 150, which checkScrollPosition treats
                    // as a pull at the top.
                    scrollDistance += (currentY - initialY);
                    checkScrollPosition();
                    scrollDistance = 0; // Reset after processing
                    break;
            }
            return false;
        });

        // Handlers run on the main thread because they touch views, and both subscriptions are
        // tracked for disposal.
        compositeDisposable.add(RxBus.get().registerSticky(HotSearchKeyEvent.class, AndroidSchedulers.mainThread(), this::onHotSearchKeyEvent));
        compositeDisposable.add(RxBus.get().registerSticky(NetStateChangeEvent.class, AndroidSchedulers.mainThread(), this::onNetStateChangeEvent));
        headerSearchBar.setHint(Arrays.asList("搜索商品"));

        // The retry button on the no-network view reloads only while no categories are loaded.
        evNet.setButtonClickListener(v -> {
            if (Utils.isArrayEmpty(titleCategoryDataList) && Utils.isArrayEmpty(titleCategoryDataList)) {
                // 点击重试，重新请求分类数据
                getCategoryData();
            }
        });
    }

    /**
     * 手指抬起时，若已滑到顶部(底部)且滑动距离超过100，则切换至上(下)一个分类
     */
    private void checkScrollPosition() {
        LinearLayoutManager layoutManager = ((LinearLayoutManager) rcvCategoryContent.getLayoutManager());
        // Thresholds are 100 pixels either way, so a drag of 100 or less does nothing. When
        // canScrollVertically(-1) is false the grid is already at its top, so the drag went past
        // the edge rather than scrolling the list.
        if (scrollDistance > 100) {
            // 滑动到顶部
            if (!rcvCategoryContent.canScrollVertically(-1)) {
                Log.d("RecyclerView", "滑动到顶部, 滑动距离: " + scrollDistance);
                // 切换到上一个分类
                if (titleCurrentPosition > 0) {
                    titleCurrentPosition--;
                    refreshContentCategoryData(titleCategoryDataList.get(titleCurrentPosition));
                    // The title list is told the new position after the grid is rebuilt so both
                    // panes show the same category.
                    titleAdapter.refreshView(titleCurrentPosition);
                }
            }
        } else if (scrollDistance < -100) {
            // 滑动到底部
            if (!rcvCategoryContent.canScrollVertically(1)) {
                Log.d("RecyclerView", "滑动到底部, 滑动距离: " + scrollDistance);
                // 切换到下一个分类
                if (titleCurrentPosition < titleCategoryDataList.size() - 1) {
                    titleCurrentPosition += 1;
                    refreshContentCategoryData(titleCategoryDataList.get(titleCurrentPosition));
                    titleAdapter.refreshView(titleCurrentPosition);
                }
            }
        }
    }

    /**
     * Any network change event, whatever state it carries, triggers a reload; getCategoryData
     * itself checks availability and shows the empty view when offline.
     */
    private void onNetStateChangeEvent(NetStateChangeEvent event) {
        getCategoryData();
    }

    private void onHotSearchKeyEvent(HotSearchKeyEvent event) {
        headerSearchBar.setHint(event.getHotKeys());
    }

    @Override
    protected int setStatusBarView() {
        return R.id.status_bar_view;
    }

    /*****************************************    icategoryfragment callback    ************************************/
    @Override
    public void onCategoryDataSuccess(ArrayList<CategoryData> dataList) {
        dismissLoading();

        // Replaces the titles and always restarts at the first category, so a reload drops the
        // previous selection.
        titleCategoryDataList.clear();
        titleCategoryDataList.addAll(dataList);
        titleCurrentPosition = 0;

        if (titleAdapter != null) {
            titleAdapter.notifyDataSetChanged();
        }
        // With no categories the grid keeps whatever contentCategoryList held before.
        if (titleCategoryDataList.isEmpty()) {
            return;
        }
        if (titleCategoryDataList.size() > 0) {
            refreshContentCategoryData(titleCategoryDataList.get(0));
            if (titleAdapter != null) {
                titleAdapter.refreshView(titleCurrentPosition);
            }
        }

    }

    private void dealContentList() {
        for (CategoryData data : contentCategoryList) {
            data.getChildren().clear();
        }
    }

    @Override
    public void onCategoryDataError() {
        dismissLoading();
    }
    /******************************************************************************************/

    private void refreshContentCategoryData(CategoryData data) {
        // Clearing first means the grid always holds exactly one category's flattened tree.
        contentCategoryList.clear();
        dealCategoryDataList(data, 0);
        if (contentAdapter != null) {
            contentAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Flattens a category into contentCategoryList in display order, at most two levels below it.
     * The root itself is added only when it has image URLs. Example: a root with images, two
     * children and one grandchild under the first child yields root (depth 0), child A (1),
     * grandchild (2), child B (1). A call at depth 2 returns at once, so deeper levels never
     * appear.
     */
    private void dealCategoryDataList(CategoryData data, int depth) {
        //最多展开两层子分类
        if (depth == 0 && data.getImageUrls() != null && !data.getImageUrls().isEmpty()) {
            data.setDepth(depth);
            contentCategoryList.add(data);
        } else if (depth >= 2) {
            return;
        }
        for (CategoryData child : data.getChildren()) {
            // An existing depth is kept and only entries without one get depth + 1. Each child's
            // categoryId is overwritten with its parent's categoryCode on every refresh.
            if (child.getDepth() == null) {
                child.setDepth(depth + 1);
            }
            child.setCategoryId(data.getCategoryCode());
            contentCategoryList.add(child);
            if (child.getChildren() != null && child.getChildren().size() > 0) {
                dealCategoryDataList(child, depth + 1);
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        //如果切入商品分类页，且当前分类内容为空，则重新请求一次
        if (isVisibleToUser && Utils.isArrayEmpty(titleCategoryDataList) && Utils.isArrayEmpty(titleCategoryDataList)) {
            getCategoryData();
        }
    }

    private void getCategoryData() {
        // Online, the error view is hidden, the content container and a loader are shown, and the
        // presenter is asked; onCategoryDataSuccess or onCategoryDataError dismisses the loader.
        // Offline, only the error view and a toast are shown.
        if (Hippius.getNetAvailable()) {
            evNet.setVisibility(View.GONE);
            container_rl.setVisibility(View.VISIBLE);
            showLoading();
            getPresenter().getCategoryData(null);
        } else {
            evNet.setVisibility(View.VISIBLE);
            container_rl.setVisibility(View.GONE);
            showGeneralToast("网络不佳，请稍后重试");
        }
    }

    private final GridLayoutManager.SpanSizeLookup contentSpanSize = new GridLayoutManager.SpanSizeLookup() {
        @Override
        public int getSpanSize(int position) {
            // The adapter was built over contentCategoryList, so adapter positions index this list
            // directly.
            CategoryData data = contentCategoryList.get(position);
            if (CategoryData.TYPE_GOODS.equals(data.getType())) {
                return 1;
            }
            return 3;
        }
    };

    private final OnItemClickListener onItemClickListener = new OnItemClickListener() {
        @Override
        public void onItemClick(int position) {
            // Updates the shared position so later edge drags move relative to the tapped
            // category.
            titleCurrentPosition = position;
            refreshContentCategoryData(titleCategoryDataList.get(position));

        }
    };

    private final CategoryContentAdapter.OnContentItemClickListenr contentItemClickListenr = new CategoryContentAdapter.OnContentItemClickListenr() {
        @Override
        public void onItemClick(int position, Integer imageIndex) {
            // Repeat taps inside the AntiRepeatClickUtil window are ignored.
            if (!AntiRepeatClickUtil.allowClick()) {
                return;
            }

            CategoryData data = contentCategoryList.get(position);
            // A banner only logs the tapped image URL, with imageIndex selecting from
            // getImageUrls(). A goods item opens the search list for that entry, and any other
            // type does nothing.
            if (CategoryData.TYPE_BANNER.equals(data.getType())) {
                Log.i(TAG, "onItemClick: /////点击了Banner，图片地址为：" + data.getImageUrls().get(imageIndex));
            } else if (CategoryData.TYPE_GOODS.equals(data.getType())) {
                GlzGoodsSearchListActivity.startActivity(requireContext(), data);
            }
        }
    };
}
