/*
 * A RecyclerView adapter that shows consultation entries, with one row per Consult. Each bind
 * writes the asker, the time and the question, then shows either the official reply or the first
 * customer reply and the combined reply count. The buy flag decides whether the answer button is
 * shown, and row or button clicks go to the listener with the row position. Holders get their
 * views through ButterKnife when they are built.
 */
package com.zennomex.glz.category.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zennomex.baselibrary.utils.Utils;
import com.zennomex.glz.category.R;
import com.zennomex.glz.category.R2;
import com.zennomex.glz.category.callback.OnConsultItemOperateListener;
import com.zennomex.glzbaselibrary.bean.Consult;
import com.zennomex.glzbaselibrary.utils.GlzUtils;
import com.zennomex.glzbaselibrary.utils.GoodsUtils;
import com.zennomex.glzbaselibrary.widget.nomorereadapter.NoMoreAdapter;

import java.util.List;

public class ConsultListAdapter extends NoMoreAdapter<Consult> {
    /**
     * May be null, and clicks are ignored while it is.
     */
    private OnConsultItemOperateListener listener;
    /**
     * Read only while a row is bound, so a change shows only on rows bound after it.
     */
    private boolean isBuySpu;

    public ConsultListAdapter(Context context, List<Consult> dataList) {
        super(context, dataList);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder2(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself, and parent only
        // supplies layout params.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.glz_item_consult_list, parent, false);
        return new ConsultViewHolder(view);
    }

    @Override
    public void onBindViewHolder2(RecyclerView.ViewHolder holder, int position) {
        // position must lie within getDataList(), because it indexes the list directly.
        Consult consult = getDataList().get(position);
        if (holder instanceof ConsultViewHolder) {
            onBindConsultViewHolder((ConsultViewHolder) holder, consult, position);
        }
    }

    private void onBindConsultViewHolder(ConsultViewHolder holder, Consult consult, int position) {
        // The formatted nickname fills the placeholder in the string resource.
        holder.tvQuestionByUser.setText(String.format(Utils.getString(R.string.glz_question_from_user),
                GoodsUtils.formatNickName(consult.getNickName())));
        holder.tvQuestionTime.setText(GlzUtils.formatCalendar(consult.getCreationDate()));
        holder.tvQuestionContent.setText(consult.getConsultContent());
        // The official reply takes priority, and otherwise only the first customer reply is shown.
        if (consult.getOfficialReply() != null) {
            holder.tvAnswerContent.setText(consult.getOfficialReply().getOfficialReplyContent());
        } else if (!Utils.isArrayEmpty(consult.getCustomerReplyList())) {
            holder.tvAnswerContent.setText(consult.getCustomerReplyList().get(0).getCustomerReplyContent());
        }

        // Hidden when there is no reply of either kind, which also covers any old answer text a
        // recycled holder still holds.
        holder.lytAnswerContent.setVisibility(consult.getOfficialReply() == null &&
                Utils.isArrayEmpty(consult.getCustomerReplyList()) ? View.GONE : View.VISIBLE);

        // A null list counts as zero, so two customer replies plus an official reply gives 3.
        int customerReplyCount = consult.getCustomerReplyList() == null ? 0 : consult.getCustomerReplyList().size();
        int answerCount = customerReplyCount + (consult.getOfficialReply() != null ? 1 : 0);
        // A count of zero shows the no-answer text, and any other count is formatted into the
        // count string.
        holder.tvAnswerCount.setText(answerCount == 0 ? Utils.getString(R.string.glz_no_answer) : String.format(Utils.getString(R.string.glz_answer_count), answerCount));

        holder.lytAnswerBtn.setVisibility(isBuySpu ? View.VISIBLE : View.GONE);

        // The listener gets the position captured at bind time.
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) listener.onItemClick(position);
        });

        holder.lytAnswerBtn.setOnClickListener(v -> {
            if (listener != null) listener.onItemAnswerClick(position);
        });
    }

    /**
     * Rows bound earlier keep their button visibility until they are bound again.
     */
    public void setBuySpu(boolean buySpu) {
        isBuySpu = buySpu;
    }

    public boolean isBuySpu() {
        return isBuySpu;
    }

    public void setOnConsultItemOperateListener(OnConsultItemOperateListener listener) {
        this.listener = listener;
    }

    /**
     * The fields are not private so that the ButterKnife binding class can assign and clear them.
     */
    public static class ConsultViewHolder extends RecyclerView.ViewHolder {
        @BindView(R2.id.tv_question_by_user)
        TextView tvQuestionByUser;
        @BindView(R2.id.tv_question_time)
        TextView tvQuestionTime;
        @BindView(R2.id.lyt_question_content)
        LinearLayout lytQuestionContent;
        @BindView(R2.id.tv_question_content)
        TextView tvQuestionContent;
        @BindView(R2.id.lyt_answer_content)
        LinearLayout lytAnswerContent;
        @BindView(R2.id.tv_answer_content)
        TextView tvAnswerContent;
        @BindView(R2.id.tv_answer_count)
        TextView tvAnswerCount;
        @BindView(R2.id.lyt_answer_btn)
        LinearLayout lytAnswerBtn;

        public ConsultViewHolder(View view) {
            super(view);
            // Runs the binding constructor, which fills the fields above and throws if the layout
            // lacks any of them.
            ButterKnife.bind(this, view);
        }
    }
}
