/*
 * Dialog that lists cancellation reasons, lets the user pick one, and passes the picked value plus
 * a buy-again choice to a listener. When the view is built, it shows reasons cached in the Hippius
 * config under GLZBBCOMC.CANCEL_REASON; if none are cached, it asks the common presenter to fetch
 * them and caches the result when the callback arrives. Confirming never dismisses the dialog; the
 * listener decides what follows.
 */
package com.zennomex.glzorder.dialog;

import android.os.Bundle;
import android.text.TextUtils;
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
import com.zennomex.glzorder.R;
import com.zennomex.glzorder.R2;
import com.zennomex.glzorder.adapter.GlzOrderCancelAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 此弹框所有 业务 组装交由Activity 做
 * 此弹框 只会 收集 TEXT VALUE 若有需要额外判断，需要订货方回调，需要Activity参与判断。
 */
public class GlzOrderCancelDialog extends BaseDialogFragment implements GlzBaseCommonPresenter.OnCommonCallback {

    @BindView(R2.id.rcv_reason)
    RecyclerView rcvReason;
    private GlzOrderCancelAdapter adapter;
    private final List<LovInfo> lovInfoList = new ArrayList<>();
    /**
     * Created with this dialog as its callback, so the fetch result arrives in onGetPubLovInfoList
     * below.
     */
    private final GlzBaseCommonPresenter commonPresenter = new GlzBaseCommonPresenter(this);
    private OnConfirmListener onConfirmListener;

    public static GlzOrderCancelDialog newInstance() {

        Bundle args = new Bundle();
        args.putFloat("mHeight", 0.765F);
        GlzOrderCancelDialog fragment = new GlzOrderCancelDialog();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Construction goes through newInstance, so the height argument is always present; the
     * framework uses this constructor to recreate the dialog with those arguments.
     */
    public GlzOrderCancelDialog(){

    }

    @Override
    protected View setView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.glz_dialog_order_cancel, container, false);
        ButterKnife.bind(this, view);
        initView();
        getData();
        return view;
    }

    private void initView() {
        adapter = new GlzOrderCancelAdapter(getContext(), lovInfoList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        rcvReason.setLayoutManager(layoutManager);
        rcvReason.setAdapter(adapter);
    }

    private void getData() {
        getLovInfo();
    }

    private void getLovInfo() {
        // The cache is checked first: a non-empty cached list skips both the network call and the
        // loading indicator.
        List<LovInfo> localGLZLoveInfo = (List<LovInfo>) Hippius.getConfig("GLZBBCOMC.CANCEL_REASON");
        if (!Utils.isArrayEmpty(localGLZLoveInfo)) {
            updateViewByLovInfoList(localGLZLoveInfo);
            return;
        }
        showLoading();
        commonPresenter.getPubLovInfo();
    }

    @Override
    public void onGetPubLovInfoList(boolean isSuccess, Map<String, List<LovInfo>> lovInfoMap) {
        // The loading indicator is dismissed on both outcomes; on failure the displayed list stays
        // as it was.
        dismissLoading();
        if (!isSuccess) {
            return;
        }
        List<LovInfo> glzLovInfo = lovInfoMap.get("GLZBBCOMC.CANCEL_REASON");
        // The fetched list is cached even when it is null or empty; getLovInfo treats that as
        // missing and fetches again next time.
        Hippius.putConfig("GLZBBCOMC.CANCEL_REASON", glzLovInfo);
        updateViewByLovInfoList(glzLovInfo);
    }

    private void updateViewByLovInfoList(List<LovInfo> lovInfoList) {

        if (Utils.isArrayEmpty(lovInfoList)) {
            return;
        }
        // The list field is final, so new reasons are copied into it in place rather than
        // assigned, and the adapter is then told to redraw.
        this.lovInfoList.clear();
        this.lovInfoList.addAll(lovInfoList);
        adapter.notifyDataSetChanged();

    }

    @OnClick(R2.id.iv_close)
    void onClose(){
        dismiss();
    }

    @OnClick(R2.id.tv_ok)
    void onConfirm(){
        if(onConfirmListener == null){
            return;
        }
        // The selection comes from the adapter, and an empty value shows a prompt instead of
        // calling back; with no listener set, the button does nothing at all.
        if(TextUtils.isEmpty(adapter.getSelectedValue())){
            showGeneralToast(Utils.getString(R.string.glz_order_select_cancel_reason_tip));
            return;
        }
        onConfirmListener.onConfirm(adapter.getSelectedValue(),adapter.isBuyAgain());
    }

    /**
     * Only valid after setView has run, because the adapter is created there.
     */
    public boolean isBuyAgain() {
        return adapter.isBuyAgain();
    }

    public void setOnConfirmListener(OnConfirmListener onConfirmListener) {
        this.onConfirmListener = onConfirmListener;
    }

    public interface OnConfirmListener{

        void onConfirm(String reason,boolean buyAgain);
    }
}
