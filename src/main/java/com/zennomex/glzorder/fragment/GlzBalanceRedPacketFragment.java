/*
 * Shows the order's balance red packets as a titled list, lets the user toggle which packets to
 * use, and sends the choice to the presenter only when it differs from the starting selection. A
 * caller first passes the packets through setBalanceRedPacketData, which builds the display rows
 * and stages the already selected packets. When the view is bound, initView hands those rows and
 * the staged selection to the adapter and snapshots the selected codes. Each row click updates the
 * adapter's selection and the summary line, and confirm compares the selection with the snapshot.
 * The presenter then reports back through onSelectRedPacketsSuccess or onSelectRedPacketsError.
 */
package com.zennomex.glzorder.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zennomex.baselibrary.bean.SiteInfo;
import com.zennomex.baselibrary.config.Hippius;
import com.zennomex.baselibrary.contact.adpter.OnItemClickListener;
import com.zennomex.baselibrary.fragment.BaseFragment;
import com.zennomex.baselibrary.utils.Utils;
import com.zennomex.glzbaselibrary.bean.OrderInfo;
import com.zennomex.glzbaselibrary.bean.OrderInfo.BalancetRedPacket;
import com.zennomex.glzbaselibrary.utils.GlzUtils;
import com.zennomex.glzbaselibrary.view.AddressView;
import com.zennomex.glzbaselibrary.view.CommonEmptyView;
import com.zennomex.glzorder.R;
import com.zennomex.glzorder.R2;
import com.zennomex.glzorder.adapter.GlzBalanceRedPacketAdapter;
import com.zennomex.glzorder.presenter.GlzBalanceRedPacketPresenter;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.Set;

