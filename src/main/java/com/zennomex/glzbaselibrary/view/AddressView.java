/*
 * Shows a list of saved addresses and lets the user switch to an AreaPickView to choose another
 * region. Addresses come either from setAddressInfoList or, when that list is empty, from
 * GlzBaseCommonPresenter, which answers through onGetAddressList. A loading overlay appears only
 * if that load takes longer than 200 ms. Tapping a saved address and finishing a pick in the area
 * view both report through OnGetAddressListener.onGetAddress. The back arrows first leave the area
 * view and only call onBack when it is already hidden. setFragmentManager must be called before
 * the area view has any pages.
 */
package com.zennomex.glzbaselibrary.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zennomex.baselibrary.bean.AddressInfo;
import com.zennomex.baselibrary.utils.Utils;
import com.zennomex.baselibrary.widget.progress.ProgressView;
import com.zennomex.glzbaselibrary.R;
import com.zennomex.glzbaselibrary.adapter.AddressAdapter;
import com.zennomex.glzbaselibrary.presenter.GlzBaseCommonPresenter;
import com.zennomex.glzbaselibrary.utils.GlzUtils;

import java.util.ArrayList;
import java.util.List;

public class AddressView extends LinearLayout implements GlzBaseCommonPresenter.OnCommonCallback {

    /**
     * Puts mSpace pixels below every list item. Only the bottom offset is changed; the view uses
     * it with 24dp.
     */
    public class AddressItemDecoration extends RecyclerView.ItemDecoration {
        int mSpace;

        public AddressItemDecoration(int space) {
            mSpace = space;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            outRect.bottom = mSpace;
        }
    }


    private Context mContext;
    private RelativeLayout rlTop;
    private ImageView ivBack;
    private ImageView ivClose;
    private RelativeLayout rlAddress;
    private RecyclerView rvAddress;

    private LinearLayout progressView;
    private Handler progressHandler;

    private CommonEmptyView commonEmptyView;

    private RelativeLayout rlTop2;
    private ImageView ivBack2;
    public TextView tvTitle;
    private AreaPickView apv;

    private AddressAdapter addressAdapter;
    private List<AddressInfo> addressInfoList = new ArrayList<>();

    private GlzBaseCommonPresenter commonPresenter;
    private OnGetAddressListener onGetAddressListener;
    private boolean hideAddress;

    public AddressView(Context context) {
        this(context, null);
    }

