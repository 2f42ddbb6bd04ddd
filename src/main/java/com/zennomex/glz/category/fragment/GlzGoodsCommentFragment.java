/*
 * Shows a product's comments as a paged, pull-to-refresh list, with a button back to the top and a
 * link to the consultation list. The goods and SKU travel in the arguments bundle built by
 * newInstance. onBindView reads them, wires the list and its listeners, then loads page 0. Every
 * load goes through getComments, which asks the presenter for one page of ten. The presenter
 * answers through onGetCommentList, which rebuilds or extends commentList. That list is shared
 * with the adapter and keeps its first entry across reloads, so a list of exactly one entry means
 * no comments were loaded.
 */
package com.zennomex.glz.category.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.zennomex.baselibrary.config.Hippius;
import com.zennomex.baselibrary.utils.Utils;
import com.zennomex.glz.category.R;
import com.zennomex.glz.category.R2;
import com.zennomex.glz.category.activity.GlzConsultListActivity;
import com.zennomex.glz.category.adapter.GoodsCommentAdapter;
import com.zennomex.glz.category.bean.Comment;
import com.zennomex.glz.category.callback.OnCommentItemClickListener;
import com.zennomex.glz.category.presenter.GlzGoodsCommentFragPresenter;
import com.zennomex.glzbaselibrary.bean.GoodsDetails;
import com.zennomex.glzbaselibrary.dto.GenNumResponse;
import com.zennomex.glzbaselibrary.fragment.BaseGoodsDetailFragment;
import com.zennomex.glzbaselibrary.rxbus.MessageCountChangeEvent;
import com.zennomex.glzbaselibrary.utils.GlzUtils;
import com.zennomex.glzbaselibrary.view.CommentHeaderBar;
import com.zennomex.glzbaselibrary.view.CommonEmptyView;
import com.zennomex.glzbaselibrary.widget.OffsetLinearLayoutManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Acts as its own view for the presenter: createView returns this, so the presenter's results
 * arrive in onGetCommentList.
 */
