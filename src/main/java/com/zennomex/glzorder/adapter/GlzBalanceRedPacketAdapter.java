/*
 * Shows balance red packets as title rows and packet rows, and tracks which packets the user has
 * picked, allowing one picked packet per tenant. The constructor stamps each item with its list
 * index, and that index is later used both to reach the item again and to tell RecyclerView which
 * row to redraw. Selection calls update the items' selectedFlag and the selected set, then redraw
 * every active row. Active rows are redrawn because the title row's state and each row's conflict
 * tip depend on the whole selected set.
 */
package com.zennomex.glzorder.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.zennomex.baselibrary.bean.SiteInfo;
import com.zennomex.baselibrary.config.Hippius;
import com.zennomex.baselibrary.contact.adpter.OnItemClickListener;
import com.zennomex.baselibrary.utils.Utils;
import com.zennomex.glzbaselibrary.bean.OrderInfo;
import com.zennomex.glzorder.R;
import com.zennomex.glzorder.viewholder.BalanceRedPacketTitleViewHolder;
import com.zennomex.glzorder.viewholder.BalanceRedPacketViewHolder;

import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class GlzBalanceRedPacketAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Context mContext;
    /**
     * List order defines each item's stored position, so the list must not be reordered after
     * construction.
     */
    private final List<OrderInfo.BalancetRedPacket> balanceRedPacketList;
    /**
     * 已选的红包
     * */
    private final Set<OrderInfo.BalancetRedPacket> selectedRedPacket = new HashSet<>();
    /**
     * 可使用的红包
     * */
    private final Set<OrderInfo.BalancetRedPacket> availableRedPacket = new HashSet<>();

    private OnItemClickListener onItemClickListener;

    /**
     * Read once in the constructor; when it is null, packet rows are left unbound.
     */
    private final SiteInfo siteInfo;

    public GlzBalanceRedPacketAdapter(Context context, List<OrderInfo.BalancetRedPacket> balanceRedPacketList) {
        this.mContext = context;
        // Mutates the caller's items before the list is stored, so getPosition() matches the index
        // from here on.
        setRedPacketPosition(balanceRedPacketList);
        this.balanceRedPacketList = balanceRedPacketList;
        addAllAvailableRedPacket();
        siteInfo = (SiteInfo) Hippius.getConfig("site_info");
    }

    private void setRedPacketPosition(List<OrderInfo.BalancetRedPacket> balanceRedPacketList) {
        for (int i = 0; i < balanceRedPacketList.size(); i++) {
            balanceRedPacketList.get(i).setPosition(i);
        }
    }

    /**
     * Collects items whose activeFlag is "1"; this set limits which rows get redrawn after a
     * selection change.
     */
    private void addAllAvailableRedPacket() {
        for (OrderInfo.BalancetRedPacket redPacket : balanceRedPacketList) {
            if ("1".equals(redPacket.getActiveFlag())) {
                availableRedPacket.add(redPacket);
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The item's own type decides the row layout, so title and packet items can be mixed in
        // one list.
        return balanceRedPacketList.get(position).getType();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The int view type is boxed and compared with the constants; only these two types inflate
        // a holder.
        if (OrderInfo.BalancetRedPacket.TYPE_RED_PACKET_TITLE.equals(viewType)) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.glz_item_balance_red_packet_title, parent, false);
            return new BalanceRedPacketTitleViewHolder(view);
        } else if (OrderInfo.BalancetRedPacket.TYPE_RED_PACKET.equals(viewType)) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.glz_item_balance_red_packet, parent, false);
            return new BalanceRedPacketViewHolder(view);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final OrderInfo.BalancetRedPacket redPacket = balanceRedPacketList.get(position);
        if (holder instanceof BalanceRedPacketTitleViewHolder) {
            onBindRedPacketTitleViewHolder((BalanceRedPacketTitleViewHolder) holder, redPacket, position);
        } else if (holder instanceof BalanceRedPacketViewHolder) {
            onBindRedPacketViewHolder((BalanceRedPacketViewHolder) holder, redPacket, position);
        }
    }

    private void onBindRedPacketTitleViewHolder(BalanceRedPacketTitleViewHolder holder, final OrderInfo.BalancetRedPacket balancetRedPacket, int position) {
        holder.tvTitle.setText(balancetRedPacket.getRedPacketName());
        // The not-used marker shows only on active title rows and appears selected while nothing
        // is picked; the row is clickable only when it is active and at least one packet is
        // selected.
        holder.ivNotUsed.setVisibility("1".equals(balancetRedPacket.getActiveFlag()) ? View.VISIBLE : View.GONE);
        holder.ivNotUsed.setSelected(selectedRedPacket.isEmpty());
        holder.itemView.setEnabled("1".equals(balancetRedPacket.getActiveFlag()) && !selectedRedPacket.isEmpty());
        if (onItemClickListener != null) {
            holder.itemView.setOnClickListener(v -> onItemClickListener.onItemClick(position));
        }
    }

    private void onBindRedPacketViewHolder(BalanceRedPacketViewHolder holder, final OrderInfo.BalancetRedPacket balancetRedPacket, int position) {
        if (siteInfo == null) return;
        // Only the last row gets dp_14 bottom padding; every other row gets 0 at the bottom.
        holder.rltContainer.setPadding(Utils.getDimen(R.dimen.dp_12), Utils.getDimen(R.dimen.dp_16), Utils.getDimen(R.dimen.dp_12),
                position == balanceRedPacketList.size() - 1 ? Utils.getDimen(R.dimen.dp_14) : 0);
        holder.ivRedPacket.setImageResource("1".equals(balancetRedPacket.getActiveFlag()) ? R.mipmap.glz_icon_red_packet_available : R.mipmap.glz_icon_red_packet_not_available);
        holder.tvRedPacketName.setText(balancetRedPacket.getRedPacketName());
        // The amount goes through Double.valueOf and Utils.doubleFormat, then is prefixed with the
        // site currency symbol.
        holder.tvRedPacketAmount.setText(siteInfo.getCurrencySymbol().concat(Utils.doubleFormat(Double.valueOf(balancetRedPacket.getPacketAmount()))));
        holder.setAvailableTime(balancetRedPacket);
        // Check state comes from the item's selectedFlag, which the selection methods below keep
        // in step with the selected set.
        holder.ivSelect.setSelected("1".equals(balancetRedPacket.getSelectedFlag()));
        holder.ivSelect.setEnabled("1".equals(balancetRedPacket.getActiveFlag()));
        holder.itemView.setEnabled("1".equals(balancetRedPacket.getActiveFlag()));
        // Example: packets at positions 1 and 3 share tenant "A" and position 1 is selected; row 3
        // shows the tip, and row 1 does not because its own entry is skipped.
        if (isConflict(balancetRedPacket)) {
            holder.tvConflictTip.setVisibility(View.VISIBLE);
        } else {
            holder.tvConflictTip.setVisibility(View.GONE);
        }
        if (onItemClickListener != null) {
            holder.itemView.setOnClickListener(v -> onItemClickListener.onItemClick(position));
        }
    }

    private boolean isConflict(OrderInfo.BalancetRedPacket balancetRedPacket) {
        for (OrderInfo.BalancetRedPacket redPacket : selectedRedPacket) {
            // Items are matched by stored position rather than equals, so a packet never conflicts
            // with itself.
            if (redPacket.getPosition() != balancetRedPacket.getPosition() && redPacket.getTenantId().equals(balancetRedPacket.getTenantId())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Example: the selected set is {P1 tenant A} and P3 of tenant A is added; P1's flag becomes
     * "0" and it leaves the set, then P3's flag becomes "1" and it joins. A selected packet with a
     * null tenant id makes the equals call throw.
     */
    public void addSelectedRedPacket(OrderInfo.BalancetRedPacket redPacket) {
        // 同一店铺只能选一个，需去掉同一店铺已经选过的红包
        Iterator<OrderInfo.BalancetRedPacket> redPacketIterator = selectedRedPacket.iterator();
        while (redPacketIterator.hasNext()) {
            OrderInfo.BalancetRedPacket balancetRedPacket = redPacketIterator.next();
            if (!balancetRedPacket.getTenantId().equals(redPacket.getTenantId())) continue;
            balanceRedPacketList.get(balancetRedPacket.getPosition()).setSelectedFlag("0");
            redPacketIterator.remove();
        }
        balanceRedPacketList.get(redPacket.getPosition()).setSelectedFlag("1");
        selectedRedPacket.add(redPacket);
        refreshAvailableRedPacket();
    }

    /**
     * Returns the live set, so changes made by callers change this adapter's state.
     */
    public Set<OrderInfo.BalancetRedPacket> getSelectedRedPacket() {
        return selectedRedPacket;
    }

    /**
     * Flags are reset before clear(), because the positions are read from the set.
     */
    public void clearSelectedRedPacket(){
        for (OrderInfo.BalancetRedPacket redPacket : selectedRedPacket) {
            balanceRedPacketList.get(redPacket.getPosition()).setSelectedFlag("0");
        }
        selectedRedPacket.clear();
        refreshAvailableRedPacket();
    }

    public void unSelectedRedPacket(OrderInfo.BalancetRedPacket redPacket) {
        removeSelected(redPacket);
        refreshAvailableRedPacket();
    }

    private void removeSelected(OrderInfo.BalancetRedPacket redPacket) {
        balanceRedPacketList.get(redPacket.getPosition()).setSelectedFlag("0");
        selectedRedPacket.remove(redPacket);
    }

    /**
     * Only rows with activeFlag "1" are redrawn; inactive rows keep their last bound state.
     */
    private void refreshAvailableRedPacket() {
        for (OrderInfo.BalancetRedPacket redPacket : availableRedPacket) {
            notifyItemChanged(redPacket.getPosition());
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public int getItemCount() {
        // A null list reports zero rows.
        return balanceRedPacketList == null ? 0 : balanceRedPacketList.size();
    }

}