public class GlzBalanceRedPacketFragment extends BaseFragment<GlzBalanceRedPacketPresenter,
        IBalanceRedPacketFragment> implements IBalanceRedPacketFragment{

    private static final String TAG = "RedPacketFragment";

    public static final String EXTRA_PLATFORM_ORDER_CODE = "";

    @BindView(R2.id.tv_red_select)
    TextView tvRedSelect;
    @BindView(R2.id.rcv_red_packet)
    RecyclerView rcvRedPacket;
    @BindView(R2.id.tv_confirm)
    TextView tvConfirm;
    @BindView(R2.id.empty_view)
    CommonEmptyView emptyView;

    /**
     * Display rows, headers included; it is filled only by setBalanceRedPacketData, so that call
     * must come before the view is bound or the empty view is shown.
     */
    private final List<OrderInfo.BalancetRedPacket> balanceRedPacketList = new ArrayList<>();
    /**
     * Packets flagged selected on input, held until initView moves them into the adapter and
     * clears this set.
     */
    private final Set<OrderInfo.BalancetRedPacket> initSelectedRedPacket = new HashSet<>();
    private GlzBalanceRedPacketAdapter redPacketAdapter;
    private String platformOrderCode;
    /**
     * Codes selected when the list was first shown; selectRedPackets compares against this to
     * decide whether a request is needed.
     */
    private Set<String> baseSelectedRedPacketCodeSet;
    private SiteInfo siteInfo;
    private AddressView.OnGetAddressListener onGetAddressListener;

    public static GlzBalanceRedPacketFragment newInstance() {
        Bundle args = new Bundle();
        GlzBalanceRedPacketFragment fragment = new GlzBalanceRedPacketFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected Object setLayout() {
        return R.layout.glz_fragment_balance_red_packet;
    }

    @Override
    protected GlzBalanceRedPacketPresenter createPresenter() {
        return new GlzBalanceRedPacketPresenter();
    }

    @Override
    protected IBalanceRedPacketFragment createView() {
        return this;
    }

    @Override
    protected void onBindView(@Nullable Bundle savedInstanceState) {
        // The result starts as cancelled, so leaving by back, or by confirm with no change,
        // reports cancel; only onSelectRedPacketsSuccess replaces it with RESULT_OK.
        setFragmentResult(Activity.RESULT_CANCELED, null);
        initData();
        initView();
    }

    private void initData() {
        // May be null; refreshSelectedCount then falls back to the hint text, because
        // getRedPacketText reads the currency symbol from it.
        siteInfo = (SiteInfo) Hippius.getConfig("site_info");
    }

    private void initView() {
        if (!Utils.isArrayEmpty(balanceRedPacketList)) {
            redPacketAdapter = new GlzBalanceRedPacketAdapter(getContext(), balanceRedPacketList);
            redPacketAdapter.getSelectedRedPacket().addAll(initSelectedRedPacket);
            initSelectedRedPacket.clear();
            redPacketAdapter.setOnItemClickListener(onItemClickListener);
            LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
            rcvRedPacket.setLayoutManager(layoutManager);
            // Change animations are turned off so a row redraws at once when its selection
            // toggles; this throws if the RecyclerView has no item animator.
            Objects.requireNonNull(rcvRedPacket.getItemAnimator()).setChangeDuration(0);
            rcvRedPacket.setAdapter(redPacketAdapter);
            // Taken after the staged selection is added, so the baseline equals what the user
            // first sees.
            baseSelectedRedPacketCodeSet = generateRedPacketCodeSet(redPacketAdapter.getSelectedRedPacket());
            refreshSelectedCount();
        }
        // 根据列表数据确定可见性
        emptyView.setVisibility(Utils.isArrayEmpty(balanceRedPacketList) ? View.VISIBLE : View.GONE);
    }

    private void refreshSelectedCount() {
        CharSequence redPacketTxt;
        Set<OrderInfo.BalancetRedPacket> redPacketSet = redPacketAdapter.getSelectedRedPacket();
        if (redPacketSet.isEmpty() || siteInfo == null) {
            redPacketTxt = Utils.getString(R.string.glz_order_select_red_packet_hint);
        } else {
            int size = redPacketSet.size();
            double totalAmount = 0;
            // The total sums getPacketAmount over the selected set; for example, packets of 5 and
            // 3.5 give size 2 and total 8.5.
            for (OrderInfo.BalancetRedPacket balanceRedPacket : redPacketSet) {
                totalAmount += balanceRedPacket.getPacketAmount();
            }
            redPacketTxt = getRedPacketText(size, totalAmount);
        }
        tvRedSelect.setText(redPacketTxt);
    }

    private SpannableStringBuilder getRedPacketText(int size, double totalAmount) {
        String tip = String.format(Utils.getString(R.string.glz_order_select_red_packet_tip), size,
                siteInfo.getCurrencySymbol().concat(Utils.doubleFormat(totalAmount)));
        SpannableStringBuilder redPacketTxt = new SpannableStringBuilder(tip);
        // The first coloured range starts at 6, and its end grows with the digit count of size, so
        // size 2 gives 6 to 8 and size 12 gives 6 to 9; the second range runs from the first
        // currency symbol to the end.
        redPacketTxt.setSpan(new ForegroundColorSpan(Utils.getColor(R.color.glz_red3)), 6, String.valueOf(size).length() + 7, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        redPacketTxt.setSpan(new ForegroundColorSpan(Utils.getColor(R.color.glz_red3)),
                tip.indexOf(siteInfo.getCurrencySymbol()), tip.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return redPacketTxt;
    }

    private final OnItemClickListener onItemClickListener = position -> {
        OrderInfo.BalancetRedPacket packet = balanceRedPacketList.get(position);
        // Any title row clears the whole selection, other types only toggle themselves, and
        // unknown types just refresh the summary.
        if (BalancetRedPacket.TYPE_RED_PACKET_TITLE.equals(packet.getType())) {
            onItemTitleClick(packet, position);
        } else if (BalancetRedPacket.TYPE_RED_PACKET.equals(packet.getType())) {
            onItemRedPacketClick(packet, position);
        }
        refreshSelectedCount();
    };

    private void onItemTitleClick(OrderInfo.BalancetRedPacket packet, int position) {
        // 取消选中
        redPacketAdapter.clearSelectedRedPacket();
    }

    private void onItemRedPacketClick(OrderInfo.BalancetRedPacket packet, int position) {
        // 选中则取消选中红包
        if ("1".equals(packet.getSelectedFlag())) {
            redPacketAdapter.unSelectedRedPacket(packet);
        } else {
            redPacketAdapter.addSelectedRedPacket(packet);
        }
    }

    @OnClick(R2.id.iv_back)
    void onBack() {
        pop();
    }

    public void setBalanceRedPacketData(String platformOrderCode, List<BalancetRedPacket> redPacketList) {
        this.platformOrderCode = platformOrderCode;
        // Rows are appended, not replaced, so a second call adds a second set of rows.
        List<BalancetRedPacket> balancetRedPackets = GlzUtils.listDeepCopy(redPacketList);
        balanceRedPacketList.addAll(convertRedPacketList(balancetRedPackets));
    }

    private List<BalancetRedPacket> convertRedPacketList(final List<BalancetRedPacket> redPacketList) {
        List<BalancetRedPacket> list = new ArrayList<>();
        // An empty or null input yields no rows at all, not even headers, so initView shows the
        // empty view.
        if (Utils.isArrayEmpty(redPacketList)) {
            return list;
        }
        BalancetRedPacket redPacketDisable = new BalancetRedPacket();
        redPacketDisable.setType(BalancetRedPacket.TYPE_RED_PACKET_TITLE);
        redPacketDisable.setActiveFlag("1");
        redPacketDisable.setRedPacketName(Utils.getString(R.string.glz_order_not_used));
        list.add(redPacketDisable);


        BalancetRedPacket redPacketTitle = new BalancetRedPacket();
        redPacketTitle.setType(BalancetRedPacket.TYPE_RED_PACKET_TITLE);
        redPacketTitle.setRedPacketName(Utils.getString(R.string.glz_order_available));
        list.add(redPacketTitle);
        // Active packets (activeFlag "1") follow the available header in input order and are
        // removed from redPacketList. For example, [A active and selected, B inactive, C active]
        // gives [not-used, available, A, C, not-available, B] and stages A.
        for (Iterator<BalancetRedPacket> iterator = redPacketList.iterator(); iterator.hasNext();) {
            BalancetRedPacket packet = iterator.next();
            if (!"1".equals(packet.getActiveFlag())) {
                continue;
            }
            if ("1".equals(packet.getSelectedFlag())) {
                initSelectedRedPacket.add(packet);
            }
            list.add(packet);
            iterator.remove();
        }
        // The not-available header is added only if inactive packets are left after the loop.
        if (!Utils.isArrayEmpty(redPacketList)) {
            BalancetRedPacket disableRedPacketTitle = new BalancetRedPacket();
            disableRedPacketTitle.setType(BalancetRedPacket.TYPE_RED_PACKET_TITLE);
            disableRedPacketTitle.setRedPacketName(Utils.getString(R.string.glz_order_not_available));
            list.add(disableRedPacketTitle);
            list.addAll(redPacketList);
        }
        return list;
    }

    @OnClick(R2.id.tv_confirm)
    void onConfirm() {
        selectRedPackets();
    }

    @OnClick(R2.id.iv_close)
    void onClose() {
        // With no listener set, the close button does nothing.
        if (onGetAddressListener != null) {
            onGetAddressListener.onClose();
        }
    }

    private Set<String> generateRedPacketCodeSet(Set<OrderInfo.BalancetRedPacket> selectedRedPacketSet) {
        Set<String> redPacketCodeSet = new HashSet<>();
        // Packets are compared by code, not by object, so two packets with the same code count
        // once.
        for (OrderInfo.BalancetRedPacket packet : selectedRedPacketSet) {
            redPacketCodeSet.add(packet.getRedPacketCode());
        }
        return redPacketCodeSet;
    }

    private void selectRedPackets() {
        // Without red packets initView makes no adapter; there is nothing to choose, so the page
        // closes as when nothing changed.
        if (redPacketAdapter == null) {
            pop();
            return;
        }
        Set<OrderInfo.BalancetRedPacket> selectedRedPacketSet = redPacketAdapter.getSelectedRedPacket();
        Set<String> selectedRedPacketCodeSet = generateRedPacketCodeSet(selectedRedPacketSet);
        // A change is found if the sizes differ or any current code is missing from the baseline;
        // for example, {a,b} against {a,c} has equal sizes but c is new, so it counts as changed.
        boolean isDataChange = selectedRedPacketCodeSet.size() != baseSelectedRedPacketCodeSet.size();
        if (!isDataChange) {
            for (String redPacketCode : selectedRedPacketCodeSet) {
                if (!baseSelectedRedPacketCodeSet.contains(redPacketCode)) {
                    isDataChange = true;
                    break;
                }
            }
        }
        if (isDataChange) {
            // Loading stays shown until the presenter calls onSelectRedPacketsSuccess or
            // onSelectRedPacketsError.
            showLoading();
            List<OrderInfo.BalancetRedPacket> selectedRedPacketList = new ArrayList<>(selectedRedPacketSet);
            getPresenter().selectRedPackets(platformOrderCode, new ArrayList<>(selectedRedPacketList));
        } else {
            pop();
        }
    }

    @Override
    public void onSelectRedPacketsSuccess() {
        dismissLoading();
        setFragmentResult(Activity.RESULT_OK, null);
        pop();
    }

    @Override
    public void onSelectRedPacketsError(String msg) {
        dismissLoading();
        // The page stays open with the current selection, so the user can retry confirm.
        showGeneralToast("选择红包失败");
    }

    public void setOnCloseListener(AddressView.OnGetAddressListener listener) {
        onGetAddressListener = listener;
    }
}
