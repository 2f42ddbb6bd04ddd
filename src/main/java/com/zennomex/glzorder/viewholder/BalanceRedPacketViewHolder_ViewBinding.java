/*
 * Wires the seven public views of BalanceRedPacketViewHolder to their layout ids, and releases
 * them. The constructor resolves each id in source with findRequiredViewAsType, which throws with
 * the quoted field name when a view is missing or of another type. rlt_container must be a
 * RelativeLayout. unbind nulls the holder reference first, so a repeated call throws, and then
 * nulls every field.
 */
package com.zennomex.glzorder.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennomex.glzorder.R;

public class BalanceRedPacketViewHolder_ViewBinding implements Unbinder {

    private BalanceRedPacketViewHolder target;

    public BalanceRedPacketViewHolder_ViewBinding(BalanceRedPacketViewHolder target, View source) {
        this.target = target;
        // Lookups run in the order written. The first missing id throws out of the constructor,
        // leaving the later fields unset.
        target.ivRedPacket = Utils.findRequiredViewAsType(source, R.id.iv_red_packet, "field 'ivRedPacket'", ImageView.class);
        target.tvRedPacketName = Utils.findRequiredViewAsType(source, R.id.tv_red_packet_name, "field 'tvRedPacketName'", TextView.class);
        target.tvRedPacketAmount = Utils.findRequiredViewAsType(source, R.id.tv_red_packet_amount, "field 'tvRedPacketAmount'", TextView.class);
        target.tvAvailableTime = Utils.findRequiredViewAsType(source, R.id.tv_available_time, "field 'tvAvailableTime'", TextView.class);
        target.ivSelect = Utils.findRequiredViewAsType(source, R.id.iv_select, "field 'ivSelect'", ImageView.class);
        target.tvConflictTip = Utils.findRequiredViewAsType(source, R.id.tv_conflict_tip, "field 'tvConflictTip'", TextView.class);
        target.rltContainer = Utils.findRequiredViewAsType(source, R.id.rlt_container, "field 'rltContainer'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        BalanceRedPacketViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivRedPacket = null;
        target.tvRedPacketName = null;
        target.tvRedPacketAmount = null;
        target.tvAvailableTime = null;
        target.ivSelect = null;
        target.tvConflictTip = null;
        target.rltContainer = null;
    }
}
