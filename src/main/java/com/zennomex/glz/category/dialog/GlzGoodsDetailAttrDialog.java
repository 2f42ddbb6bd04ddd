/*
 * A dialog fragment that lists a goods item's public attributes in a vertical RecyclerView and
 * closes when the close icon or the tip text is tapped. The attribute list comes in through
 * setDialogData rather than the arguments Bundle. setView reads that list only once, when it
 * builds the adapter, so setDialogData must be called before the fragment creates its view.
 */
package com.zennomex.glz.category.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zennomex.baselibrary.bean.SiteInfo;
import com.zennomex.baselibrary.config.Hippius;
import com.zennomex.baselibrary.widget.dialog.BaseDialogFragment;
import com.zennomex.glz.category.adapter.GoodsDetailAttrDialogAdapter;
import com.zennomex.glzbaselibrary.R;
import com.zennomex.glzbaselibrary.R2;
import com.zennomex.glzbaselibrary.bean.GoodsDetails;

import java.util.List;

/**
 * 商品详情属性
 */
public class GlzGoodsDetailAttrDialog extends BaseDialogFragment {
    @BindView(R2.id.rv_attr)
    RecyclerView rvAttr;
    @BindView(R2.id.iv_close)
    ImageView ivClose;
    @BindView(R2.id.tv_tip)
    TextView tvTip;

    private String pageRoute;
    private String title;

    private List<GoodsDetails.PublicAttr> publicAttrList;


    /**
     * The Bundle carries only the "mHeight" fraction (0.66). The attribute list is never stored in
     * it, which is why setDialogData must be called on the returned instance.
     */
    public static GlzGoodsDetailAttrDialog newInstance() {

        Bundle args = new Bundle();
        args.putFloat("mHeight", 0.66f);

        GlzGoodsDetailAttrDialog fragment = new GlzGoodsDetailAttrDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected View setView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.glz_dialog_attr_list, container, false);
        // Binding fills rvAttr, ivClose and tvTip, so it must come before initView, which
        // dereferences all three.
        ButterKnife.bind(this, view);
        initView();
        initData();
        return view;
    }

    private void initData() {
        SiteInfo siteInfo = (SiteInfo) Hippius.getConfig("site_info");
        if (siteInfo == null) {
            return;
        }
        siteInfo.getCmsDecorationUrl();
    }


    private void initView() {
        ivClose.setOnClickListener(view -> {
            dismiss();
        });
        tvTip.setOnClickListener(view -> {
            dismiss();
        });

        // The adapter receives whatever list reference publicAttrList holds at this moment. A
        // later setDialogData call replaces only the field, not the list the adapter already
        // holds.
        GoodsDetailAttrDialogAdapter adapter = new GoodsDetailAttrDialogAdapter(getContext(), publicAttrList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        rvAttr.setLayoutManager(layoutManager);
        rvAttr.setAdapter(adapter);

    }

    /**
     * Stores the list by reference. It takes effect only if called before setView runs.
     */
    public void setDialogData(List<GoodsDetails.PublicAttr> publicAttrList) {
        this.publicAttrList = publicAttrList;
    }
}
