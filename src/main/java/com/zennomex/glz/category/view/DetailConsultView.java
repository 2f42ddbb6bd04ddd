/*
 * Shows one consultation question and a summary of its answers. setConsult stores the Consult and
 * updateView writes the text. The answer count is the number of customer replies plus one when an
 * official reply exists.
 */
package com.zennomex.glz.category.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zennomex.baselibrary.utils.Utils;
import com.zennomex.glz.category.R;
import com.zennomex.glz.category.R2;
import com.zennomex.glzbaselibrary.bean.Consult;

/**
 * @Description: 商品详情页 咨询及回复 布局
 **/
public class DetailConsultView extends RelativeLayout {
    @BindView(R2.id.tv_consult)
    TextView tvConsult;
    @BindView(R2.id.tv_answer_count)
    TextView tvAnswerCount;

    public DetailConsultView(Context context) {
        this(context, null);
    }

    public DetailConsultView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DetailConsultView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private Consult consult;

    private void initView() {
        ButterKnife.bind(this, LayoutInflater.from(getContext()).inflate(R.layout.glz_view_goods_detail_consult, this));
    }

    /**
     * The consult must be non-null, because updateView dereferences it without a check.
     */
    public void setConsult(Consult consult) {
        this.consult = consult;
        updateView();
    }

    private void updateView() {
        tvConsult.setText(consult.getConsultContent());
        int size;
        // A null or empty customer reply list counts as zero.
        if (!Utils.isArrayEmpty(consult.getCustomerReplyList())) {
            size = consult.getCustomerReplyList().size();
        } else {
            size = 0;
        }
        // The official reply adds one to the count, so 2 customer replies plus an official reply
        // show 3.
        if (consult.getOfficialReply() != null) size++;
        // A count of zero shows the no-answer string. Otherwise the count is formatted into the
        // count string and the first character of the result is dropped by substring(1).
        tvAnswerCount.setText(size == 0 ? Utils.getString(R.string.glz_no_answer) : String.format(Utils.getString(R.string.glz_answer_count), size).substring(1));
    }
}
