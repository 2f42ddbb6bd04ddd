/*
 * Shows one product question with its answers: the asker, time and text at the top and a list of
 * replies below. newInstance packs the question, goods details, SKU and purchase flag into
 * arguments. onBindView reads them back, then builds the list, then fills it; the order matters
 * because the adapter needs isBuy and updateView needs consult. Rows run from an official reply
 * converted into the customer reply shape, to customer replies, to a closing tip row for
 * non-buyers. Buyers also get an answer button that opens the publish fragment for a result.
 */
package com.zennomex.glz.category.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zennomex.baselibrary.utils.Utils;
import com.zennomex.glz.category.R;
import com.zennomex.glz.category.adapter.AnswerDetailAdapter;
import com.zennomex.glz.category.presenter.GlzConsultDetailFragPresenter;
import com.zennomex.glzbaselibrary.bean.Consult;
import com.zennomex.glzbaselibrary.bean.GoodsDetails;
import com.zennomex.glzbaselibrary.fragment.BaseGoodsDetailFragment;
import com.zennomex.glzbaselibrary.fragment.IBaseGoodsDetailFragment;
import com.zennomex.glzbaselibrary.presenter.BaseGoodsDetailPresenter;
import com.zennomex.glzbaselibrary.utils.GlzUtils;
import com.zennomex.glzbaselibrary.utils.GoodsUtils;
import com.zennomex.glzbaselibrary.view.CommentHeaderBar;
import com.zennomex.glzbaselibrary.view.CommonEmptyView;

import java.util.ArrayList;
import java.util.List;

public class GlzConsultDetailFragment extends BaseGoodsDetailFragment implements IConsultDetailFragment {
    /**
     * Request code passed to startForResult when opening the answer publish page.
     */
    public static final Integer REQUEST_RESULT = 18;

    private static final String EXTRA_QUESTION_DATA = "questionData";
    private static final String EXTRA_IS_BUY = "isBuy";

    @BindView(2131427766)
    CommentHeaderBar headerBar;

    @BindView(2131428644)
    TextView tvQuestionByUser;

    @BindView(2131428648)
    TextView tvQuestionTime;

    @BindView(2131428645)
    TextView tvQuestionContent;

    @BindView(2131428194)
    RecyclerView rcvAnswerDetail;

    @BindView(2131428495)
    TextView tvAnswerQuestion;

    @BindView(2131428494)
    TextView tvAnswerCount;

    @BindView(2131427641)
    CommonEmptyView emptyView;

    private Consult consult;
    private boolean isBuy;

    private final List<Consult.CustomerReply> customerReplyList = new ArrayList<>();
    private AnswerDetailAdapter answerAdapter;


    @Override
    protected Object setLayout() {
        return R.layout.glz_fragment_consult_detail;
    }

    @Override
    protected GlzConsultDetailFragPresenter getPresenter() {
        return (GlzConsultDetailFragPresenter) super.getPresenter();
    }

    @Override
    protected BaseGoodsDetailPresenter createPresenter() {
        return new GlzConsultDetailFragPresenter();
    }

    @Override
    protected int setStatusBarView() {
        return R.id.status_bar_view;
    }

    @Override
    protected IBaseGoodsDetailFragment createView() {
        return this;
    }

    private GoodsDetails goodsDetails;
    private GoodsDetails.Sku currentSku;



