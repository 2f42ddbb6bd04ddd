/*
 * Shows a list of customer replies in a RecyclerView, one row per entry in the list passed to the
 * constructor. Each bound row is either a "can't answer" tip or an answer showing who answered,
 * when, and the content, and the holder switches between those two layouts. A row's divider and
 * background depend on its place in the list, so rows near the end look different when the list
 * ends with a tip.
 */
package com.zennomex.glz.category.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zennomex.baselibrary.utils.Utils;
import com.zennomex.glz.category.R;
import com.zennomex.glz.category.R2;
import com.zennomex.glzbaselibrary.bean.Consult.CustomerReply;
import com.zennomex.glzbaselibrary.utils.GlzUtils;
import com.zennomex.glzbaselibrary.utils.GoodsUtils;

import java.util.List;

/**
 * 回答详情Adapter
 */
public class AnswerDetailAdapter extends RecyclerView.Adapter<AnswerDetailAdapter.AnswerDetailViewHolder> {

    /**
     * Held by reference, not copied, so later changes to it show only after the caller notifies
     * the adapter.
     */
    private final List<CustomerReply> customerReplyList;
    private final Context mContext;
    private boolean isBuySpu;

    public AnswerDetailAdapter(Context context, List<CustomerReply> customerReplyList) {
        this.mContext = context;
        this.customerReplyList = customerReplyList;
    }

    @Override
    public AnswerDetailViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.glz_item_answer_detail, parent, false);
        return new AnswerDetailViewHolder(view);
    }

    @Override
    public void onBindViewHolder(AnswerDetailViewHolder holder, int position) {
        if (position >= customerReplyList.size()) {
            holder.setCantAnswerVisible(true);
            return;
        }
        CustomerReply item = customerReplyList.get(position);
        // A tip row hides the answer layout and returns early, so none of the answer fields below
        // are set for it.
        holder.setCantAnswerVisible(CustomerReply.TYPE_CANT_ANSWER_TIP.equals(item.getType()));
        if (CustomerReply.TYPE_CANT_ANSWER_TIP.equals(item.getType())) {
            return;
        }

        // Official answers get a fixed label, and user answers get a label filled with the
        // formatted nickname; other reply types skip the label.
        boolean isOfficialAnswer = CustomerReply.TYPE_OFFICIAL_ANSWER_CONTENT.equals(item.getType());
        // 设置回答人
        if (isOfficialAnswer) {
            holder.tvAnswerByUser.setText(Utils.getString(R.string.glz_answer_from_official));
        } else if (CustomerReply.TYPE_ANSWER_CONTENT.equals(item.getType())) {
            holder.tvAnswerByUser.setText(String.format(Utils.getString(R.string.glz_answer_from_user),
                    GoodsUtils.formatNickName(item.getNickName())));
        }

        // 回答时间
        holder.tvAnswerTime.setText(GlzUtils.formatCalendar(item.getCustomerReplyDate()));
        // 回答内容
        holder.tvAnswerContent.setText(item.getCustomerReplyContent());
        // 处理分割线
        holder.vDividerBottom.setVisibility(position == customerReplyList.size() - 1 ? View.GONE : position == customerReplyList.size() - 2 && CustomerReply.TYPE_CANT_ANSWER_TIP.equals(customerReplyList.get(customerReplyList.size() - 1).getType()) ? View.GONE : View.VISIBLE);
        // The divider is hidden on the last row and on the row just before a trailing tip row;
        // that row also gets rounded bottom corners, while every other row gets a plain white
        // background. Example with [answer, answer, tip]: position 2 is the tip and returns early.
        // Position 1 equals size - 2 with a tip last, so it loses its divider and gets the rounded
        // drawable. Position 0 keeps its divider on white.
        if (position == customerReplyList.size() - 2 && CustomerReply.TYPE_CANT_ANSWER_TIP.equals(customerReplyList.get(customerReplyList.size() - 1).getType())) {
            holder.rltAnswer.setBackground(Utils.getDrawable(R.drawable.glz_bg_white_corner_bottom_2dp));
        } else {
            holder.rltAnswer.setBackground(Utils.getDrawable(R.color.white));
        }
    }

    public void setBuySpu(boolean buySpu) {
        this.isBuySpu = buySpu;
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows.
        return customerReplyList == null ? 0 : customerReplyList.size();
    }

    public static class AnswerDetailViewHolder extends RecyclerView.ViewHolder {

        @BindView(R2.id.tv_answer_by_user)
        TextView tvAnswerByUser;
        @BindView(R2.id.tv_answer_time)
        TextView tvAnswerTime;
        @BindView(R2.id.tv_answer_content)
        TextView tvAnswerContent;
        @BindView(R2.id.v_divider_bottom)
        View vDividerBottom;
        @BindView(R2.id.rlt_answer)
        RelativeLayout rltAnswer;
        @BindView(R2.id.lyt_cant_answer_tip)
        LinearLayout lytCantAnswerTip;

        public AnswerDetailViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }


        /**
         * 根据数据返回标记设置控件是否显示
         *
         * @param isVisible
         */
        private void setCantAnswerVisible(boolean isVisible) {
            // The tip and the answer layout are always shown exclusively: whichever one is
            // VISIBLE, the other is GONE.
            lytCantAnswerTip.setVisibility(isVisible ? View.VISIBLE : View.GONE);
            rltAnswer.setVisibility(isVisible ? View.GONE : View.VISIBLE);
        }
    }
}
