/*
 * An overlay panel with positive and negative buttons, shown over a row of an enclosing
 * RecyclerView. Showing it with an item index finds the nearest RecyclerView ancestor and puts a
 * touch listener on it that hides the panel on any touch. It also adds a tagged, full-size
 * LinearLayout cover to the other visible rows, so tapping those rows hides the panel too. Hiding
 * clears the listener and removes the covers. Button listeners hide the panel first and then call
 * the caller's handler. XML attributes set text, button visibility, size and spacing, and the size
 * and spacing are applied on the first pre-draw.
 */
package com.zennomex.glzbaselibrary.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zennomex.baselibrary.utils.Utils;
import com.zennomex.glzbaselibrary.R;
import com.zennomex.glzbaselibrary.R2;

public class CommonLongClickView extends RelativeLayout {
    @BindView(R2.id.tv_positive)
    TextView tvPositive;
    @BindView(R2.id.tv_negative)
    TextView tvNegative;
    @BindView(R2.id.tv_divider)
    TextView tvDivider;

    /**
     * Starts as the caller's adapter index and is rewritten as a child index relative to the first
     * visible item, so it can be matched against RecyclerView children.
     */
    private int position = -1;
    private RecyclerView recyclerView;
    /**
     * Marks the cover layouts so they can be told apart from a row's own children and removed
     * later.
     */
    private final String viewTag = "viewTag";

    public CommonLongClickView(Context context) {
        this(context, null);
    }

