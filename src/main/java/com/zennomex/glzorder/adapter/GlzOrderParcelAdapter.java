/*
 * Binds each parcel of an order to a row showing a numbered name with the carrier appended, the
 * shipped date, the status meaning and one tracking line, falling back to the logistics code. The
 * list is stored by reference and not copied, so changes the owner makes show once it notifies the
 * adapter. Taps go to an optional listener with the holder's position at tap time.
 */
package com.zennomex.glzorder.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zennomex.baselibrary.contact.adpter.OnItemClickListener;
import com.zennomex.baselibrary.utils.Utils;
import com.zennomex.glzbaselibrary.bean.ParcelInfo;
import com.zennomex.glzorder.R;
import com.zennomex.glzorder.viewholder.OrderParcelViewHolder;

import java.util.List;

/**
 * The parcels of one order: name with carrier, shipped date, status and latest tracking message.
 * A tap reports the row's position, which indexes the list the activity keeps.
 */
public class GlzOrderParcelAdapter extends RecyclerView.Adapter<OrderParcelViewHolder> {

    private final Context mContext;
    /**
     * Read live by getItemCount and binding, so it must not be null.
     */
    private final List<ParcelInfo.Parcel> parcelList;
    private OnItemClickListener onItemClickListener;

    public GlzOrderParcelAdapter(Context context, List<ParcelInfo.Parcel> parcelList) {
        this.mContext = context;
        this.parcelList = parcelList;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public OrderParcelViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.glz_item_order_parcel, parent, false);
        return new OrderParcelViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull OrderParcelViewHolder holder, int position) {
        ParcelInfo.Parcel parcel = parcelList.get(position);
        // Parcels are numbered from 1: position 0 puts 1 into the format string's placeholder.
        String name = String.format(Utils.getString(R.string.glz_order_parcel_name), position + 1);
        // A null carrier leaves only the numbered name. For example, position 1 with carrier X
        // gives the formatted name for 2, then " X".
        if (parcel.getCarrierName() != null) {
            name = name.concat(" ").concat(parcel.getCarrierName());
        }
        holder.tvParcelName.setText(name);
        // Cleared before setParcelDate, so the row starts with no date whatever that method does
        // with the time; a recycled holder would otherwise start with the previous parcel's text.
        holder.tvParcelDate.setText("");
        holder.setParcelDate(parcel.getShippedTime());
        holder.tvParcelStatus.setText(parcel.getStatusCodeMeaning());
        holder.tvParcelMessage.setText(latestMessage(parcel));
        holder.itemView.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                // Read when the tap happens rather than captured at bind time, so the index still
                // matches after items above the row are inserted or removed. It is NO_POSITION
                // (-1) while the item is being removed or the layout is changing.
                onItemClickListener.onItemClick(holder.getAdapterPosition());
            }
        });
    }

    /**
     * The first time node of the first tracking stage (the newest), or the logistics code.
     */
    private String latestMessage(ParcelInfo.Parcel parcel) {
        List<ParcelInfo.LogisticsDetail> details = parcel.getLogisticsDetails();
        // Both the stage list and the first stage's node list must be non-empty by
        // Utils.isArrayEmpty; otherwise get(0) would fail.
        if (!Utils.isArrayEmpty(details) && !Utils.isArrayEmpty(details.get(0).getTimeNodes())) {
            return details.get(0).getTimeNodes().get(0).getMessage();
        }
        // The logistics code may itself be null, and TextView shows null as empty text.
        return parcel.getLogisticsCode();
    }

    @Override
    public int getItemCount() {
        return parcelList.size();
    }
}