    public AddressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The presenter is created before initView, so its callback target exists before any load can
     * start.
     */
    public AddressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        commonPresenter = new GlzBaseCommonPresenter(this);
        initView(attrs);
    }

    public AddressView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        mContext = context;
        commonPresenter = new GlzBaseCommonPresenter(this);
        initView(attrs);
    }

    private void initView(AttributeSet attrs) {
        // The two visibility integers go straight to setVisibility, so they must be View
        // visibility constants. The default 0 shows both icons. A topViewStyle of 1 (the default)
        // shows rlTop and any other value shows rlTop2.
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.AddressView);
        int backVisisble = typedArray.getInteger(R.styleable.AddressView_icon_back_visibility, 0);
        int closeVisibility = typedArray.getInteger(R.styleable.AddressView_icon_close_visibility, 0);
        int topViewStyle = typedArray.getInteger(R.styleable.AddressView_top_view_style, 1);
        typedArray.recycle();
        // Inflating with this as the root attaches the layout directly to the view.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.glz_address_view, this);

        rlTop = view.findViewById(R.id.rl_top);
        ivBack = view.findViewById(R.id.iv_back);
        ivClose = view.findViewById(R.id.iv_close);
        ivBack.setVisibility(backVisisble);
        ivClose.setVisibility(closeVisibility);

        rlTop2 = view.findViewById(R.id.rl_top2);
        ivBack2 = view.findViewById(R.id.iv_back2);
        tvTitle = view.findViewById(R.id.tv_title);

        rlAddress = view.findViewById(R.id.rl_address);
        // The list and the empty view are looked up inside rlAddress, so hiding rlAddress hides
        // both of them together.
        rvAddress = rlAddress.findViewById(R.id.rv_address);
        commonEmptyView = rlAddress.findViewById(R.id.empty_view);

        TextView tvOtherAddress = rlAddress.findViewById(R.id.tv_other_address);

        if (topViewStyle == 1) {
            rlTop.setVisibility(VISIBLE);
            rlTop2.setVisibility(GONE);
        } else {
            rlTop.setVisibility(GONE);
            rlTop2.setVisibility(VISIBLE);
        }

        apv = view.findViewById(R.id.apv);
        // A finished area pick goes to the same onGetAddress callback as tapping a saved address.
        apv.setOnSelectedDoneListener(new AreaPickView.OnSelectedDoneListener() {
            @Override
            public void onDone(AddressInfo addressInfo) {
                if (onGetAddressListener != null) {
                    onGetAddressListener.onGetAddress(addressInfo);
                }
            }
        });
        ivBack.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                goBack();
            }
        });
        // Close does not change any state here; it only notifies the listener.
        ivClose.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onGetAddressListener != null) {
                    onGetAddressListener.onClose();
                }
            }
        });
        ivBack2.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                goBack();
            }
        });

        // The other-address link swaps the saved list for the area picker.
        tvOtherAddress.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showAreaPickView(true);
            }
        });

        commonEmptyView.setTvButtonVisible(false);
        addressAdapter = new AddressAdapter(getContext(), addressInfoList);
        addressAdapter.setOnAddressClickListener(new AddressAdapter.OnAddressClickListener() {
            @Override
            public void clickAddress(AddressInfo info) {
                if (onGetAddressListener != null) {
                    onGetAddressListener.onGetAddress(info);
                }
            }
        });
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        // Together with the vertical LinearLayoutManager this gives a single column with 24dp
        // gaps.
        rvAddress.addItemDecoration(new AddressItemDecoration(Utils.dp2px(24)));
        rvAddress.setLayoutManager(linearLayoutManager);
        rvAddress.setAdapter(addressAdapter);
    }

    @Override
    public void onGetAddressList(boolean isSuccess, List<AddressInfo> infoList) {
        dismissLoading();
        if (isSuccess) {
            addressInfoList.clear();
            addressInfoList.addAll(infoList);
            if (Utils.isArrayEmpty(infoList) || hideAddress) {
                rvAddress.setVisibility(View.GONE);
                commonEmptyView.setVisibility(View.VISIBLE);
            } else {
                rvAddress.setVisibility(View.VISIBLE);
                commonEmptyView.setVisibility(View.GONE);
                addressAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Back is handled in two stages: if the area picker is showing, the view returns to the saved
     * list; otherwise the listener's onBack is called.
     */
    private void goBack() {
        if (apv.getVisibility() == View.VISIBLE) {
            showAreaPickView(false);
        } else {
            if (onGetAddressListener != null) {
                onGetAddressListener.onBack();
            }
        }
    }

    /**
     * Showing the picker always shows the back icon so the user can return, which overrides
     * setBackVisisble and the XML attribute. Hiding it also clears the fragments' selections
     * through cleanData.
     */
    private void showAreaPickView(boolean isShow) {
        if (isShow) {
            rlAddress.setVisibility(View.GONE);
            apv.setVisibility(View.VISIBLE);
            ivBack.setVisibility(View.VISIBLE);
        } else {
            rlAddress.setVisibility(View.VISIBLE);
            ivBack.setVisibility(View.GONE);
            apv.setVisibility(View.GONE);
            apv.cleanData();
        }
    }

    /**
     * An empty input, as judged by Utils.isArrayEmpty, starts a server load with the delayed
     * loading overlay. A non-empty list is shown directly and the presenter is never called.
     */
    public void setAddressInfoList(List<AddressInfo> infoList) {
        if (Utils.isArrayEmpty(infoList)) {
            showLoading();
            commonPresenter.getAddressList();
        } else {
            commonEmptyView.setVisibility(GONE);
            rvAddress.setVisibility(VISIBLE);
            addressInfoList.clear();
            addressInfoList.addAll(infoList);
            addressAdapter.notifyDataSetChanged();
        }
    }

    public void setBackVisisble(boolean visible) {
        if (visible) {
            ivBack.setVisibility(View.VISIBLE);
        } else {
            ivBack.setVisibility(View.GONE);
        }
    }

    public void setCloseVisible(boolean visible) {
        if (visible) {
            ivClose.setVisibility(View.VISIBLE);
        } else {
            ivClose.setVisibility(View.GONE);
        }
    }

    public void setAreaTitleText(String text) {
        tvTitle.setText(text);
    }

    public void setFragmentManager(FragmentManager fragmentManager) {
        apv.setFragmentManager(fragmentManager);
    }

    public void setHideAddress(boolean hideAddress) {
        this.hideAddress = hideAddress;
        // Besides swapping the list for the picker now, the flag makes every later successful load
        // show the empty view instead of the list.
        rvAddress.setVisibility(this.hideAddress ? GONE : VISIBLE);
        apv.setVisibility(this.hideAddress ? VISIBLE : GONE);
    }

    /**
     * Returns to the saved list and clears any selection made in the picker.
     */
    public void reload() {
        showAreaPickView(false);
    }

    /**
     * Only redraws the current items; it does not fetch data.
     */
    public void refreshAddress() {
        if (addressAdapter == null) return;
        addressAdapter.notifyDataSetChanged();
    }


    public interface OnGetAddressListener {
        void onGetAddress(AddressInfo addressInfo);

        void onBack();

        void onClose();
    }

    public OnGetAddressListener getOnGetAddressListener() {
        return onGetAddressListener;
    }

    public void setOnGetAddressListener(OnGetAddressListener onGetAddressListener) {
        this.onGetAddressListener = onGetAddressListener;
    }

    /**
     * The overlay is built once and reused. Its pre-draw listener runs a single time: it sizes the
     * overlay to the root view, adds the ProgressView, and returns false to skip that frame.
     * Display is posted 200 ms later, so a load answered sooner never shows the overlay.
     */
    protected void showLoading() {
        if (progressHandler == null) {
            progressHandler = new Handler(Looper.getMainLooper());
        }
        if (progressView == null) {
            progressView = new LinearLayout(getContext());
            progressView.setGravity(Gravity.CENTER);
            final ProgressView progress = new ProgressView(getContext());
            progressView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    progressView.getViewTreeObserver().removeOnPreDrawListener(this);
                    progressView.getLayoutParams().width = getRootView().getWidth();
                    progressView.getLayoutParams().height = getRootView().getHeight();
                    GlzUtils.removeSelfFromParent(progress);
                    progressView.addView(progress);
                    return false;
                }
            });
        }
        progressHandler.postDelayed(progressRunnable, 200);
    }

    protected void dismissLoading() {
        if (progressHandler != null) {
            // Removing the pending runnable stops an overlay that has not appeared yet from
            // showing after the data has arrived.
            progressHandler.removeCallbacks(progressRunnable);
        }
        if (progressView != null) {
            removeView(progressView);
        }
    }

    /**
     * Detaches the overlay from any previous parent before adding it, because a view can have only
     * one parent.
     */
    private final Runnable progressRunnable = new Runnable() {
        @Override
        public void run() {
            if (progressView == null || getRootView() == null) {
                return;
            }
            if (progressView.getParent() != null) {
                ((ViewGroup) progressView.getParent()).removeView(progressView);
            }
            addView(progressView);
        }
    };
}
