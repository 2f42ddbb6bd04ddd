package com.zennomex.glzbaselibrary.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zennomex.baselibrary.fragment.BaseFragment;
import com.zennomex.baselibrary.utils.Utils;
import com.zennomex.baselibrary.widget.BadgeView;
import com.zennomex.glzbaselibrary.R;
import com.zennomex.glzbaselibrary.R2;
import com.zennomex.glzbaselibrary.bean.MessageCount;

import me.yokeyword.fragmentation.SupportActivity;

/**
 * @desc: 定义通用的顶部导航栏，可以定制模式
 */
public class CommentHeaderBar extends RelativeLayout {

  @BindView(R2.id.rl_content)
  RelativeLayout rlContent;
  @BindView(R2.id.iv_back)
  ImageView ivBack;
  @BindView(R2.id.iv_share)
  ImageView ivShare;
  @BindView(R2.id.iv_more)
  ImageView ivMore;
  @BindView(R2.id.tv_title)
  TextView tvTitle;
  @BindView(R2.id.view_count)
  View viewCount;
  @BindView(R2.id.tv_right)
  TextView tvRight;

  private final Context mContext;
  private MessageCount messageCount;
  private OnClickListener onBackClickListener;

  public CommentHeaderBar(Context context) {
    this(context, null);
  }

  public CommentHeaderBar(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public CommentHeaderBar(Context context, AttributeSet attrs, int defStyleRes) {
    super(context, attrs, defStyleRes);
    mContext = context;
    initView(attrs);
  }

  private void initView(AttributeSet attrs) {
    LayoutInflater inflater = LayoutInflater.from(mContext);

    View view = inflater.inflate(R.layout.glz_layout_comment_header_bar, this);
    ButterKnife.bind(this, view);

    // Attributes are read only here; later changes go through the setters.
    TypedArray attr = mContext.obtainStyledAttributes(attrs, R.styleable.CommentHeaderBar);

    // Defaults are the black left arrow, share and more icons visible, right text hidden, and a
    // white background.
    int backSrc = attr.getResourceId(R.styleable.CommentHeaderBar_back_src, R.mipmap.glz_icon_arrow_left_black);

    String title = attr.getString(R.styleable.CommentHeaderBar_title);

    // These values go straight to setVisibility, so they must hold View.VISIBLE, INVISIBLE or
    // GONE.
    int moreVisibility = attr.getInteger(R.styleable.CommentHeaderBar_more_visibility, VISIBLE);
    int shareVisibility = attr.getInteger(R.styleable.CommentHeaderBar_share_visibility, VISIBLE);
    int rightTvVisibility = attr.getInteger(R.styleable.CommentHeaderBar_right_text_visibility, GONE);

    // Read as a resource ID, so a literal color instead of a color reference falls back to white.
    int bgColor = attr.getResourceId(R.styleable.CommentHeaderBar_bg_color, R.color.white);

    String rightText = attr.getString(R.styleable.CommentHeaderBar_right_text);
    ColorStateList tvRightColor = attr.getColorStateList(R.styleable.CommentHeaderBar_right_text_color);
    ColorStateList tvTitleColor = attr.getColorStateList(R.styleable.CommentHeaderBar_title_text_color);
    attr.recycle();

    ivShare.setVisibility(shareVisibility);
    ivMore.setVisibility(moreVisibility);
    rlContent.setBackgroundColor(Utils.getColor(bgColor));
    tvRight.setVisibility(rightTvVisibility);
    tvRight.setText(rightText);
    if (tvRightColor != null) {
      tvRight.setTextColor(tvRightColor);
    }
    if(tvTitleColor != null){
      tvTitle.setTextColor(tvTitleColor);
    }
    // An empty or missing title keeps whatever text the layout defines.
    if (!TextUtils.isEmpty(title)) tvTitle.setText(title);
    ivBack.setImageResource(backSrc);
    ivBack.setOnClickListener(v -> onBackPressed());
  }

  /**
   * A custom back listener replaces the default close and receives ivBack as its view.
   */
  private void onBackPressed() {
    if (onBackClickListener != null) {
      onBackClickListener.onClick(ivBack);
    } else {
      onClose();
    }
  }

  /**
   * Hides the top fragment's soft keyboard before going back. A context that is neither kind of
   * Activity does nothing.
   */
  private void onClose() {
    if (mContext instanceof SupportActivity) {
      SupportActivity activity = (SupportActivity) mContext;
      if (activity.getTopFragment() instanceof BaseFragment) {
        ((BaseFragment) activity.getTopFragment()).hideSoftInput();
      }
      activity.onBackPressed();
    } else if (mContext instanceof Activity) {
      ((Activity) mContext).onBackPressed();
    }
  }

  public void setTitle(String title) {
    tvTitle.setText(title);
  }

  public void setShareVisibility(boolean shareVisibility) {
    ivShare.setVisibility(shareVisibility ? VISIBLE : GONE);
  }

  public void setRightText(String str) {
    tvRight.setText(str);
  }

  public TextView getTvRight() {
    return tvRight;
  }

  public ImageView getIvMore() {
    return ivMore;
  }

  /**
   * 消息未读数
   */
  public void setMessageCount(MessageCount messageCount) {
    this.messageCount = messageCount;
    // A null message count or a non-positive total shows as 0. Each call attaches a new BadgeView
    // to viewCount.
    int count = (messageCount != null && messageCount.getTotalUnreadMessageCount() > 0) ? messageCount
        .getTotalUnreadMessageCount() : 0;
    BadgeView badgeView = new BadgeView(getContext());
    badgeView.setTargetView(viewCount);
    badgeView.setBadgeCount(count);
  }

  public MessageCount getMessageCount() {
    return messageCount;
  }

  /**
   * Passing null restores the default close behaviour.
   */
  public void setOnBackClickListener(OnClickListener onClickListener) {
    onBackClickListener = onClickListener;
  }

  public void setOnMoreClickListener(OnClickListener onClickListener) {
    ivMore.setOnClickListener(onClickListener);
  }

  public void setOnShareClickListener(OnClickListener onClickListener) {
    ivShare.setOnClickListener(onClickListener);
  }

  public void setOnTvRightClickListener(OnClickListener onClickListener) {
    tvRight.setOnClickListener(onClickListener);
  }
}
