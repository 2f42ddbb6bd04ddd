package com.zennomex.glzmine.adapter;

import android.content.Context;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zennomex.baselibrary.utils.ImageLoadUtils;
import com.zennomex.glzbaselibrary.utils.GlzUtils;
import com.zennomex.glzbaselibrary.widget.nomorereadapter.NoMoreAdapter;
import com.zennomex.glzmine.R;
import com.zennomex.glzmine.bean.MessageInfo;

import java.util.ArrayList;
import java.util.List;

public class MessageDetailAdapter extends NoMoreAdapter<MessageInfo> {
    private Context context;
    private List<MessageInfo> mDatas = new ArrayList<>();
    private OnCheckMessageListener onCheckMessageListener;

    public MessageDetailAdapter(Context context, List<MessageInfo> datas) {
        super(context, datas);
        this.context = context;
        this.mDatas = datas;
    }

    @Override
    protected void onBindViewHolder2(RecyclerView.ViewHolder holder, final int position) {
        final MessageInfo messageInfo = mDatas.get(position);
        String type = messageInfo.getMessageCategoryCode();
        MessageViewHolder messageViewHolder = (MessageViewHolder) holder;
        // Read flag 0 shows the unread dot. Any other value hides it with INVISIBLE, which keeps
        // its space in the layout.
        if (messageInfo.getReadFlag() == 0) {
            messageViewHolder.viewPoint.setVisibility(View.VISIBLE);
        } else {
            messageViewHolder.viewPoint.setVisibility(View.INVISIBLE);
        }

        // TRADE messages load their own media URL. ACCOUNT messages pick a local icon by target
        // route, and any unlisted route gets the integral icon. SERVICE messages hide the image.
        if ("TRADE".equals(type)) {
            String medaiUrl = GlzUtils.formatUrl(messageInfo.getArgs().getMediaUrl());
            ImageLoadUtils.loadImage(messageViewHolder.ivMessagePhoto, medaiUrl, -1);
        } else if ("ACCOUNT".equals(type)) {
            String targetUrl = messageInfo.getArgs().getTargetUrl();
            if ("/pagesB/myCoupon/myCoupon".equals(targetUrl)) {
                ImageLoadUtils.loadImage(messageViewHolder.ivMessagePhoto, R.mipmap.glz_icon_message_coupon);
            }else if("/pagesB/redPacket/index".equals(targetUrl)){
                ImageLoadUtils.loadImage(messageViewHolder.ivMessagePhoto, R.mipmap.glz_icon_message_red_packet);
            }else {
                ImageLoadUtils.loadImage(messageViewHolder.ivMessagePhoto, R.mipmap.glz_icon_message_intergral);
            }
        } else if ("SERVICE".equals(type)) {
            messageViewHolder.ivMessagePhoto.setVisibility(View.GONE);
        }

        // Expects "yyyy-MM-dd HH:mm:ss", with exactly two hyphens and one space to match the three
        // format arguments. It becomes "yyyy年MM月dd日 HH:mm:ss", and dropping the last 3 characters
        // removes ":ss". Any other count of hyphens or spaces changes the number of %s
        // placeholders.
        String timeStr = messageInfo.getCreationDate().replace("-", "%s").replace(" ", "%s ");
        String timeFormat = String.format(timeStr, "年", "月", "日");
        messageViewHolder.tvDate.setText(timeFormat.substring(0, timeFormat.length() - 3));
        messageViewHolder.tvTitle.setText(messageInfo.getSubject());
        Spanned html = Html.fromHtml(messageInfo.getContent());
        messageViewHolder.tvContent.setText(html);

        messageViewHolder.rlContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Marks the message read locally and redraws the row before the listener runs, so
                // the dot disappears at once.
                messageInfo.setReadFlag(1);
                notifyItemChanged(position);
                if (onCheckMessageListener != null) {
                    onCheckMessageListener.checkMessage(messageInfo);
                }
            }
        });
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder2(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.glz_item_message_info, parent,
                false);
        return new MessageViewHolder(view);
    }

    public interface OnCheckMessageListener {
        void checkMessage(MessageInfo messageInfo);
    }

    public OnCheckMessageListener getOnCheckMessageListener() {
        return onCheckMessageListener;
    }

    public void setOnCheckMessageListener(OnCheckMessageListener onCheckMessageListener) {
        this.onCheckMessageListener = onCheckMessageListener;
    }

    public class MessageViewHolder extends RecyclerView.ViewHolder {

        public RelativeLayout rlContent;
        public ImageView ivMessagePhoto;
        public TextView tvTitle;
        public TextView tvContent;
        public TextView tvDate;
        public TextView ivUnreadCount;
        public View viewPoint;

        public MessageViewHolder(View itemView) {
            super(itemView);
            rlContent = (RelativeLayout) itemView.findViewById(R.id.rl_content);
            ivMessagePhoto = (ImageView) itemView.findViewById(R.id.iv_message_photo);
            viewPoint = itemView.findViewById(R.id.view_point);
            tvTitle = (TextView) itemView.findViewById(R.id.tv_title);
            tvContent = (TextView) itemView.findViewById(R.id.tv_content);
            tvDate = (TextView) itemView.findViewById(R.id.tv_date);
            ivUnreadCount = (TextView) itemView.findViewById(R.id.iv_unread_count);
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
