/*
 * Lists conversation messages with the logo, shop name, content and a year/month/day date. Tapping
 * any row opens a customer service dialog on the current activity; the tapped message's data is
 * not passed to it. A position-keyed map holds BadgeView instances created on first request.
 */
package com.zennomex.glzmine.adapter;

import android.content.Context;
import android.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zennomex.baselibrary.config.Hippius;
import com.zennomex.baselibrary.utils.ImageLoadUtils;
import com.zennomex.baselibrary.utils.StringUtils;
import com.zennomex.baselibrary.utils.Utils;
import com.zennomex.baselibrary.widget.BadgeView;
import com.zennomex.baselibrary.widget.circle.CircleImageView;
import com.zennomex.glzbaselibrary.dialog.CustomerServiceDialog;
import com.zennomex.glzmine.R;
import com.zennomex.glzmine.bean.CallMessageInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 会话消息列表
 */

public class CallMessageAdapter extends RecyclerView.Adapter {
    private List<CallMessageInfo> mDatas = new ArrayList<>();
    private Context context;
    /**
     * Maps an adapter position to its badge; entries are added by getBadgeView and never removed
     * in this class.
     */
    private ArrayMap<Integer, BadgeView> badgeViewMap = new ArrayMap<>();

    public CallMessageAdapter(Context context, List<CallMessageInfo> list) {
        super();
        this.context = context;
        mDatas = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.glz_item_call_message, parent, false);
        return new CmViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final CallMessageInfo info = mDatas.get(position);
        CmViewHolder cmViewHolder = (CmViewHolder) holder;
        // Loads the logo into the circular image view on every bind, replacing the previous row's
        // image on recycled holders.
        ImageLoadUtils.loadImage(cmViewHolder.ivMessagePhoto, info.getLogo(), -1);
        // The title is set only for a non-empty shop name. Otherwise the title is cleared.
        if (!StringUtils.isEmpty(info.getShopName())) {
            cmViewHolder.tvTitle.setText(info.getShopName());
        } else {
            cmViewHolder.tvTitle.setText("");
        }
        cmViewHolder.tvContent.setText(info.getContent());
        // Only the date part of the message time is shown, in year/month/day form; the time of day
        // is dropped.
        cmViewHolder.tvDate.setText(Utils.long2TimeString(info.getTime(), "yyyy/MM/dd"));
        // Every row opens the same dialog, built against Hippius.getCurrentActivity() rather than
        // the adapter's context.
        cmViewHolder.rlContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //客服
                CustomerServiceDialog productPickerDialog = new CustomerServiceDialog.Builder()
                        .build(Hippius.getCurrentActivity());
                // Touching outside the dialog dismisses it.
                productPickerDialog.setCanceledOnTouchOutside(true);
                productPickerDialog.show();
            }
        });
    }


    @Override
    public int getItemCount() {
        return this.mDatas.size();
    }

    /**
     * Item ids are the positions themselves.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * ivUnreadCount is looked up with the other views but is not set anywhere in this adapter's
     * binding.
     */
    public class CmViewHolder extends RecyclerView.ViewHolder {
        public RelativeLayout rlContent;
        public CircleImageView ivMessagePhoto;
        public TextView tvTitle, tvContent, tvDate;
        public ImageView ivUnreadCount;

        public CmViewHolder(View itemView) {
            super(itemView);
            rlContent = (RelativeLayout) itemView.findViewById(R.id.rl_content);
            ivMessagePhoto = (CircleImageView) itemView.findViewById(R.id.iv_message_photo);
            tvTitle = (TextView) itemView.findViewById(R.id.tv_title);
            tvContent = (TextView) itemView.findViewById(R.id.tv_content);
            tvDate = (TextView) itemView.findViewById(R.id.tv_date);
            ivUnreadCount = (ImageView) itemView.findViewById(R.id.iv_unread_count);
        }
    }

    /**
     * 获取对应位置的BadgeView，没有则新建
     *
     * @param position position
     * @return BadgeView
     */
    private BadgeView getBadgeView(int position) {
        // A new badge is created with the current activity, not the adapter's context, and is then
        // reused whenever the same position asks again.
        BadgeView view = null;
        if (badgeViewMap.get(position) != null) {
            view = badgeViewMap.get(position);
        } else {
            view = new BadgeView(Hippius.getCurrentActivity());
            badgeViewMap.put(position, view);
        }
        return view;
    }
}
