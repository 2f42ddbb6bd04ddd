/*
 * Inflates one product-comment item into this RelativeLayout and fills it from a Comment: avatar,
 * nick name, date, a spec summary, text capped at two lines, star icons and up to three media
 * thumbnails. setComment stores the comment and its list position, then updateView writes every
 * field at once. Thumbnails are added in a one-shot pre-draw listener, because their size is
 * computed from this view's measured width. Tapping a thumbnail opens GlzMediaActivity with every
 * non-empty media URL and the tapped cell's index in that list.
 */
package com.zennomex.glz.category.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zennomex.baselibrary.utils.StringUtils;
import com.zennomex.baselibrary.utils.Utils;
import com.zennomex.glz.category.R;
import com.zennomex.glz.category.R2;
import com.zennomex.glz.category.bean.Comment;
import com.zennomex.glzbaselibrary.bean.Specs;
import com.zennomex.glzbaselibrary.utils.GlzUtils;
import com.zennomex.glzbaselibrary.utils.GoodsUtils;
import com.zennomex.glzbaselibrary.view.media_banner.GlzMediaActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 商品详情 评论内容布局
 **/
public class DetailCommentView extends RelativeLayout {
    @BindView(R2.id.cst_container)
    ConstraintLayout cstContainer;
    @BindView(R2.id.iv_avatar)
    ImageView       ivAvatar;
    @BindView(R2.id.tv_nick_name)
    TextView        tvNickName;
    @BindView(R2.id.lyt_comment_score)
    LinearLayout    lytCommentScore;
    @BindView(R2.id.tv_comment_time)
    TextView        tvCommentTime;
    @BindView(R2.id.tv_selected_specs)
    TextView        tvSelectedSpecs;
    @BindView(R2.id.tv_comment_content)
    TextView        tvCommentContent;
    @BindView(R2.id.gyt_media)
    GridLayout      gytMedia;
    @BindView(R2.id.lyt_repeat)
    LinearLayout    lytRepeat;

    //评论
    private Comment comment;
    /**
     * List index of this item, used only to choose the top padding: 0 for the first item, dp_24
     * for the rest.
     */
    private int     position;


    public DetailCommentView(Context context) {
        this(context, null);
    }

    public DetailCommentView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DetailCommentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        // Inflating with this as the root attaches the layout directly, so the bound views are
        // children of this view.
        View     view     = LayoutInflater.from(getContext()).inflate(R.layout.glz_item_goods_comment, this);
        ButterKnife.bind(this, view);