    /**
     * consult is stored as Serializable, and goodDetail and sku as Parcelable; readArguments must
     * read all four back under the same keys.
     */
    public static GlzConsultDetailFragment newInstance(Consult consult, GoodsDetails goodDetail, GoodsDetails.Sku sku, boolean isBuy) {
        Bundle args = new Bundle();
        args.putSerializable(EXTRA_QUESTION_DATA, consult);
        args.putBoolean(EXTRA_IS_BUY, isBuy);
        args.putParcelable("goodDetail", goodDetail);
        args.putParcelable("sku", sku);
        GlzConsultDetailFragment fragment = new GlzConsultDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {
        readArguments(requireArguments());
        initView();
        initData();
    }

    private void readArguments(Bundle args) {
        consult = (Consult) args.getSerializable(EXTRA_QUESTION_DATA);
        // A missing flag reads as false, which treats the user as a non-buyer.
        isBuy = args.getBoolean(EXTRA_IS_BUY, false);

        goodsDetails = args.getParcelable("goodDetail");
        currentSku = args.getParcelable("sku");
    }

    private void initView() {
        answerAdapter = new AnswerDetailAdapter(requireContext(), customerReplyList);
        // The adapter also receives the purchase flag, which is why readArguments must run first.
        answerAdapter.setBuySpu(isBuy);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(requireContext());
        rcvAnswerDetail.setLayoutManager(linearLayoutManager);
        rcvAnswerDetail.setAdapter(answerAdapter);
        headerBar.setOnMoreClickListener(v->{
            showMorePopupView();
        });
        headerBar.setOnShareClickListener(v->{
            sharePage();
        });
    }

    private void sharePage() {
        shareConsultDetailPage(goodsDetails,currentSku,consult);
    }

    private void initData() {
        updateView();
    }

    private void updateView() {
        tvQuestionByUser.setText(String.format(Utils.getString(R.string.glz_question_from_user), GoodsUtils.formatNickName(consult.getNickName())));
        tvQuestionTime.setText(GlzUtils.formatCalendar(consult.getCreationDate()));
        tvQuestionContent.setText(consult.getConsultContent());
        // The question counts as unanswered only when it has neither customer replies nor an
        // official reply; then the empty view replaces the count and the list is left unchanged.
        boolean isEmptyData = Utils.isArrayEmpty(consult.getCustomerReplyList()) && consult.getOfficialReply() == null;
        setEmptyVisible(isEmptyData);

        // The answer button depends only on isBuy and is set before the early return, so it also
        // applies to unanswered questions.
        tvAnswerQuestion.setVisibility(isBuy ? View.VISIBLE : View.GONE);

        if (isEmptyData) {
            return;
        }
        customerReplyList.clear();
        // 官方回复的数据，需要转换为用户回复的格式
        convertReplyList();
        if (consult.getCustomerReplyList() != null) {
            customerReplyList.addAll(consult.getCustomerReplyList());
        }
        // The count is taken before the tip row is appended, so only real replies are counted.
        // Example: one official and two customer replies show a count of 3, while a non-buyer sees
        // 4 rows.
        tvAnswerCount.setText(String.format(Utils.getString(R.string.glz_answer_count), customerReplyList.size()));
        // 未购买的用户，列表里需要补一条无法回答的提示
        if (!isBuy) {
            Consult.CustomerReply reply = new Consult.CustomerReply();
            reply.setType(Consult.CustomerReply.TYPE_CANT_ANSWER_TIP);
            customerReplyList.add(reply);
        }
        if (answerAdapter != null) {
            answerAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Adds at most one row, copying the official reply's content and date into a CustomerReply
     * typed TYPE_OFFICIAL_ANSWER_CONTENT. Because updateView calls this right after clearing the
     * list, that row always comes first.
     */
    private void convertReplyList() {
        Consult.OfficialReply officialReply = consult.getOfficialReply();
        if (officialReply != null) {
            Consult.CustomerReply reply = new Consult.CustomerReply();
            reply.setType(Consult.CustomerReply.TYPE_OFFICIAL_ANSWER_CONTENT);
            reply.setCustomerReplyContent(officialReply.getOfficialReplyContent());
            reply.setCustomerReplyDate(officialReply.getOfficialReplyDate());
            customerReplyList.add(reply);
        }
    }

    /**
     * The count label and the empty view are never shown together.
     */
    private void setEmptyVisible(boolean isEmpty) {
        tvAnswerCount.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
        emptyView.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
    }

    /**
     * Opens the publish page in answer mode with the goods, SKU and question; its result comes
     * back under REQUEST_RESULT.
     */
    @OnClick(2131428495)
    void onAnswerQuestionClick() {
        startForResult(GlzConsultPublishFragment.newInstance(GlzConsultPublishFragment.TYPE_PAGE_ANSWER_PUBLISH, goodsDetails, currentSku,consult), REQUEST_RESULT);
    }

}