public class GlzGoodsCommentFragment extends BaseGoodsDetailFragment
        implements IGoodsCommentFragment{
    @BindView(R2.id.header_bar)
    CommentHeaderBar headerBar;
    @BindView(R2.id.srl_comment)
    SmartRefreshLayout srlComment;
    @BindView(R2.id.rcv_comment)
    RecyclerView rcvComment;
    @BindView(R2.id.fb_return_top)
    FloatingActionButton fbReturnTop;
    @BindView(R2.id.tv_no_comment)
    TextView tvNoComment;
    @BindView(R2.id.lyt_float_container)
    LinearLayout lytFloatContainer;
    @BindView(R2.id.ev_net)
    CommonEmptyView evNet;

    /**
     * Passed to the adapter in initView and only ever changed in place, never reassigned; entry 0
     * is carried over whenever the list is cleared for a reload.
     */
    private final List<Comment> commentList = new ArrayList<>();
    private GoodsCommentAdapter commentAdapter;
    OffsetLinearLayoutManager layoutManager;
    private LinearSmoothScroller smoothScroller;

    private GoodsDetails goodsDetails;
    private GoodsDetails.Sku sku;

    /**
     * Page size sent with every request; loadMore also divides the number of held entries by it to
     * pick the next page index.
     */
    private final int size =10;
    /**
     * Zero-based index of the page to request; initData and refresh reset it to 0, and
     * onGetCommentList treats 0 as a signal to rebuild the list rather than append.
     */
    private int page = 0;

    /**
     * The keys "goodDetail" and "sku" must match the ones readArguments reads back.
     */
    public static GlzGoodsCommentFragment newInstance(GoodsDetails goodsDetails, GoodsDetails.Sku sku) {
        Bundle args = new Bundle();
        args.putParcelable("goodDetail", goodsDetails);
        args.putParcelable("sku", sku);

        GlzGoodsCommentFragment fragment = new GlzGoodsCommentFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected GlzGoodsCommentFragPresenter createPresenter() {
        return new GlzGoodsCommentFragPresenter();
    }

    @Override
    protected GlzGoodsCommentFragPresenter getPresenter() {
        // Narrows the base presenter to the concrete type built by createPresenter; the cast holds
        // only while createPresenter returns this class.
        return (GlzGoodsCommentFragPresenter) super.getPresenter();
    }

    @Override
    protected IGoodsCommentFragment createView() {
        return this;
    }

    @Override
    protected int setStatusBarView() {
        return R.id.status_bar_view;
    }

    @Override
    protected Object setLayout() {
        return R.layout.glz_fragment_goods_comment;
    }

    /**
     * Order matters here. getComments reads goodsDetails for the product code and tenant id, so
     * the arguments must be read first. It also asks the adapter for the comment type, so initView
     * must create the adapter before initData runs.
     */
    @Override
    protected void onBindView(Bundle savedInstanceState) {
        readArguments(requireArguments());
        initView();
        initData();
    }

    @Override
    protected void onGetMessageCount(MessageCountChangeEvent messageCountChangeEvent) {
        headerBar.setMessageCount(messageCountChangeEvent.getMessageCount());
    }

    private void readArguments(Bundle bundle) {
        this.goodsDetails = bundle.getParcelable("goodDetail");
        this.sku = bundle.getParcelable("sku");
    }

    private void initView() {
        commentAdapter = new GoodsCommentAdapter(requireContext(), commentList);
        commentAdapter.setOnCommentItemClickListener(onCommentItemClickListener);
        layoutManager = new OffsetLinearLayoutManager(requireContext());
        // Snaps the target item's top edge to the top of the list, so scrolling back to position 0
        // ends with the first item aligned, not just barely visible.
        smoothScroller = new LinearSmoothScroller(requireContext()) {
            @Override
            protected int getVerticalSnapPreference() {
                return SNAP_TO_START;
            }
        };
        rcvComment.addOnScrollListener(onScrollListener);
        // Change animations run with zero duration, so updated rows redraw in place;
        // requireNonNull throws if the RecyclerView has no item animator.
        Objects.requireNonNull(rcvComment.getItemAnimator()).setChangeDuration(0);
        rcvComment.setLayoutManager(layoutManager);
        rcvComment.setAdapter(commentAdapter);

        srlComment.setOnRefreshLoadMoreListener(onRefreshLoadMoreListener);
        headerBar.setOnMoreClickListener(view -> showMorePopupView());
        headerBar.setOnShareClickListener(view -> sharePage());

        // The retry button on the offline view reloads from page 0 with isInit false.
        evNet.setButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                refresh();
            }
        });
    }

    private void sharePage(){
        shareDetailPage(goodsDetails, sku);
    }

    /**
     * Switching the comment type restarts from page 0 with isInit true; getComments then sends the
     * adapter's current comment type to the presenter.
     */
    private final OnCommentItemClickListener onCommentItemClickListener = new OnCommentItemClickListener() {
        @Override
        public void onItemNumTypeClick() {
            initData();
        }
    };

    private final OnRefreshLoadMoreListener onRefreshLoadMoreListener = new OnRefreshLoadMoreListener() {
        @Override
        public void onRefresh(RefreshLayout refreshLayout) {
            GlzGoodsCommentFragment.this.refresh();
        }

        @Override
        public void onLoadMore(RefreshLayout refreshLayout) {
            GlzGoodsCommentFragment.this.loadMore();
        }
    };

    /**
     * Same as refresh except that the presenter receives isInit true; used for the first load and
     * for comment-type changes.
     */
    private void initData() {
        clearData();
        page = 0;
        getComments(true);
    }

    private void refresh() {
        clearData();
        page = 0;
        getComments(false);
    }

    /**
     * Trims the list to its first entry instead of emptying it, and resets the adapter's no-more
     * flag. On an empty list only the no-comment text is hidden.
     */
    private void clearData() {
        tvNoComment.setVisibility(View.GONE);
        if (!Utils.isArrayEmpty(commentList)) {
            Comment comment = commentList.get(0);
            commentList.clear();
            commentList.add(comment);
            commentAdapter.setNoMoreChanged(false);
        }
    }

    /**
     * Picks the next page from how many entries are held, using integer division. With 11 entries
     * (the kept first entry plus a page of 10) it requests page 1; with 21 entries it requests
     * page 2.
     */
    private void loadMore() {
        page = commentList.size() / size;
        getComments(false);
    }

    /**
     * When offline, it shows the network empty view, hides the consult container and fails any
     * running load-more without calling the presenter. The loading indicator appears only when a
     * request is actually sent.
     */
    private void getComments(boolean isInit) {
        if (Hippius.getNetAvailable()) {
            evNet.setVisibility(View.GONE);
            lytFloatContainer.setVisibility(View.VISIBLE);
            showLoading();
            getPresenter().getCommentList(page, size, goodsDetails.getPlatformProductCode(),
                    goodsDetails.getTenantId(), commentAdapter.getCommentType(), isInit);
        } else {
            evNet.setVisibility(View.VISIBLE);
            lytFloatContainer.setVisibility(View.GONE);
            srlComment.finishLoadMore(false);
        }
    }

    @OnClick(R2.id.fb_return_top)
    void returnTopClick(View view) {
        // Avoids starting a smooth scroll when the list shows nothing.
        if (rcvComment.getChildCount() == 0) {
            // No items to scroll to
            return;
        }
        // Reuses the single scroller built in initView.
        smoothScroller.setTargetPosition(0);
        layoutManager.startSmoothScroll(smoothScroller);
    }

    @OnClick(R2.id.lyt_float_container)
    void questionClick(View view) {
        GlzConsultListActivity.startActivity(getContext(), goodsDetails, sku);
    }

    private final RecyclerView.OnScrollListener onScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);

            // The button appears only once the exact scroll offset exceeds the layout manager's
            // height, that is, after scrolling more than one screen. For example, with a 1,800 px
            // list it shows from an offset of 1,801. INVISIBLE keeps its space in the layout.
            int scrollYDistance = layoutManager.computeVerticalScrollOffsetExact();
            int layoutHeight = layoutManager.getHeight();
            if (scrollYDistance > layoutHeight) {
                fbReturnTop.setVisibility(View.VISIBLE);
            } else {
                fbReturnTop.setVisibility(View.INVISIBLE);
            }
        }
    };

    /**
     * Called by the presenter for each request. Loading is dismissed on every outcome, and a null
     * response is handled like a failure.
     */
    @Override
    public void onGetCommentList(boolean success, boolean isLoadMore, GenNumResponse<Comment> genNumResponse) {
        dismissLoading();
        if (success && genNumResponse != null) {
            Comment comment = null;
            // Except during load-more, the current first entry is saved so it survives the rebuild
            // below.
            if (!isLoadMore && !Utils.isArrayEmpty(commentList)) {
                comment = commentList.get(0);
            }

            // Page 0 rebuilds the list from scratch as the saved first entry plus the new content;
            // any other page appends.
            if (page == 0) {
                commentList.clear();
            }

            if (comment != null && page == 0) {
                commentList.add(comment);
            }

            if (!Utils.isArrayEmpty(genNumResponse.getContent())) {
                commentList.addAll(genNumResponse.getContent());
            }

            // More pages are offered only if the total is known, the held count (which includes
            // the kept first entry) is below it, and this page brought items. An empty page stops
            // paging even if the total says more. Example: with a total of 25, the list holds 11
            // after page 0, so hasMore is true.
            boolean hasMore = false;
            if (genNumResponse.getTotalElements() != null
                    && commentList.size() < genNumResponse.getTotalElements().intValue()
                    && !Utils.isArrayEmpty(genNumResponse.getContent())) {
                hasMore = true;
            }
            GlzUtils.finishLoadRefresh(srlComment, true, hasMore);

            // Exactly one entry means only the carried-over first entry is present, so the
            // no-comment text is shown.
            tvNoComment.setVisibility(commentList.size() == 1 ? View.VISIBLE : View.GONE);
            commentAdapter.setNoMoreChanged(!hasMore);
        } else {
            // On failure, or on success with a null response, the running refresh or load-more is
            // finished and no further loading is offered.
            GlzUtils.finishLoadRefresh(srlComment, success, false);
        }
    }
}
