/*
 * Second step of account cancellation: the user picks one or more reasons from a list, may add
 * free text, and the app sends both to the cancel endpoint. The reason list comes from the Hippius
 * config under GLZCUM.WRITTEN_OFF_REASON. On a miss it is fetched through GlzBaseCommonPresenter,
 * stored back and shown. On success the app posts a logout event, clears the access token and
 * several stored user values, then opens the success screen.
 */
package com.zennomex.glzmine.fragment;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zennomex.baselibrary.bean.LovInfo;
import com.zennomex.baselibrary.config.Hippius;
import com.zennomex.baselibrary.config.SPConfig;
import com.zennomex.baselibrary.fragment.BaseFragment;
import com.zennomex.baselibrary.fragment.BasePresenter;
import com.zennomex.baselibrary.fragment.IBaseFragment;
import com.zennomex.baselibrary.net.RetrofitClient;
import com.zennomex.baselibrary.rxbus.LogoutEvent;
import com.zennomex.baselibrary.rxbus.RxBus;
import com.zennomex.baselibrary.utils.Utils;
import com.zennomex.glzbaselibrary.presenter.GlzBaseCommonPresenter;
import com.zennomex.glzbaselibrary.view.CommentHeaderBar;
import com.zennomex.glzmine.R;
import com.zennomex.glzmine.adapter.CancelReasonAdapter;
import com.zennomex.glzmine.dto.CancelReason;
import com.zennomex.glzmine.net.ApiService;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class GlzAccountCancelReasonFragment extends BaseFragment implements GlzBaseCommonPresenter.OnCommonCallback {
    @BindView(R.id.chbar)
    CommentHeaderBar chbar;
    @BindView(R.id.tv_tip)
    TextView tvTip;
    @BindView(R.id.rv_cancel_reason)
    RecyclerView rvCancelReason;
    @BindView(R.id.et_reason)
    EditText etReason;

    private ApiService apiService;
    /**
     * Filled in place by clear and addAll and never reassigned. Each refill ends with
     * notifyDataSetChanged.
     */
    private final List<LovInfo> lovInfoList = new ArrayList<>();
    private CancelReasonAdapter cancelReasonAdapter;
    /**
     * The presenter reports back through onGetPubLovInfoList, which this class implements.
     */
    private final GlzBaseCommonPresenter commonPresenter = new GlzBaseCommonPresenter(this);

    public static GlzAccountCancelReasonFragment newInstance() {
        return new GlzAccountCancelReasonFragment();
    }

    @Override
    protected Object setLayout() {
        return R.layout.glz_fragment_account_cancel_feedback;
    }

    @Override
    protected int setStatusBarView() {
        return R.id.status_bar_view;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected IBaseFragment createView() {
        return null;
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {
        initView();
        initData();
    }

    private void initView() {
        apiService = RetrofitClient.getInstance().getService(ApiService.class);
        cancelReasonAdapter = new CancelReasonAdapter(getActivity(), lovInfoList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        rvCancelReason.setLayoutManager(layoutManager);
        rvCancelReason.setAdapter(cancelReasonAdapter);
    }

    private void initData() {

        // The cast relies on this key holding a List of LovInfo, which is what onGetPubLovInfoList
        // stores under it.
        List<LovInfo> tempList = (List<LovInfo>) Hippius.getConfig("GLZCUM.WRITTEN_OFF_REASON");
        if(!Utils.isArrayEmpty(tempList)){

            lovInfoList.clear();
            lovInfoList.addAll(tempList);

            // Every entry starts unselected, so no selection state left on the cached objects
            // carries over.
            for (LovInfo lovInfo : lovInfoList) {
                lovInfo.setSelected(false);
            }

            cancelReasonAdapter.notifyDataSetChanged();
        }else{
            // On a cache miss, the loading indicator stays up until onGetPubLovInfoList runs.
            showLoading();
            commonPresenter.getPubLovInfo();
        }

    }

    @OnClick(R.id.tv_submit)
    void submitReason() {

        // Nothing happens while the adapter is null, which is only the case before initView.
        if(cancelReasonAdapter!=null){

            List<String> selectedReason = cancelReasonAdapter.getSelectedReason();

            if(!Utils.isArrayEmpty(selectedReason)){
                // The free text may be empty; only the selected reasons are required.
                String text = etReason.getText().toString();
                submitCancelReason(text,selectedReason);
            }else{
                showGeneralToast("请先选择申请注销的原因");
            }

        }

    }

    @Override
    public void onGetPubLovInfoList(boolean isSuccess, Map<String, List<LovInfo>> lvpubInfoMap) {

        dismissLoading();

        // On failure the list keeps whatever it had and nothing is cached.
        if(isSuccess){

            List<LovInfo> tempList = lvpubInfoMap.get("GLZCUM.WRITTEN_OFF_REASON");

            // Storing the list here lets the next visit skip the request.
            Hippius.putConfig("GLZCUM.WRITTEN_OFF_REASON",tempList);

            lovInfoList.clear();
            lovInfoList.addAll(tempList);

            for (LovInfo lovInfo : lovInfoList) {
                lovInfo.setSelected(false);
            }

            cancelReasonAdapter.notifyDataSetChanged();

        }

    }

    private void submitCancelReason(String text,List<String> selectedReason) {

        if(!Utils.isArrayEmpty(selectedReason)){

            // 所选原因以 "&" 连接，最后追加用户输入的内容
            String reasonStr = "";

            // Each reason is followed by "&" and then the free text is appended. For reasons A and
            // B with text X the value is A&B&X, and with empty text it is A&B&.
            for (String s : selectedReason) {
                reasonStr = reasonStr.concat(s).concat("&");
            }

            CancelReason cancelReason = new CancelReason();
            cancelReason.setWrittenOffReason(reasonStr.concat(text));


            // This showLoading is matched by dismissLoading in both onCancelSuccess and
            // onCancelError.
            showLoading();
            apiService.cancelUser(cancelReason)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(this::onCancelSuccess,this::onCancelError);

        }


    }

    private void onCancelSuccess(Object o) {
        dismissLoading();
        // The logout event goes out first. Then the token and the stored user data are cleared in
        // both the Hippius config and SPConfig.
        RxBus.get().post(new LogoutEvent());
        Hippius.clearAccessToken();
        Hippius.putConfig("glz_userinfo", null);
        Hippius.putConfig("sp_show_red_packet", null);
        SPConfig.putString("glz_userinfo", null);
        SPConfig.putString("sp_userid",null);
        SPConfig.putString("sp_jiguang_registed_id",null);

        // The user may have left this screen while the request ran; the account is gone either
        // way, but the success screen only opens from a screen still shown.
        if (isAdded()) {
            start(GlzAccountCancelSuccessFragment.newInstance());
        }

    }

    private void onCancelError(Throwable throwable) {

        dismissLoading();
        // The toast shows the second element of the array returned by Utils.getError.
        String[] error = Utils.getError(throwable);
        showGeneralToast(error[1]);
    }
}
