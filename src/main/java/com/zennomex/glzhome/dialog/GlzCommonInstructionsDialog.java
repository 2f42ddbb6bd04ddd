/*
 * Shows a dialog fragment with a title, a close icon and, as its body, a GlzCustomFragment built
 * from the url argument, with removeHeaderBar(true) and refreshLoadMoreEnable(false) applied to
 * it. newInstance packs the title, url and an mHeight value of 0.75 into the arguments. setView
 * then inflates the layout, binds the views, reads the arguments, fills the title and loads the
 * child, in that order. The order matters because initView needs the bound views and the title,
 * and the child needs url.
 */
package com.zennomex.glzhome.dialog;

import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zennomex.baselibrary.net.RetrofitClient;
import com.zennomex.baselibrary.utils.StringUtils;
import com.zennomex.baselibrary.utils.Utils;
import com.zennomex.baselibrary.widget.dialog.BaseDialogFragment;
import com.zennomex.glzhome.R;
import com.zennomex.glzhome.activity.GlzCustomFragment;
import com.zennomex.glzhome.bean.ComponentInfo;
import com.zennomex.glzhome.bean.HomeLayoutInfo;
import com.zennomex.glzhome.net.ApiService;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class GlzCommonInstructionsDialog extends BaseDialogFragment {
    /**
     * Argument keys written by newInstance and read back by readArguments.
     */
    private static final String EXTRA_TITLE = "title";
    private static final String EXTRA_URL = "url";
    private String title;
    private String url;
    @BindView(R.id.iv_close)
    ImageView ivClose;
    private final ApiService apiService = RetrofitClient.getInstance().getService(ApiService.class);
    TextView tvAgreement;

    @BindView(R.id.tv_title)
    TextView tvTitle;

    public static GlzCommonInstructionsDialog newInstance(String title, String url) {
        Bundle args = new Bundle();
        args.putFloat("mHeight", 0.75f);
        args.putString(EXTRA_URL, url);
        args.putString(EXTRA_TITLE, title);
        GlzCommonInstructionsDialog fragment = new GlzCommonInstructionsDialog();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Instances come from newInstance, which fills the arguments that setView reads through
     * requireArguments; the framework uses this constructor to recreate the dialog with those
     * arguments.
     */
    public GlzCommonInstructionsDialog() {
    }


    @Override
    protected View setView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.glz_dialog_common_instructions, container, false);
        // Binding must come before initView, which uses tvTitle and ivClose; if the layout lacks
        // tv_title or iv_close, binding throws here.
        ButterKnife.bind(this, view);
        // requireArguments throws if the fragment was created without arguments, such as by
        // calling the constructor directly.
        final Bundle bundle = requireArguments();
        readArguments(bundle);
        initView();
        loadRootFragment();
        return view;
    }

    private void readArguments(Bundle bundle) {
        // A missing key leaves title or url null; a null title shows as empty text.
        title = bundle.getString(EXTRA_TITLE);
        url = bundle.getString(EXTRA_URL);
    }

    /**
     * White background for the dialog's parent container, taken from the base library's colour
     * resources.
     */
    @Override
    protected int getParentBackgroundColor() {
        return Utils.getColor(com.zennomex.baselibrary.R.color.white);
    }

    private void initView() {
        tvTitle.setText(title);
        // A tap outside or the back key dismisses the dialog, as does the close icon.
        requireDialog().setCanceledOnTouchOutside(true);
        requireDialog().setCancelable(true);
        ivClose.setOnClickListener(v -> dismiss());
    }

    private void loadRootFragment() {
        // The url goes in as the first argument and the other four as empty strings.
        GlzCustomFragment customFragment = GlzCustomFragment.newInstance(url, "", "", "", "");
        customFragment.removeHeaderBar(true);
        customFragment.refreshLoadMoreEnable(false);
        // Hosts the child fragment in the flt_container view of the inflated layout.
        loadRootFragment(R.id.flt_container, customFragment);
    }

    private void getData() {
        if (!StringUtils.isEmpty(url)) {
            apiService.getLayoutInfo(url)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            this::onLayoutSuccess,
                            this::onLayoutError
                    );
        }
    }

    private void onLayoutSuccess(HomeLayoutInfo homeLayoutInfo) {
        List<HomeLayoutInfo.LayoutDetail> layouts = homeLayoutInfo.getLayouts();
        if (!Utils.isArrayEmpty(layouts)) {
            ComponentInfo componentInfo = layouts.get(0).getComponents().get(0);
            if (componentInfo != null) {
                if (componentInfo.getComponentCode().equals("Custom")) {
                    Spanned spanned = Html.fromHtml(componentInfo.getOptions());
                    tvAgreement.setText(spanned);
                }
            }
        }
    }

    private void onLayoutError(Throwable throwable) {

    }

}
