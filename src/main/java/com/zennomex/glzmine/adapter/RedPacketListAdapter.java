/*
 * Shows red packets as RecyclerView rows on the NoMoreAdapter base, reading each RedPacketInfo by
 * index from the list given to the constructor. Binding styles the row from its string status code
 * and fills in the amount, name and a validity range cut down from the start and end times. A tap
 * on the row's content area reports the bound position to the OnClickRedPacketListener, if one is
 * set.
 */
package com.zennomex.glzmine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zennomex.baselibrary.utils.StringUtils;
import com.zennomex.baselibrary.utils.Utils;
import com.zennomex.baselibrary.widget.FontTextView;
import com.zennomex.glzbaselibrary.utils.GlzUtils;
import com.zennomex.glzbaselibrary.widget.nomorereadapter.NoMoreAdapter;
import com.zennomex.glzmine.R;
import com.zennomex.glzmine.bean.RedPacketInfo;

import java.util.ArrayList;

/**
 * 红包AD
 */

public class RedPacketListAdapter extends NoMoreAdapter<RedPacketInfo> {
    private Context mContext;
    private ArrayList<RedPacketInfo> mDatas;
    private OnClickRedPacketListener onClickRedPacketListener;

    /**
     * Keeps the same list reference the base class receives. Binding indexes it directly, so
     * positions must lie within its size.
     */
    public RedPacketListAdapter(Context context, ArrayList<RedPacketInfo> data) {
        super(context, data);
        mContext = context;
        mDatas = data;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder2(ViewGroup parent, int viewType) {
        //初始化View
        View view = LayoutInflater.from(mContext).inflate(R.layout.glz_red_packet_item, parent, false);
        return new RedPacketViewHolder(view);
    }

    @Override
    protected void onBindViewHolder2(RecyclerView.ViewHolder viewHolder, final int position) {
        RedPacketInfo redPacketInfo = mDatas.get(position);
        RedPacketViewHolder redPacketViewHolder = (RedPacketViewHolder) viewHolder;
        // A null status code makes this String switch throw NullPointerException. A code outside
        // the three cases leaves the background, stamp and price colour as the recycled holder
        // last had them.
        switch (redPacketInfo.getDetailStatusCode()) {
            // Unused packets get the red background, no status stamp and a gold price.
            case "UNUSED":
                redPacketViewHolder.rlContent.setBackground(Utils.getDrawable(R.drawable.glz_bg_red_packet_item_red));
                redPacketViewHolder.ivStatus.setVisibility(View.GONE);
                redPacketViewHolder.tvPrice.setTextColor(Utils.getColor(R.color.glz_gold));
                break;
            // Used and invalid packets share the grey background and grey price. They differ only
            // in the stamp image.
            case "USED":
                redPacketViewHolder.rlContent.setBackground(Utils.getDrawable(R.drawable.glz_bg_red_packet_item_grey));
                redPacketViewHolder.ivStatus.setImageResource(R.mipmap.glz_bg_coupon_used_white);
                redPacketViewHolder.ivStatus.setVisibility(View.VISIBLE);
                redPacketViewHolder.tvPrice.setTextColor(Utils.getColor(R.color.glz_grey4));
                break;
            case "INVALIDED":
                redPacketViewHolder.rlContent.setBackground(Utils.getDrawable(R.drawable.glz_bg_red_packet_item_grey));
                redPacketViewHolder.ivStatus.setImageResource(R.mipmap.glz_bg_coupon_expired_white);
                redPacketViewHolder.ivStatus.setVisibility(View.VISIBLE);
                redPacketViewHolder.tvPrice.setTextColor(Utils.getColor(R.color.glz_grey4));
                break;
        }
        // The amount is passed to Double.valueOf and Utils.doubleFormat, then rendered by
        // GlzUtils.formatPriceBold with the dp_14 size.
        redPacketViewHolder.tvPrice.setText(GlzUtils.formatPriceBold(Utils.doubleFormat(Double.valueOf(redPacketInfo.getPacketAmount())),
                Utils.getDimen(R.dimen.dp_14), false));
        redPacketViewHolder.tvType.setText(redPacketInfo.getRedPacketName());
        // Starts empty so that a row missing either time clears any range left over from a
        // recycled holder.
        String date = "";
        if (!StringUtils.isEmpty(redPacketInfo.getStartTime()) && !StringUtils.isEmpty(redPacketInfo.getEndTime())) {
            // Keeps only the text before the first space of each time and replaces dashes with
            // slashes. Start "Y-M-D h:m:s" and end "Y2-M2-D2 h:m:s" become "Y/M/D - Y2/M2/D2".
            date = redPacketInfo.getStartTime().split(" ")[0].replace("-", "/").concat(" - ").concat(redPacketInfo.getEndTime().split(" ")[0].replace("-", "/"));
        }
        redPacketViewHolder.tvDate.setText(date);
        // Reports the position captured when the row was bound, not the current one. The listener
        // is looked up at tap time, so one set later still works.
        redPacketViewHolder.rlContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickRedPacketListener != null) {
                    onClickRedPacketListener.onCheckDetail(position);
                }
            }
        });
    }

    /**
     * Holds the views of glz_red_packet_item. ivStatus is the used or expired stamp.
     */
    public class RedPacketViewHolder extends RecyclerView.ViewHolder {
        private RelativeLayout rlContent;
        private FontTextView tvPrice;
        private TextView tvType;
        private TextView tvDate;
        private ImageView ivStatus;

        public RedPacketViewHolder(View view) {
            super(view);
            rlContent = (RelativeLayout) view.findViewById(R.id.rl_content);
            tvPrice = (FontTextView) view.findViewById(R.id.tv_price);
            tvType = (TextView) view.findViewById(R.id.tv_type);
            tvDate = (TextView) view.findViewById(R.id.tv_date);
            ivStatus = (ImageView) view.findViewById(R.id.iv_packet_state);
        }
    }

    /**
     * The position is used as the id, so ids follow the row index, not the packet.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    public OnClickRedPacketListener getOnClickRedPacketListener() {
        return onClickRedPacketListener;
    }

    public void setOnClickRedPacketListener(OnClickRedPacketListener onClickRedPacketListener) {
        this.onClickRedPacketListener = onClickRedPacketListener;
    }

    /**
     * Receives the tapped row's position from its last bind. Look the packet up in the same list
     * to get the RedPacketInfo.
     */
    public interface OnClickRedPacketListener {
        void onCheckDetail(int position);
    }
}
