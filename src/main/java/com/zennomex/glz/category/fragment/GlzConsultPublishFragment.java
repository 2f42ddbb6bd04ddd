/*
 * Screen for publishing either a question about a product or an answer to an existing consult,
 * chosen by the page type passed in the arguments. newInstance packs the goods details, SKU, page
 * type and consult into the argument bundle, and onBindView reads them back before initView shows
 * the matching section, texts and header actions. Typing in the content box enables the publish
 * button only for lengths 3 to 100. A click sends the text through the presenter, whose callback
 * onPublishConsult either re-arms publishing and shows a failure toast, or shows a
 * waiting-for-approval toast and pops the page one second later.
 */
package com.zennomex.glz.category.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.zennomex.baselibrary.utils.Utils;
import com.zennomex.glz.category.R;
import com.zennomex.glz.category.R2;
import com.zennomex.glz.category.presenter.GlzConsultPublishFragPresenter;
import com.zennomex.glzbaselibrary.bean.Consult;
import com.zennomex.glzbaselibrary.bean.GoodsDetails;
import com.zennomex.glzbaselibrary.fragment.BaseGoodsDetailFragment;
import com.zennomex.glzbaselibrary.utils.GlzUtils;
import com.zennomex.glzbaselibrary.view.CommentHeaderBar;

public class GlzConsultPublishFragment extends BaseGoodsDetailFragment implements IConsultPublishFragment {

    /**
     * The page types are boxed Integers, so they are compared with equals against the int
     * pageType, which is autoboxed for the call; 0 means question and 1 means answer.
     */
    public static final Integer TYPE_PAGE_QUESTION_PUBLISH = 0;
    public static final Integer TYPE_PAGE_ANSWER_PUBLISH = 1;

    public static final int REQUEST_RESULT = 18;

    private static final String TAG = "CommunePublishFragment";
    private static final String EXTRA_PAGE_TYPE = "pageType";
    private static final String EXTRA_CONSULT = "consult";

    // header
    @BindView(R2.id.header_bar)
    CommentHeaderBar headerBar;
    @BindView(R2.id.et_question_content)
    EditText etContent;
    @BindView(R2.id.tv_publish)
    TextView tvPublish;
    @BindView(R2.id.rlt_question_publish)
    RelativeLayout rltQuestionPublish;
    @BindView(R2.id.rlt_answer_publish)
    RelativeLayout rltAnswerPublish;
    @BindView(R2.id.iv_goods_icon)
    ImageView ivGoodsIcon;
    @BindView(R2.id.tv_goods_title)
    TextView tvGoodsTitle;
    @BindView(R2.id.tv_question_user)
    TextView tvQuestionUser;
    @BindView(R2.id.tv_question_time)
    TextView tvQuestionTime;
    @BindView(R2.id.tv_question_content)
    TextView tvQuestionContent;

    /**
     * Read from the arguments in readArguments. Any value other than the two page types hides both
     * sections and sends no publish request.
     */
    private int pageType;
    private Consult consult;
    private GoodsDetails goodsDetails;
    private GoodsDetails.Sku currentSku;
    /**
     * Created lazily on the main looper by deletePop and cleared in onDestroy, which also cancels
     * a pending pop.
     */
    private Handler popHandler;
    // publish status
    private boolean released = false;

    /**
     * Shortcut for the question page; the consult is null because a new question has no parent
     * consult.
     */
    public static GlzConsultPublishFragment newInstance(GoodsDetails goodsDetails,
                                                        GoodsDetails.Sku currentSku) {
        return newInstance(TYPE_PAGE_QUESTION_PUBLISH, goodsDetails, currentSku, null);
    }