        // The two-line cap with an end ellipsis is set once here and applies to every comment
        // later shown.
        tvCommentContent.setMaxLines(2);
        tvCommentContent.setEllipsize(TextUtils.TruncateAt.END);
    }

    /**
     * The comment must be non-null, because updateView dereferences it without a check.
     */
    public void setComment(Comment comment, int position) {
        this.comment = comment;
        this.position = position;
        updateView();
    }

    private void updateView() {
        cstContainer.setPadding(Utils.getDimen(R.dimen.dp_12), position == 0 ? 0 : Utils.getDimen(R.dimen.dp_24), Utils.getDimen(R.dimen.dp_12), 0);
        //头像
        if (StringUtils.isEmpty(comment.getUserMediaUrl())) {
            ivAvatar.setImageDrawable(Utils.getDrawable(R.mipmap.glz_icon_mine_default_avatar));
        } else {
            GlzUtils.loadImageContainGif(ivAvatar, GlzUtils.formatUrl(comment.getUserMediaUrl()), R.mipmap.glz_icon_mine_default_avatar);
        }
        //昵称
        tvNickName.setText(GoodsUtils.formatNickName(comment.getNickName()));
        //评论时间
        tvCommentTime.setText(GlzUtils.formatCalendar(comment.getCommentDate()));
        // The specs arrive as a JSON string; Gson yields null for null or empty input, which the
        // loop condition guards against. A list with values "Red" and "L" becomes "Red，L", joined
        // with a full-width comma.
        List<Specs>    specs    = new Gson().fromJson(comment.getSpecs(), new TypeToken<List<Specs>>() {
        }.getType());
        StringBuilder  builder  = new StringBuilder();
        for (int i = 0; specs != null && i < specs.size(); i++) {
            builder.append(specs.get(i).getVariableAttrValueMeaning());
            if (i < specs.size() - 1) {
                builder.append("，");
            }
        }
        tvSelectedSpecs.setText(builder.toString());
        // The spec line is hidden when nothing was joined: no specs, or all values empty.
        tvSelectedSpecs.setVisibility(TextUtils.isEmpty(builder.toString()) ? View.GONE : View.VISIBLE);
        //评论内容
        tvCommentContent.setText(comment.getCommentContent());
        tvCommentContent.setVisibility(!TextUtils.isEmpty(comment.getCommentContent()) ? View.VISIBLE : View.GONE);
        //评论星级
        addScore((int) Double.parseDouble(comment.getAverageCommentScore()));

        // 媒体内容
        getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // Old cells are cleared here rather than in updateView, so that a reused view does
                // not keep a previous comment's thumbnails.
                gytMedia.removeAllViews();
                // The listener removes itself, so each setComment builds the grid exactly once.
                getViewTreeObserver().removeOnPreDrawListener(this);
                addMediaUrls(comment.getMedias());
                // Returning false cancels this frame's draw, so the next frame already shows the
                // added cells.
                return false;
            }
        });

    }

    /**
     * A null or empty list hides the grid; otherwise at most the first three medias get a cell.
     */
    public void addMediaUrls(List<Comment.Media> medias) {
        gytMedia.setVisibility(Utils.isArrayEmpty(medias) ? GONE : VISIBLE);
        if (Utils.isArrayEmpty(medias)) {
            return;
        }
        for (int i = 0; i < Math.min(medias.size(), 3); i++) {
            CommentMediaView view = new CommentMediaView(getContext());

            view.setMedia(medias.get(i));
            int                     margin = Utils.getDimen(R.dimen.dp_8);
            ViewGroup.MarginLayoutParams lp     = getMediaParams(margin);
            // Only the middle column (i = 1) gets start and end margins, which puts one
            // margin-wide gap between each of the three cells.
            if (i % 3 == 1) {
                lp.setMarginStart(margin);
                lp.setMarginEnd(margin);
            }
            lp.bottomMargin = margin;
            view.setLayoutParams(lp);
            // The index counts only the preceding medias with non-empty URLs, so it matches the
            // filtered viewer list. For medias [a, "", c], the third cell gets index 1.
            int index = convertMediaUrls(medias.subList(0, i)).size();
            // index is the position in the viewer URL list, captured per cell for the viewer.
            view.setOnClickListener(v -> GlzMediaActivity.startActivity(getContext(), convertMediaUrls(medias), index));
            gytMedia.addView(view);
        }
    }

    /**
     * The width is (getWidth − 2·dp_12 − 2·margin) / 3, using integer division. With a width of
     * 360, dp_12 = 12 and margin = 8, this gives (360 − 24 − 16) / 3 = 106. It depends on getWidth
     * being measured already.
     */
    private ViewGroup.MarginLayoutParams getMediaParams(int margin) {
        int itemWidth = (getWidth() - Utils.getDimen(R.dimen.dp_12) * 2 - margin * 2) / 3;
        return new ViewGroup.MarginLayoutParams(itemWidth, itemWidth);
    }

    /**
     * The score reaches here truncated from the decimal string, so "4.6" shows 4 icons. A score of
     * zero or below leaves the row empty after the clear.
     */
    public void addScore(int score) {
        lytCommentScore.removeAllViews();
        for (int i = 0; i < score; i++) {
            ImageView imageView = new ImageView(getContext());
            imageView.setImageResource(R.mipmap.glz_category_score);
            ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(Utils.getDimen(R.dimen.dp_10), Utils.getDimen(R.dimen.dp_10));
            lp.setMarginEnd(Utils.getDimen(R.dimen.dp_2));
            imageView.setLayoutParams(lp);
            lytCommentScore.addView(imageView);
        }
    }

    /*************************************** Logic ***************************************/

    private List<String> convertMediaUrls(List<Comment.Media> medias) {
        // Media entries with empty URLs are skipped. Each kept URL is formatted and gets the fixed
        // processing-style query string appended.
        List<String> urls = new ArrayList<>();
        for (Comment.Media media : medias) {
            String mediaUrl = media.getMediaUrl();
            if (StringUtils.isEmpty(mediaUrl)) continue;
            urls.add(GlzUtils.formatUrl(mediaUrl).concat("?x-oss-process=style/glz-mall"));
        }

        return urls;
    }


}