    public CommonLongClickView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonLongClickView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(attrs);
    }

    private void initView(AttributeSet attrs) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.glz_view_long_click, this);
        ButterKnife.bind(this, view);
        //获取自定义属性
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.CommonLongClickView);
        // The value is read as an integer and passed straight to setVisibility, so the attribute
        // values must match View.VISIBLE, INVISIBLE or GONE.
        int positiveTextVisibility = typedArray.getInteger(R.styleable.CommonLongClickView_positive_btn_visibility, VISIBLE);
        final int btnSize = (int) typedArray.getDimension(R.styleable.CommonLongClickView_btn_size, Utils.getDimen(R.dimen.dp_64));
        String positiveText = typedArray.getString(R.styleable.CommonLongClickView_positive_text);
        String negativeText = typedArray.getString(R.styleable.CommonLongClickView_negative_text);
        final int btnSpacing = (int) typedArray.getDimension(R.styleable.CommonLongClickView_btn_spacing, Utils.getDimen(R.dimen.dp_71));
        // Every attribute is read before the TypedArray is recycled; it must not be used after
        // this.
        typedArray.recycle();

        tvPositive.setVisibility(positiveTextVisibility);
        if (!TextUtils.isEmpty(positiveText)) {
            tvPositive.setText(positiveText);
        }
        if (!TextUtils.isEmpty(negativeText)) {
            tvNegative.setText(negativeText);
        }
        // The listener removes itself on its first call, so sizing runs once. Returning false
        // cancels that frame, so the next draw uses the new sizes.
        getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                getViewTreeObserver().removeOnPreDrawListener(this);
                setBtnSize(btnSize);
                tvDivider.setWidth(btnSpacing);
                return false;
            }
        });
        // The divider shows only when both buttons are visible.
        setDividerVisibility();
    }

    private void setDividerVisibility() {
        tvDivider.setVisibility(tvPositive.getVisibility() == VISIBLE && tvNegative.getVisibility() == VISIBLE ? VISIBLE : GONE);
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        // The ancestor RecyclerView is looked up lazily and cached. If there is none, only this
        // view's own visibility changes.
        if (recyclerView == null) recyclerView = getParentRecyclerView(getParent());
        if (recyclerView == null) return;
        setRelativePosition(position);
        // Old covers are removed before new ones are added, so repeated shows do not stack covers
        // on a row.
        if (visibility == VISIBLE) {
            recyclerView.setOnTouchListener(onTouchListener);
            removeView();
            addView();
        } else {
            recyclerView.setOnTouchListener(null);
            removeView();
        }
    }

    /**
     * 添加布局
     */
    private void addView() {
        // Each RecyclerView child is cast to ViewGroup, so rows must be ViewGroups.
        for (int i = 0; i < recyclerView.getChildCount(); i++) {
            ViewGroup viewGroup = (ViewGroup) recyclerView.getChildAt(i);
            if (viewGroup != null) {
                // The selected row only has any cover removed, so it stays tappable. For other
                // rows, an existing cover is removed and none is added; a cover is added only when
                // none was found.
                if (i == position) {
                    checkChildView(viewGroup);
                } else {
                    if (!checkChildView(viewGroup)) {
                        LinearLayout linearLayout = new LinearLayout(getContext());
                        // The cover takes the row's current pixel size and is appended as the
                        // row's last child. A click on it hides the panel.
                        linearLayout.setLayoutParams(new ViewGroup.LayoutParams(viewGroup.getWidth(), viewGroup.getHeight()));
                        linearLayout.setTag(viewTag);
                        linearLayout.setOnClickListener(v -> hideSelf());
                        viewGroup.addView(linearLayout);
                    }
                }
            }
        }
    }

    /**
     * 判断是否存在的布局，存在则移除
     */
    private boolean checkChildView(ViewGroup viewGroup) {
        if (viewGroup == null) return false;
        // Scans children from the last one down and removes only the first tagged child found,
        // returning true.
        for (int j = viewGroup.getChildCount() - 1; j >= 0; j--) {
            View childView = viewGroup.getChildAt(j);
            if (viewTag.equals(childView.getTag())) {
                viewGroup.removeView(childView);
                return true;
            }
        }
        return false;
    }

    /**
     * 移出布局
     */
    private void removeView() {
        for (int i = 0; i < recyclerView.getChildCount(); i++) {
            ViewGroup viewGroup = (ViewGroup) recyclerView.getChildAt(i);
            if (viewGroup != null) {
                // Checks only each row's last child, which is where addView appends covers.
                View childView = viewGroup.getChildAt(viewGroup.getChildCount() - 1);
                if (childView != null && viewTag.equals(childView.getTag())) {
                    viewGroup.removeView(childView);
                }
            }
        }
    }

    public void setVisibility(int visibility, int index) {
        this.position = index;
        setVisibility(visibility);
    }

    public void setReverseVisibility(int index) {
        this.position = index;
        // Toggles the panel for the given index: it is hidden if visible, otherwise shown.
        setVisibility(getVisibility() == VISIBLE ? GONE : VISIBLE);
    }

    /**
     * 获取相对位置
     */
    private void setRelativePosition(int index) {
        if (recyclerView == null || recyclerView.getLayoutManager() == null) return;
        // The cast assumes a LinearLayoutManager. For example, index 12 with the first visible
        // item at 10 gives child index 2.
        position = index - ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
    }

    /**
     * 获取当前页最后的position
     */
    private int getLastRelativePosition() {
        if (recyclerView == null || recyclerView.getLayoutManager() == null) return 0;
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        // Returns the count of visible items minus one. For example, first 10 and last 15 give 5,
        // and it returns 0 when there is no RecyclerView or layout manager.
        return layoutManager.findLastVisibleItemPosition() - layoutManager.findFirstVisibleItemPosition();
    }

    /**
     * Consumes every touch on the RecyclerView while the panel is shown, so the list does not
     * react to it, and hides the panel.
     */
    private final OnTouchListener onTouchListener = new OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            hideSelf();
            return true;
        }
    };


    /**
     * Tapping the layer hides the panel; the click is wired through
     * CommonLongClickView_ViewBinding.
     */
    @OnClick(R2.id.lyt_layer)
    void onLayerClick() {
        setVisibility(GONE);
    }

    private void hideSelf() {
        setVisibility(GONE);
    }

    public RecyclerView getParentRecyclerView(ViewParent viewTree) {
        // Walks up the parent chain recursively and returns null when no RecyclerView ancestor
        // exists.
        if (viewTree == null) return null;
        else if ((viewTree instanceof RecyclerView))
            return (RecyclerView) viewTree;
        else
            return getParentRecyclerView(viewTree.getParent());
    }

    public void setOnPositiveClickListener(View.OnClickListener positiveClickListener) {
        // The given listener is called without a null check, so it must be non-null. The panel is
        // hidden before the listener runs.
        tvPositive.setOnClickListener(v -> {
            hideSelf();
            positiveClickListener.onClick(v);
        });
    }

    public void setOnNegativeClickListener(View.OnClickListener negativeClickListener) {
        tvNegative.setOnClickListener(v -> {
            hideSelf();
            negativeClickListener.onClick(v);
        });
    }

    public void setPositiveText(String text) {
        tvPositive.setText(text);
    }

    public void setPositiveTextVisibility(int visibility) {
        tvPositive.setVisibility(visibility);
        // Re-evaluated so the divider follows the buttons' visibility.
        setDividerVisibility();
    }

    public void setNegativeTextVisibility(int visibility) {
        tvNegative.setVisibility(visibility);
        setDividerVisibility();
    }

    public void setNegativeText(String text) {
        tvNegative.setText(text);
    }

    /**
     * Both buttons become squares of the given pixel size.
     */
    public void setBtnSize(int size) {
        tvPositive.setWidth(size);
        tvPositive.setHeight(size);
        tvNegative.setWidth(size);
        tvNegative.setHeight(size);
    }

}