    /**
     * Goods details and SKU are stored as Parcelables and the consult as a Serializable.
     * readArguments must read the same keys, two of which are literals rather than constants.
     */
    public static GlzConsultPublishFragment newInstance(int pageType,
                                                        GoodsDetails goodsDetails,
                                                        GoodsDetails.Sku currentSku,
                                                        Consult consult) {
        Bundle args = new Bundle();
        args.putParcelable("goodDetail", goodsDetails);
        args.putParcelable("sku", currentSku);
        args.putInt(EXTRA_PAGE_TYPE, pageType);
        args.putSerializable(EXTRA_CONSULT, consult);
        GlzConsultPublishFragment fragment = new GlzConsultPublishFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {
        // requireArguments throws IllegalStateException if the fragment has no arguments, so
        // instances should come from newInstance. Arguments are read first because initView
        // depends on pageType, consult, goodsDetails and currentSku.
        readArguments(requireArguments());
        initView();
    }

    private void readArguments(Bundle bundle) {
        // Defaults to the question page when no page type was stored.
        pageType = bundle.getInt(EXTRA_PAGE_TYPE, TYPE_PAGE_QUESTION_PUBLISH);
        goodsDetails = bundle.getParcelable("goodDetail");
        currentSku = bundle.getParcelable("sku");
        consult = (Consult) bundle.getSerializable(EXTRA_CONSULT);
    }

    private void initView() {
        // For a valid page type exactly one section is visible: the answer page shows the quoted
        // question, and the question page shows the product.
        rltAnswerPublish.setVisibility(TYPE_PAGE_ANSWER_PUBLISH.equals(pageType)
                ? View.VISIBLE : View.GONE);
        rltQuestionPublish.setVisibility(TYPE_PAGE_QUESTION_PUBLISH.equals(pageType)
                ? View.VISIBLE : View.GONE);
        if (TYPE_PAGE_ANSWER_PUBLISH.equals(pageType)) {
            tvPublish.setText(Utils.getString(R.string.glz_answer_publish));
            headerBar.setTitle(Utils.getString(R.string.glz_answer_question));
            etContent.setHint(Utils.getString(R.string.glz_answer_publish_hint));
            // Without a consult, the quoted-question texts stay empty, and this return also skips
            // attaching the more and share listeners below.
            if (consult == null) {
                return;
            }
            tvQuestionUser.setText(String.format(Utils.getString(R.string.glz_question_from_user),
                    consult.getNickName()));
            tvQuestionTime.setText(GlzUtils.formatCalendar(consult.getCreationDate()));
            tvQuestionContent.setText(consult.getConsultContent());
        } else if (TYPE_PAGE_QUESTION_PUBLISH.equals(pageType)) {
            tvPublish.setText(Utils.getString(R.string.glz_publish_question));
            headerBar.setTitle(Utils.getString(R.string.glz_publish_question));
            etContent.setHint(Utils.getString(R.string.glz_publish_question_hint));
            // The question page expects goodsDetails and currentSku to be present, since both are
            // dereferenced here.
            tvGoodsTitle.setText(goodsDetails.getTitle());
            GlzUtils.loadImageContainGif(ivGoodsIcon, GlzUtils.formatUrl(currentSku.getSkuImageUrl()));
        }
        headerBar.setOnMoreClickListener((view) -> showMorePopupView());
        headerBar.setOnShareClickListener((view) -> sharePage());
    }

    private void sharePage() {
        // The question page shares the product's consult list, and the answer page shares the
        // detail page of the single consult.
        if (TYPE_PAGE_QUESTION_PUBLISH.equals(pageType)) {
            shareConsultListPage(goodsDetails, currentSku);
        } else if (TYPE_PAGE_ANSWER_PUBLISH.equals(pageType)) {
            shareConsultDetailPage(goodsDetails, currentSku, consult);
        }
    }

    @OnTextChanged(value = R2.id.et_question_content,
            callback = OnTextChanged.Callback.TEXT_CHANGED)
    void onQuestionContentChange(CharSequence s, int start, int before, int count) {
        // Publish is enabled only for 3 to 100 characters inclusive: 2 disables it, 3 enables it,
        // and 101 disables it again. The isEnabled checks skip setEnabled when the state would not
        // change.
        if (s.length() < 3 || s.length() > 100) {
            if (tvPublish.isEnabled()) {
                tvPublish.setEnabled(false);
            }
        } else {
            if (!tvPublish.isEnabled()) {
                tvPublish.setEnabled(true);
            }
        }
    }

    @OnClick(R2.id.tv_publish)
    void onPublish() {
        // released blocks a second request while one is in flight or after a success; only a
        // failure in onPublishConsult resets it.
        if (released) {
            return;
        }
        // When GlzUtils.isForceLogin returns false, nothing is sent and released stays false, so a
        // later tap can try again.
        if (!GlzUtils.isForceLogin()) {
            return;
        }
        // Set before dispatching, so a quick second tap returns at the check above.
        released = true;
        if (TYPE_PAGE_QUESTION_PUBLISH.equals(pageType)) {
            publishQuestion();
        } else if (TYPE_PAGE_ANSWER_PUBLISH.equals(pageType)) {
            publishAnswer();
        }
    }

    private void publishQuestion() {
        showLoading();
        // Uses the presenter overload without a consult id. The result arrives in
        // onPublishConsult, which dismisses the loading shown here.
        getPresenter().publishConsult(
                etContent.getText().toString(),
                goodsDetails.getPlatformProductCode(),
                goodsDetails.getTenantId());
    }

    private void publishAnswer() {
        // An answer refers to its parent consult by id, so nothing is sent without one.
        if (consult == null) {
            return;
        }
        showLoading();
        getPresenter().publishConsult(
                etContent.getText().toString(),
                goodsDetails.getPlatformProductCode(),
                consult.getConsultId(),
                goodsDetails.getTenantId());
    }

    @Override
    public void onPublishConsult(boolean success, String title) {
        dismissLoading();
        if (!success) {
            // Re-arms onPublish so the user can retry.
            released = false;
            if (TYPE_PAGE_QUESTION_PUBLISH.equals(pageType)) {
                title = Utils.getString(R.string.glz_category_publish_question_failed);
            } else if (TYPE_PAGE_ANSWER_PUBLISH.equals(pageType)) {
                title = Utils.getString(R.string.glz_category_publish_answer_failed);
            }
            showFailedToast(title);
            return;
        }
        showGeneralToast(Utils.getString(R.string.glz_wait_seller_approval));
        // The page closes after a delay rather than at once, so the toast stays visible on this
        // page for a moment.
        deletePop();
    }

    private void deletePop() {
        if (popHandler == null) {
            popHandler = new Handler(Looper.getMainLooper());
        }
        // popRunnable is the same instance on every call, so onDestroy can cancel it with
        // removeCallbacks; the delay is 1000 ms.
        popHandler.postDelayed(popRunnable, 1000);
    }

    private final Runnable popRunnable = new Runnable() {
        @Override
        public void run() {
            pop();
        }
    };

    @Override
    public void onDestroy() {
        // Cancels any pending pop so that pop is not run after the fragment is destroyed.
        super.onDestroy();
        if (popHandler != null) {
            popHandler.removeCallbacks(popRunnable);
            popHandler = null;
        }
    }

    @Override
    protected Object setLayout() {
        return R.layout.glz_fragment_consult_publish;
    }

    @Override
    protected GlzConsultPublishFragPresenter createPresenter() {
        return new GlzConsultPublishFragPresenter();
    }

    @Override
    protected GlzConsultPublishFragPresenter getPresenter() {
        // The cast holds because createPresenter supplies this presenter type.
        return (GlzConsultPublishFragPresenter) super.getPresenter();
    }

    @Override
    protected int setStatusBarView() {
        // Id of the status bar placeholder view in this layout, handed to the base fragment.
        return R.id.status_bar_view;
    }

    @Override
    protected IConsultPublishFragment createView() {
        // The fragment implements IConsultPublishFragment itself, so it receives presenter
        // callbacks such as onPublishConsult.
        return this;
    }

}
