/*
 * Shows a dialog listing feedback types and hands the tapped one to a listener before closing.
 * setView inflates and binds the layout, builds the adapter around lovInfoList, then fills that
 * list. It reads the Hippius config under GLZBBCCMT_FEEDBACK_TYPE_CODE, or asks the common
 * presenter for public LOV data when that config is empty. The presenter answers through
 * onGetPubLovInfoList, which stores the type list back into the config and refreshes the adapter,
 * so a later dialog takes the cached path. newInstance passes an mHeight of 0.54 in the arguments.
 */
package com.zennomex.glzmine.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zennomex.baselibrary.bean.LovInfo;
import com.zennomex.baselibrary.config.Hippius;
import com.zennomex.baselibrary.utils.Utils;
import com.zennomex.baselibrary.widget.dialog.BaseDialogFragment;
import com.zennomex.glzbaselibrary.presenter.GlzBaseCommonPresenter;
import com.zennomex.glzmine.R;
import com.zennomex.glzmine.R2;
import com.zennomex.glzmine.adapter.AdviceTypeAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * description：意见反馈的选择反馈类型的弹窗
 */
public class GlzAdviceTypeDialog extends BaseDialogFragment implements GlzBaseCommonPresenter.OnCommonCallback {
    @BindView(R2.id.rcv_type)
    RecyclerView rcvType;

    /**
     * Kept as one final list and refilled in place with clear and addAll before notifying the
     * adapter it was built with.
     */
    private final List<LovInfo> lovInfoList = new ArrayList<>();
    private AdviceTypeAdapter adviceTypeAdapter;

    /**
     * Created with this dialog as its callback, so the LOV result arrives in onGetPubLovInfoList.
     */
    private final GlzBaseCommonPresenter commonPresenter = new GlzBaseCommonPresenter(this);

    private OnSelectedTypeListener onSelectedTypeListener;

    public static GlzAdviceTypeDialog newInstance() {
        GlzAdviceTypeDialog avatarUpdateDialog = new GlzAdviceTypeDialog();
        Bundle bundle = new Bundle();
        bundle.putFloat("mHeight",0.54f);
        avatarUpdateDialog.setArguments(bundle);
        return avatarUpdateDialog;
    }

    @OnClick(R2.id.tv_cancel)
    void onClose() {
        dismiss();
    }

    @Override
    protected View setView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.glz_dialog_advice_type, container);
        ButterKnife.bind(this, view);
        // initView must run first because initData calls notifyDataSetChanged on the adapter that
        // initView creates.
        initView();
        initData();
        return view;
    }

    private void initView() {
        adviceTypeAdapter = new AdviceTypeAdapter(getContext(), lovInfoList);
        adviceTypeAdapter.setOnAdviceTypeListener(new AdviceTypeAdapter.OnAdviceTypeListener() {
            @Override
            public void selectedType(LovInfo lovInfo) {
                // The listener is optional, and the dialog dismisses after a choice whether or not
                // one is set.
                if (onSelectedTypeListener != null)
                    onSelectedTypeListener.selectedType(lovInfo);
                dismiss();
            }
        });
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        rcvType.setLayoutManager(linearLayoutManager);
        rcvType.setAdapter(adviceTypeAdapter);
    }

    private void initData() {
        // A null or empty cached list falls through to the network request. The cast assumes the
        // config holds LovInfo items under this key.
        List<LovInfo> config = (List<LovInfo>) Hippius.getConfig("GLZBBCCMT_FEEDBACK_TYPE_CODE");
        if (!Utils.isArrayEmpty(config)) {
            lovInfoList.clear();
            lovInfoList.addAll(config);
            adviceTypeAdapter.notifyDataSetChanged();
        } else {
            // The loading indicator shown here is dismissed in onGetPubLovInfoList on both success
            // and failure.
            showLoading();
            commonPresenter.getPubLovInfo();
        }
    }

    @Override
    public void onGetPubLovInfoList(boolean success, Map<String, List<LovInfo>> list) {
        dismissLoading();
        // On failure the list stays empty; the only visible change is the loading indicator going
        // away.
        if (success) {
            List<LovInfo> lovInfos = list.get("GLZBBCCMT_FEEDBACK_TYPE_CODE");
            // Storing the list here lets the next dialog instance skip the request in initData.
            Hippius.putConfig("GLZBBCCMT_FEEDBACK_TYPE_CODE", lovInfos);
            lovInfoList.clear();
            lovInfoList.addAll(lovInfos);
            adviceTypeAdapter.notifyDataSetChanged();
        }
    }

    public OnSelectedTypeListener getOnSelectedTypeListener() {
        return onSelectedTypeListener;
    }

    public void setOnSelectedTypeListener(OnSelectedTypeListener onSelectedTypeListener) {
        this.onSelectedTypeListener = onSelectedTypeListener;
    }

    public interface OnSelectedTypeListener {
        void selectedType(LovInfo lovInfo);
    }

}
