/*
 * Searchable, paged picker for bank branches. newInstance stores a province name, city name and
 * card number in the arguments. setView binds the views, reads those arguments, sets up the
 * adapter and search bar, and requests page 1 with the search bar's current text. Each request
 * sends page, card number, province, city and keyword, runs on the io scheduler and reports on the
 * main thread to onGetBankBranchAccept or queryBankBranchError. Results are appended to
 * bankBranchList. A search tap resets paging and the list, load-more asks for the next page, and
 * tapping a branch reports it and dismisses.
 */
package com.zennomex.glzmine.dialog;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.zennomex.baselibrary.net.RetrofitClient;
import com.zennomex.baselibrary.utils.Utils;
import com.zennomex.baselibrary.widget.dialog.BaseDialogFragment;
import com.zennomex.glzbaselibrary.utils.GlzUtils;
import com.zennomex.glzbaselibrary.view.header.HeaderSearchBar;
import com.zennomex.glzhome.bean.BankBranchInfo;
import com.zennomex.glzmine.R;
import com.zennomex.glzmine.R2;
import com.zennomex.glzmine.adapter.GlzPartnerBankBranchAdapter;
import com.zennomex.glzmine.dto.GlzPartnerBankBranchrRequest;
import com.zennomex.glzmine.net.ApiService;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class GlzBankBranchDialog extends BaseDialogFragment {
    /**
     * Argument keys shared by newInstance and readArguments.
     */
    private static final String EXTRA_REGION_NAME = "regionName";
    private static final String EXTRA_CITY_NAME = "cityName";
    private static final String EXTRA_CARD_NO = "cardNo";

    @BindView(R2.id.rcv_bank_barnch)
    RecyclerView rcvBankBarnch;
    @BindView(R2.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R2.id.header_search_bar)
    HeaderSearchBar headerSearchBar;

    /**
     * 1-based page index, raised before each load-more request and lowered again when that request
     * errors.
     */
    private int pageNum = 1;
    /**
     * Accumulates rows across pages and is emptied only by a new search.
     */
    private List<BankBranchInfo> bankBranchList;//支行列表集合
    private String keyword;//关键字
    private String regionName;
    private String cityName;
    private String cardNo;

    private OnBankBranchDialogListener onBankBranchDialogListener;
    private GlzPartnerBankBranchAdapter adapter;
    /**
     * Holds every in-flight request so onDestroyView can cancel them and no callback touches the
     * views afterwards.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();


    public OnBankBranchDialogListener getOnBankBranchDialogListener() {
        return onBankBranchDialogListener;
    }

    public void setOnBankBranchDialogListener(OnBankBranchDialogListener onBankBranchDialogListener) {
        this.onBankBranchDialogListener = onBankBranchDialogListener;
    }

    public static GlzBankBranchDialog newInstance(String regionName, String cityName, String cardNo) {
        Bundle bundle = new Bundle();
        bundle.putFloat("mHeight", 0.75f);
        bundle.putString(EXTRA_REGION_NAME, regionName);
        bundle.putString(EXTRA_CITY_NAME, cityName);
        bundle.putString(EXTRA_CARD_NO, cardNo);
        GlzBankBranchDialog fragment = new GlzBankBranchDialog();
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    protected View setView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.glz_dialog_bank_branch, container, false);
        ButterKnife.bind(this, view);
        // requireArguments throws when no arguments were set, so the dialog has to be built
        // through newInstance.
        readArguments(requireArguments());
        // The list must exist before initView hands it to the adapter.
        bankBranchList = new ArrayList<>();
        initView();
        initHeaderBar();
        // initHeaderBar has already run, so the first request uses whatever text the search bar
        // holds.
        keyword = headerSearchBar.getText();
        getBacnBranchList(true);

        return view;
    }

    @Override
    public void onDestroyView() {
        // clear disposes the current subscriptions but leaves the container usable if the view is
        // created again.
        disposables.clear();
        super.onDestroyView();
    }


    private void readArguments(Bundle arguments) {
        regionName = arguments.getString(EXTRA_REGION_NAME);
        cityName = arguments.getString(EXTRA_CITY_NAME);
        cardNo = arguments.getString(EXTRA_CARD_NO);

    }

    private void initView() {
        adapter = new GlzPartnerBankBranchAdapter(getContext(), bankBranchList);
        adapter.setOnPartnerBankBranchListener(onPartnerBankBranchListener);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        rcvBankBarnch.setLayoutManager(layoutManager);
        rcvBankBarnch.setAdapter(adapter);
        refreshLayout.setOnRefreshLoadMoreListener(onRefreshLoadMoreListener);

        /**
         * 连接列表与软键盘，设置输入法不遮挡输入框
         */
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
    }

    private final OnRefreshLoadMoreListener onRefreshLoadMoreListener = new OnRefreshLoadMoreListener() {

        @Override
        public void onLoadMore(RefreshLayout refreshLayout) {
            // Advance first so the request asks for the next page. If page 3 fails,
            // queryBankBranchError returns pageNum to 2, so the next pull retries page 3.
            pageNum++;
            //索引支行接口
            getBacnBranchList(false);
        }

        @Override
        public void onRefresh(RefreshLayout refreshLayout) {
        }
    };


    private void getBacnBranchList(boolean showLoading) {
        // Load-more calls pass false; their progress is ended by finishLoadMore in both result
        // handlers.
        if (showLoading)
            showLoading();

        ApiService service = RetrofitClient.getInstance().getService(ApiService.class);

        GlzPartnerBankBranchrRequest request = new GlzPartnerBankBranchrRequest();
        request.setPage(String.valueOf(pageNum));
        request.setBankCardNo(cardNo);
        request.setProvince(regionName);
        request.setCity(cityName);
        // The keyword is the one stored by the last search, so load-more repeats that search.
        request.setKeyword(keyword);


        disposables.add(service.partnerBankBranch(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(o -> onGetBankBranchAccept(o)
                        , e -> queryBankBranchError(e)));
    }

    private void onGetBankBranchAccept(Object result) {
        // Both indicators are ended first, whatever the reply holds.
        dismissLoading();
        refreshLayout.finishLoadMore();
        if (result != null) {
            // The result arrives as a plain Object, so it is turned back into JSON and re-read as
            // a JsonObject to reach its code and data fields.
            Gson gson = new Gson();
            String json = gson.toJson(result);
            JsonObject jsonObject = gson.fromJson(json, JsonObject.class);
            // code 0 carries a data array to append. 3 asks the user to search again with a
            // keyword. 1 passes the refresh layout to GlzUtils.finishLoadRefresh and sets the
            // adapter's no-more flag. Any other code only triggers the redraw below.
            if (jsonObject.get("code").getAsInt() == 0) {
                JsonArray dataLine = jsonObject.getAsJsonArray("data");
                for (int i = 0; i < dataLine.size(); i++) {
                    JsonObject dataLineBank = dataLine.get(i).getAsJsonObject();
                    // Entries missing lName or bankCode are skipped; a page of 10 with 2 such
                    // entries adds 8 rows.
                    if (dataLineBank.get("lName") == null || dataLineBank.get("bankCode") == null) {
                        continue;
                    }
                    BankBranchInfo bankBranch = new BankBranchInfo();
                    bankBranch.setlName(dataLineBank.get("lName").getAsString());
                    bankBranch.setBankCode(dataLineBank.get("bankCode").getAsString());
                    bankBranchList.add(bankBranch);
                }

            } else if (jsonObject.get("code").getAsInt() == 3) {
                showGeneralToast("请输入关键字进行重新搜索");

            } else if (jsonObject.get("code").getAsInt() == 1) {
                GlzUtils.finishLoadRefresh(refreshLayout, true, false);
                adapter.setNoMoreChanged(true);

            }
            // Redrawn for every non-null reply, including codes 3 and 1 where the list itself is
            // unchanged.
            adapter.notifyDataSetChanged();
        } else {
            // A null result shows a retry toast and leaves the list and adapter untouched.
            showGeneralToast("请求失败，请重试");
        }

    }

    private void queryBankBranchError(Throwable e) {
        dismissLoading();
        refreshLayout.finishLoadMore();
        // Keeps the index at 1 or more; a failed first-page request leaves it at 1.
        if (pageNum > 1) {
            pageNum--;
        }
        // Only the second element of the array from Utils.getError is shown to the user.
        String[] error = Utils.getError(e);
        showGeneralToast(error[1]);
    }

    private void initHeaderBar() {
        headerSearchBar.setHint("请输入支行关键字");
        headerSearchBar.setEditEnable(true);
        headerSearchBar.setOnBackClickListener(view -> dismiss());

        // A search stores the text, goes back to page 1, and empties and redraws the list before
        // requesting, so old rows never mix with the new results.
        headerSearchBar.setOnRightSearchClickListener(view -> {
            Log.d("GlzBankBranchDialog", headerSearchBar.getText());
            keyword = headerSearchBar.getText();
            pageNum = 1;
            bankBranchList.clear();
            adapter.notifyDataSetChanged();

            // Hides the keyboard tied to the search field's window before the request starts.
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(headerSearchBar.getEtSearch().getWindowToken(),
                        0);
            }
            getBacnBranchList(true);

        });

    }

    private final GlzPartnerBankBranchAdapter.OnPartnerBankBranchListener onPartnerBankBranchListener =
            new GlzPartnerBankBranchAdapter.OnPartnerBankBranchListener() {
                @Override
                public void selectedBankBranch(BankBranchInfo branchInfo) {
                    // There is no null check here, so setOnBankBranchDialogListener has to be
                    // called before a branch can be tapped.
                    onBankBranchDialogListener.selectedBankBranch(branchInfo);
                    InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm != null) {
                        imm.hideSoftInputFromWindow(headerSearchBar.getEtSearch().getWindowToken(), 0);
                    }
                    dismiss();
                }
            };

    public interface OnBankBranchDialogListener {
        void selectedBankBranch(BankBranchInfo branchInfo);
    }

    @Override
    protected boolean isFixedHeight() {
        return false;
    }
}
