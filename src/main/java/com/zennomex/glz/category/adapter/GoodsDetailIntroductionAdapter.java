/*
 * Renders a product detail page as a RecyclerView list of typed components, one row per
 * GoodsDetailComponent, with each row's layout and view holder chosen by the component's type
 * code. onCreateViewHolder2 inflates the layout for the type. onBindViewHolder2 picks a bind
 * method by the holder's class, and that method fills the row from the component's SKU, shop,
 * comment, address and activity data. Every tap goes through onItemClick to a single
 * OnItemOperateListener as a (view, position) pair, so the host tells actions apart by which view
 * it receives. Some state is shared across rows: one media banner, one attribute adapter, the last
 * bound address, and a set of holders whose countdowns are started, stopped and released together.
 * The host is expected to pass its pause, resume and teardown to the banner through onPause,
 * onResume and release.
 */
package com.zennomex.glz.category.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Outline;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.text.Html;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.viewpager.widget.ViewPager;

import com.zennomex.baselibrary.bean.AddressInfo;
import com.zennomex.baselibrary.bean.SiteInfo;
import com.zennomex.baselibrary.config.Hippius;
import com.zennomex.baselibrary.config.SPConfig;
import com.zennomex.baselibrary.rxbus.RxBus;
import com.zennomex.baselibrary.utils.StringUtils;
import com.zennomex.baselibrary.utils.Utils;
import com.zennomex.glz.category.R;
import com.zennomex.glz.category.bean.Comment;
import com.zennomex.glz.category.bean.DetailComment;
import com.zennomex.glz.category.bean.DetailConsult;
import com.zennomex.glz.category.bean.GoodsDetailComponent;
import com.zennomex.glz.category.bean.OnlineShop;
import com.zennomex.glz.category.view.DetailCommentView;
import com.zennomex.glz.category.view.DetailConsultView;
import com.zennomex.glz.category.view.DetailParamTableView;
import com.zennomex.glz.category.viewholder.details.DetailActivityBannerViewHolder;
import com.zennomex.glz.category.viewholder.details.DetailActivityBeltViewHolder;
import com.zennomex.glz.category.viewholder.details.DetailBannerViewHolder;
import com.zennomex.glz.category.viewholder.details.DetailCollageViewHolder;
import com.zennomex.glz.category.viewholder.details.DetailCommentConsultViewHolder;
import com.zennomex.glz.category.viewholder.details.DetailDescViewHolder;
import com.zennomex.glz.category.viewholder.details.DetailParamTableViewHolder;
import com.zennomex.glz.category.viewholder.details.DetailSpecesSelectViewHolder;
import com.zennomex.glz.category.viewholder.details.DetailStoreViewHolder;
import com.zennomex.glz.category.viewholder.details.DetailSubsidyBeltViewHolder;
import com.zennomex.glz.category.viewholder.details.IntroDetailImageViewHolder;
import com.zennomex.glz.category.viewholder.details.IntroSubTitleViewHolder;
import com.zennomex.glz.category.viewholder.details.IntroTitleViewHolder;
import com.zennomex.glzbaselibrary.bean.Consult;
import com.zennomex.glzbaselibrary.bean.GoodsDetails;
import com.zennomex.glzbaselibrary.bean.GroupData;
import com.zennomex.glzbaselibrary.bean.SpecActive;
import com.zennomex.glzbaselibrary.enum_data.ActiveType;
import com.zennomex.glzbaselibrary.rxbus.JumpToDetailEvent;
import com.zennomex.glzbaselibrary.utils.GlzUtils;
import com.zennomex.glzbaselibrary.view.media_banner.GlzMediaActivity;
import com.zennomex.glzbaselibrary.view.media_banner.MediaManager;
import com.zennomex.glzbaselibrary.view.media_banner.MultiMediaBanner;
import com.zennomex.glzbaselibrary.widget.nomorereadapter.NoMoreAdapter;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 商品详细介绍 adapter
 */
public class GoodsDetailIntroductionAdapter extends NoMoreAdapter<GoodsDetailComponent> {

    /**
     * Collects the banner, activity banner, activity belt and subsidy belt holders as they are
     * bound, so that countdowns can be driven for all of them at once. Being a set, a holder that
     * is rebound is stored only once. Entries are dropped only by release.
     */
    private final Set<RecyclerView.ViewHolder> viewHolderSet = new HashSet<>();
    /**
     * Created on the first bind of the spec-selection row and reused afterwards; later binds only
     * push new attribute data into it.
     */
    public GoodsDetailAttrAdapter attrAdapter;

    /**
     * Built on the first banner bind and kept for the adapter's lifetime; later banner binds leave
     * it untouched.
     */
    private MultiMediaBanner mediaBanner;
    private OnItemOperateListener onItemOperateListener;
    private final SiteInfo siteInfo;
    /**
     * Overwritten on every bind of the spec-selection row with that component's address, which may
     * be null; read back through getCurrentAddress.
     */
    private AddressInfo currentAddress;//当前选择的地址

    public GoodsDetailIntroductionAdapter(Context context, ArrayList<GoodsDetailComponent> dataList) {
        super(context, dataList);
        // Read once from global config at construction. If it is null, onBindViewHolder2 returns
        // early and no row receives any data.
        siteInfo = (SiteInfo) Hippius.getConfig("site_info");
    }

    public void setOnItemOperateListener(OnItemOperateListener onItemOperateListener) {
        this.onItemOperateListener = onItemOperateListener;
    }

    @Override
    public int getItemViewType2(int position) {
        // The row's view type is the component's own type code, so onCreateViewHolder2 must
        // recognise every code used in the data list.
        return getDataList().get(position).getType();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder2(ViewGroup parent, int viewType) {
        // The first four types are compared with ==, the later ones through equals on the constant
        // with viewType autoboxed. Any code not matched falls to the final branch.
        if (viewType == GoodsDetailComponent.TYPE_TITLE) {
            //顶部导航
            View view = getViewByLayout(R.layout.glz_item_goods_detail_title_bar, parent);
            return new IntroTitleViewHolder(view);
        } else if (viewType == GoodsDetailComponent.TYPE_INTRO_SUB_TITLE) {
            //商品介绍子标题
            View view = getViewByLayout(R.layout.glz_item_goods_detail_intro_sub_title, parent);
            return new IntroSubTitleViewHolder(view);
        } else if (viewType == GoodsDetailComponent.TYPE_INTRO_IMAGE) {
            //商品介绍图片
            View view = getViewByLayout(R.layout.glz_item_goods_detail_intro_image, parent);
            return new IntroDetailImageViewHolder(view);
        } else if (viewType == GoodsDetailComponent.TYPE_GOODS_BANNER) {
            //轮播图
            View view = getViewByLayout(R.layout.glz_item_goods_detail_banner, parent);
            return new DetailBannerViewHolder(view);
        } else if (GoodsDetailComponent.TYPE_ACTIVITY_BANNER.equals(viewType)) {
            //活动计时
            View view = getViewByLayout(R.layout.glz_item_goods_detail_activity_banner, parent);
            return new DetailActivityBannerViewHolder(view);
        } else if (GoodsDetailComponent.TYPE_ACTIVITY_BELT.equals(viewType)) {
            //活动吊牌
            View view = getViewByLayout(R.layout.glz_item_goods_detail_activity_belt, parent);
            return new DetailActivityBeltViewHolder(view);
        } else if (GoodsDetailComponent.TYPE_SUBSIDY_BELT.equals(viewType)) {
            //补贴吊牌
            View view = getViewByLayout(R.layout.glz_item_goods_detail_subsidy_belt, parent);
            return new DetailSubsidyBeltViewHolder(view);
        } else if (GoodsDetailComponent.TYPE_GOODS_DESC.equals(viewType)) {
            //商品详情,商品基本信息部分
            View view = getViewByLayout(R.layout.glz_item_goods_detail_general_desc, parent);
            return new DetailDescViewHolder(view);
        } else if (GoodsDetailComponent.TYPE_GOODS_SPECS_SELECT.equals(viewType)) {
            //选择规格
            View view = getViewByLayout(R.layout.glz_item_goods_detail_specs_select, parent);
            return new DetailSpecesSelectViewHolder(view);
        } else if (GoodsDetailComponent.TYPE_GOODS_COMMENT_CONSULT.equals(viewType)) {
            //评论和咨询
            View view = getViewByLayout(R.layout.glz_item_goods_detail_comment_consult, parent);
            return new DetailCommentConsultViewHolder(view);
        } else if (GoodsDetailComponent.TYPE_GOODS_STORE.equals(viewType)) {
            //店铺及其他信息
            View view = getViewByLayout(R.layout.glz_item_goods_detail_store, parent);
            return new DetailStoreViewHolder(view);
        } else if (GoodsDetailComponent.TYPE_COLLAGE_INFO.equals(viewType)) {
            //拼团信息
            View view = getViewByLayout(R.layout.glz_item_goods_detail_collage, parent);
            return new DetailCollageViewHolder(view);
        } else if (GoodsDetailComponent.TYPE_PARAM_TABLE.equals(viewType)) {
            //规格参数
            View view = getViewByLayout(R.layout.glz_item_goods_detail_param_table, parent);
            return new DetailParamTableViewHolder(view);
        } else {
            //评论和咨询
            View view = getViewByLayout(R.layout.glz_item_goods_detail_comment_consult, parent);
            return new DetailCommentConsultViewHolder(view);
        }
    }

    private View getViewByLayout(int layout, ViewGroup parent) {
        // Inflates with attachToRoot false, because RecyclerView attaches the view itself; the
        // parent is passed only so the layout's params are resolved against it.
        return LayoutInflater.from(getContext()).inflate(layout, parent, false);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder2(RecyclerView.ViewHolder holder, final int position) {
        // Without site info, every row is left as inflated, or keeps whatever a recycled holder
        // last showed.
        if (siteInfo == null) {
            return;
        }
        GoodsDetailComponent data = getDataList().get(position);
        // Dispatch is by holder class, not by view type; it follows the mapping chosen in
        // onCreateViewHolder2.
        if (holder instanceof IntroTitleViewHolder) {
            onBindTitleViewHolder((IntroTitleViewHolder) holder, data, position);
        } else if (holder instanceof IntroSubTitleViewHolder) {
            onBindSubTitleViewHolder((IntroSubTitleViewHolder) holder, data, position);
        } else if (holder instanceof IntroDetailImageViewHolder) {
            onBindIntroDetailImageViewHolder((IntroDetailImageViewHolder) holder, data, position);
        } else if (holder instanceof DetailBannerViewHolder) {
            // Banner and activity holders are remembered so that startCountDown, stopCountDown and
            // release can reach them later, even while they are off screen.
            viewHolderSet.add(holder);
            onBindDetailBannerViewHolder((DetailBannerViewHolder) holder, data, position);
        } else if (holder instanceof DetailDescViewHolder) {
            onBindDetailDescViewHolder((DetailDescViewHolder) holder, data, position);
        } else if (holder instanceof DetailSpecesSelectViewHolder) {
            onBindDetailSpecsViewHolder((DetailSpecesSelectViewHolder) holder, data, position);
        } else if (holder instanceof DetailCommentConsultViewHolder) {
            onBindCommentConsultViewHolder((DetailCommentConsultViewHolder) holder, data, position);
        } else if (holder instanceof DetailStoreViewHolder) {
            onBindDetailStoreViewHolder((DetailStoreViewHolder) holder, data, position);
        } else if (holder instanceof DetailCollageViewHolder) {
            onBindDetailCollageViewHolder((DetailCollageViewHolder) holder, data, position);
        } else if (holder instanceof DetailParamTableViewHolder) {
            onBindDetailParamTableViewHolder((DetailParamTableViewHolder) holder, data, position);
        } else if (holder instanceof DetailActivityBannerViewHolder) {
            viewHolderSet.add(holder);
            onBindDetailActivityBannerViewHolder((DetailActivityBannerViewHolder) holder, data, position);
        }else if (holder instanceof DetailActivityBeltViewHolder) {
            viewHolderSet.add(holder);
            onBindDetailActivityBeltViewHolder((DetailActivityBeltViewHolder) holder, data, position);
        }else if (holder instanceof DetailSubsidyBeltViewHolder) {
            viewHolderSet.add(holder);
            onBindDetailSubsidyBeltViewHolder((DetailSubsidyBeltViewHolder) holder, data, position);
        }
    }


    /**
     * 绑定拼团信息ViewHolder
     */
    private void onBindDetailCollageViewHolder(DetailCollageViewHolder holder, GoodsDetailComponent data, int position) {
        // Collage row: visibility follows the SKU's activity type and is set before the empty-list
        // return. With no groups, the block can therefore be shown while its text and flipper keep
        // earlier values. getCurrentSku is dereferenced here without a null check.
        List<GroupData> groupDataList = data.getGroupDataList();
        holder.lytCollage.setVisibility(ActiveType.ACTIVE_COLLAGE.equals(data.getCurrentSku().getActiveType()) ? View.VISIBLE : View.GONE);
        if (Utils.isArrayEmpty(groupDataList)) {
            return;
        }
        // The join text is filled from the component's group quantity through a format string
        // resource.
        holder.tvJoinCollage.setText(String.format(Utils.getString(R.string.glz_to_join_collage), data.getGroupQuantity()));
        holder.vfCollage.setDataList(groupDataList);
        // The flipper auto-advances only with three or more groups; with one or two it stays
        // still.
        holder.vfCollage.setAutoStart(groupDataList.size() > 2);
        //点击拼团轮播图  进入对应的拼团数据页面
        holder.vfCollage.setOnItemClickListener(tag -> {
            // The tapped group's tag is stored on the flipper view itself, so the host can read it
            // from the view it receives in onItemOperate.
            holder.vfCollage.setTag(tag);
            onItemClick(holder.vfCollage, position);
        });
    }

    /**
     * 绑定店铺及其他信息
     */
    private void onBindDetailStoreViewHolder(DetailStoreViewHolder holder, GoodsDetailComponent data, int position) {
        OnlineShop onlineShop = data.getOnlineShop();
        if (onlineShop == null) {
            return;
        }
        // The self-sales icon appears only when the flag equals 1; any other value hides it.
        holder.ivSelfSalesFlag.setVisibility(onlineShop.getSelfSalesFlag() == 1 ? View.VISIBLE : View.GONE);

        GlzUtils.loadImageContainGif(holder.ivStoreIcon, GlzUtils.formatUrl(onlineShop.getShopMediaUrl()));
        // Clips the shop icon to a rounded rectangle of radius dp_2. The outline is computed from
        // the view's current size whenever it is requested, so it follows later layout changes.
        holder.ivStoreIcon.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), Utils.getDimen(R.dimen.dp_2));
            }
        });
        holder.ivStoreIcon.setClipToOutline(true);
        holder.tvStoreName.setText(onlineShop.getOnlineShopName());
        OnlineShop.Score score = onlineShop.getScore();
        if (score != null) {
            // A follow count whose formatted text contains "W" has the W stripped and uses a
            // separate format string; for example "1.2W" passes "1.2" into that string. Other
            // counts are passed through unchanged. With no score, the text is cleared so a
            // recycled holder does not show another shop's count.
            if (GlzUtils.formatString(score.getFollowCount()).contains("W")) {
                holder.tvSubscribeNum.setText(String.format(Utils.getString(R.string.glz_category_w_follow_count), score.getFollowCount().replace("W", "")));
            } else {
                holder.tvSubscribeNum.setText(String.format(Utils.getString(R.string.glz_category_follow_count), score.getFollowCount()));
            }
        } else {
            holder.tvSubscribeNum.setText("");
        }
        // Collect flag 1 shows the followed label in glz_black4 and hides the follow icon. Any
        // other value shows the follow label in glz_black1 and the icon. The whole label is
        // coloured, from 0 to its length. getCollectFlag is compared with equals(1), so it must
        // not be null.
        holder.tvStoreCollect.setText(data.getOnlineShop().getCollectFlag().equals(1) ? GlzUtils.getSpColor(Utils.getString(R.string.glz_has_follow_shop), 0, Utils.getString(R.string.glz_has_follow_shop).length(), R.color.glz_black4) : GlzUtils.getSpColor(Utils.getString(R.string.glz_goods_shop_follow), 0, Utils.getString(R.string.glz_goods_shop_follow).length(), R.color.glz_black1));
        if (data.getOnlineShop().getCollectFlag().equals(1)) {
            holder.ivShopCollect.setVisibility(View.GONE);
        } else {
            holder.ivShopCollect.setVisibility(View.VISIBLE);
        }

        // These listeners look up getAdapterPosition at click time instead of capturing the bound
        // position, so the position stays current if rows move after binding.
        holder.lytShopCollect.setOnClickListener(view -> onItemClick(holder.tvStoreCollect, holder.getAdapterPosition()));
        //进入商铺
        holder.lytStoreInfo.setOnClickListener(view -> onItemClick(holder.clytSotreContent, holder.getAdapterPosition()));
    }


    /**
     * 绑定规格参数
     */
    private void onBindDetailParamTableViewHolder(DetailParamTableViewHolder holder, GoodsDetailComponent data, int position) {
        // Parameter table: the selected state of lytExpand survives rebinds and records whether
        // the table is expanded. getPublicAttrList is used without a null check.
        List<GoodsDetails.PublicAttr> publicAttrList = data.getPublicAttrList();

        // Because the table is emptied first, the child-count test inside the loop finds no
        // existing child, and every row is built as a new DetailParamTableView.
        holder.tblParams.removeAllViews();
        // Collapsed shows at most five rows and expanded shows all. For example, eight attributes
        // give five rows collapsed and eight expanded.
        for (int i = 0, size = holder.lytExpand.isSelected() ? publicAttrList.size() : Math.min(publicAttrList.size(), 5); i < size; i++) {
            DetailParamTableView tableView;
            if (holder.tblParams.getChildCount() > i) {
                tableView = (DetailParamTableView) holder.tblParams.getChildAt(i);
            } else {
                tableView = new DetailParamTableView(getContext());
                holder.tblParams.addView(tableView);
            }
            tableView.setData(publicAttrList.get(i));
        }

        // Runs after all rows exist, giving each row a freshly generated 10-character string from
        // GlzUtils.randomCNStrWithLength.
        for (int i = 0; i < holder.tblParams.getChildCount(); i++) {
            DetailParamTableView tableView = (DetailParamTableView) holder.tblParams.getChildAt(i);
            tableView.setMaxStr(GlzUtils.randomCNStrWithLength(10));
        }

        // The expand toggle appears only with six or more attributes. Its label and arrow follow
        // the same selected flag that sized the loop above.
        holder.lytExpand.setVisibility(publicAttrList.size() <= 5 ? View.GONE : View.VISIBLE);
        holder.tvExpand.setText(Utils.getString(holder.lytExpand.isSelected() ? R.string.glz_collapse : R.string.glz_expand));
        holder.ivExpandStatus.setImageResource(holder.lytExpand.isSelected() ? R.mipmap.glz_icon_arrow_up_grey : R.mipmap.glz_icon_arrow_down_grey);

        // A tap flips the flag and asks for this row to be rebound with payload 0. The rebind
        // reads the new flag and redraws the table at its new length.
        holder.lytExpand.setOnClickListener(view -> {
            view.setSelected(!view.isSelected());
            notifyItemChanged(holder.getAdapterPosition(), 0);
        });
    }

    /**
     * 绑定商品评论咨询ViewHolder
     * <p>
     * 有评论时显示查看更多和箭头，无评论时显示暂无评价
     */
    private void onBindCommentConsultViewHolder(DetailCommentConsultViewHolder holder, GoodsDetailComponent data, int position) {
        // A component "has comments" only when detailComment is non-null and its list is
        // non-empty. That one test drives the tip text, its size (12sp versus 14sp), its colour,
        // the arrow and whether the title row is enabled.
        DetailComment detailComment = data.getDetailComment();
        DetailConsult detailConsult = data.getDetailConsult();
        if (detailComment != null && !Utils.isArrayEmpty(detailComment.getComments())) {
            holder.tvNoCommentTip.setText("查看更多");
            holder.tvNoCommentTip.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            holder.tvNoCommentTip.setTextColor(Utils.getColor(R.color.glz_black4));
        } else {
            holder.tvNoCommentTip.setText("暂无评价");
            holder.tvNoCommentTip.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            holder.tvNoCommentTip.setTextColor(Utils.getColor(R.color.glz_grey9));
        }
        // INVISIBLE rather than GONE keeps the arrow's space, so the title layout does not shift
        // between the two states.
        holder.ivCommentArrow.setVisibility(detailComment != null && !Utils.isArrayEmpty(detailComment.getComments()) ? View.VISIBLE : View.INVISIBLE);
        // A disabled view does not fire its click listener, so the comment title listener set
        // below only acts when comments exist.
        holder.rltCommentTitle.setEnabled(detailComment != null && !Utils.isArrayEmpty(detailComment.getComments()));
        // The no-consult tip shows when consult data is null or its list is empty.
        holder.tvNoConsultTip.setVisibility(detailConsult != null && !Utils.isArrayEmpty(detailConsult.getConsults()) ? View.GONE : View.VISIBLE);
        // When either section's data is missing, its container is emptied so a recycled holder
        // does not keep another product's entries.
        if (detailComment != null) {
            setCommentView(holder, detailComment, position);
        } else {
            holder.lytComment.removeAllViews();
        }

        if (detailConsult != null) {
            setConsultView(holder, detailConsult, position);
        } else {
            holder.lytConsult.removeAllViews();
        }

        // All three listeners pass their own view and the bound position; the host distinguishes
        // comment title, all-comments and consult title by view.
        holder.rltCommentTitle.setOnClickListener(view -> onItemClick(view, position));
        holder.tvAllComments.setOnClickListener(view -> onItemClick(view, position));
        holder.rltConsultTitle.setOnClickListener(view -> onItemClick(view, position));
    }


    /**
     * 最多展示两条评论语句
     */
    private void setCommentView(DetailCommentConsultViewHolder holder, DetailComment detailComment, final int position) {
        List<Comment> comments = detailComment.getComments();
        // The count is appended only when positive. For example, a total of 37 gives the comment
        // label followed by "(37)", while 0 gives the bare label.
        if (detailComment.getTotalSize() > 0) {
            holder.tvCommentTitle.setText(Utils.getString(R.string.glz_goods_comment)
                    .concat("(")
                    .concat(String.valueOf(detailComment.getTotalSize()).concat(")")));
        } else {
            holder.tvCommentTitle.setText(Utils.getString(R.string.glz_goods_comment));
        }
        // The container is rebuilt from scratch on every bind and shows at most the first two
        // comments. Each comment view also receives its index, 0 or 1. getComments is used here
        // without a null check.
        holder.lytComment.removeAllViews();
        for (int i = 0; i < Math.min(2, comments.size()); i++) {
            DetailCommentView view = new DetailCommentView(getContext());
            view.setComment(comments.get(i), i);
            holder.lytComment.addView(view);
        }
    }

    /**
     * 最多展示两条咨询语句
     */
    private void setConsultView(DetailCommentConsultViewHolder holder, DetailConsult detailConsult, final int position) {
        // Same pattern as comments: a count suffix only when the total is positive, and at most
        // two consult views rebuilt from scratch.
        List<Consult> consults = detailConsult.getConsults();
        if (detailConsult.getTotalSize() > 0) {
            holder.tvConsultTitle.setText(Utils.getString(R.string.glz_consult)
                    .concat("(")
                    .concat(String.valueOf(detailConsult.getTotalSize()).concat(")")));
        } else {
            holder.tvConsultTitle.setText(Utils.getString(R.string.glz_consult));
        }

        holder.lytConsult.removeAllViews();
        for (int i = 0; i < Math.min(2, consults.size()); i++) {
            DetailConsultView consultView = new DetailConsultView(getContext());
            consultView.setConsult(consults.get(i));
            holder.lytConsult.addView(consultView);
        }
    }

    /**
     * 绑定规格选择ViewHolder
     */
    private void onBindDetailSpecsViewHolder(DetailSpecesSelectViewHolder holder, GoodsDetailComponent data, int position) {
        // Spec row: with no activity, the purchase-limit row and its divider line are hidden.
        // Otherwise they show the per-person limit from the SKU's activity stock. getCurrentSku is
        // dereferenced here before the null check below.
        if (ActiveType.ACTIVE_NONE.equals(data.getCurrentSku().getActiveType())) {
            holder.rltRestrictedPurchase.setVisibility(View.GONE);
            holder.limiViewLine.setVisibility(View.GONE);
        } else {
            holder.rltRestrictedPurchase.setVisibility(View.VISIBLE);
            holder.limiViewLine.setVisibility(View.VISIBLE);
            if (data.getCurrentSku() != null){
                holder.tvRestrictedPurchaseInfo.setText(String.format(Utils.getString(R.string.glz_restricted_purchase_num), data.getCurrentSku().getActivityStock().getEachLimitQuantity()));
            }
        }

        List<GoodsDetails.PublicAttr> goodsAttrList = data.getPublicAttrList();
        if (!Utils.isArrayEmpty(goodsAttrList)) {
            holder.rltGoodsDetailAttr.setVisibility(View.VISIBLE);
            // Forwards taps from the horizontal attribute list to the host with rvGoodsDetailAttr
            // as the view. The position passed is the index inside the attribute list, not this
            // adapter's row position.
            GoodsDetailAttrAdapter.MyItemListener myItemListener = new GoodsDetailAttrAdapter.MyItemListener() {
                @Override
                public void onItemClick(int position, View view) {
                    GoodsDetailIntroductionAdapter.this.onItemClick(holder.rvGoodsDetailAttr, position);
                }
            };
            // The attribute adapter, its horizontal layout manager and the row click listener are
            // installed only once. If the same adapter were bound into a second holder, that
            // holder's RecyclerView would not get them.
            if (null == attrAdapter) {
                attrAdapter = new GoodsDetailAttrAdapter(getContext(), goodsAttrList, myItemListener);
                LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false);
                holder.rvGoodsDetailAttr.setLayoutManager(layoutManager);
                holder.rvGoodsDetailAttr.setAdapter(attrAdapter);
                holder.rltGoodsDetailAttr.setOnClickListener(view -> GoodsDetailIntroductionAdapter.this.onItemClick(view, holder.getAdapterPosition()));
            }
            // Every bind replaces the attribute data and redraws the whole attribute list.
            attrAdapter.setData(goodsAttrList);
            attrAdapter.notifyDataSetChanged();
        } else {
            holder.rltGoodsDetailAttr.setVisibility(View.GONE);
        }

        // With no current SKU, the spec text is cleared instead of keeping a previous value.
        holder.tvSpeces.setText(data.getCurrentSku() != null ? data.getCurrentSku().getSpecs() : "");

        List<GoodsDetails.SalesAttr> salesAttrList = data.getSalesAttrList();
        if (!Utils.isArrayEmpty(salesAttrList)) {
            holder.tvOptionalSpecs.setVisibility(View.VISIBLE);
            GoodsDetails.SalesAttr bean = salesAttrList.get(0);
            // Counts the options under the first title. For example, [title Color, red, blue,
            // title Size, S] gives 2, displayed with the first entry's name, Color.
            int currentNum = getFirstSpecsCount(salesAttrList);
            holder.tvOptionalSpecs.setText(String.format(Utils.getString(R.string.glz_optional_color_num), currentNum, bean.getSalesAttrName()));
        } else {
            holder.tvOptionalSpecs.setVisibility(View.GONE);
        }

        //加载sku图片
        List<GoodsDetails.Sku> skuList = data.getSkuList();
        holder.lytSpecsImage.removeAllViews();
        // This works out to min(size, 4): at most four SKU thumbnails. getSkuList is used without
        // a null check.
        int imageSize = skuList.size() > 4 ? Math.min(skuList.size(), 4) : skuList.size();
        for (int i = 0; i < imageSize; i++) {
            ImageView image = new ImageView(getContext());
            // Each thumbnail is dp_24 tall with width wrapping content, and adjustViewBounds with
            // a dp_24 maximum width keeps it at most square. Each has a dp_8 end margin.
            ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, Utils.getDimen(R.dimen.dp_24));
            image.setAdjustViewBounds(true);
            image.setScaleType(ImageView.ScaleType.FIT_XY);
            image.setMaxWidth(Utils.getDimen(R.dimen.dp_24));
            params.setMarginEnd(Utils.getDimen(R.dimen.dp_8));
            image.setLayoutParams(params);
            image.setBackgroundColor(Color.WHITE);
            // Images for which isSafeZonePic is true switch from FIT_XY to FIT_CENTER with 5px
            // padding on every side.
            if(GlzUtils.isSafeZonePic(skuList.get(i).getSkuImageUrl())){
                image.setScaleType(ImageView.ScaleType.FIT_CENTER);
                image.setPadding(5,5,5,5);
            }
            GlzUtils.loadImageContainGif(image, GlzUtils.formatUrl(skuList.get(i).getSkuImageUrl()));
            holder.lytSpecsImage.addView(image);
        }


        //获取地址
        currentAddress = data.getAddressInfo();
        holder.tvNoAddressHint.setVisibility(data.getAddressInfo() == null ? View.VISIBLE : View.GONE);
        holder.tvAddress.setVisibility(data.getAddressInfo() == null ? View.GONE : View.VISIBLE);
        if (data.getAddressInfo() != null) {
            AddressInfo addressInfo = data.getAddressInfo();

            //地址
            String regionName = addressInfo.getRegionName();
            regionName = GlzUtils.formatString(regionName);

            String cityName = addressInfo.getCityName();
            cityName = GlzUtils.formatString(cityName);
            regionName = regionName.concat(cityName);

            String districtName = addressInfo.getDistrictName();
            districtName = GlzUtils.formatString(districtName);
            regionName = regionName.concat(districtName);

            String detail = addressInfo.getDetailAddress();
            detail = GlzUtils.formatString(detail);
            regionName = regionName.concat(detail);

            holder.tvAddress.setText(regionName);
        } else {
            //没有addressInfo对象时，如果缓存中有地址且没有登录，显示缓存的地址
            String glz_address_str = SPConfig.getString("glz_address_str2", "");
            if (!TextUtils.isEmpty(glz_address_str) && !GlzUtils.isLogin()) {
                holder.tvAddress.setText(glz_address_str);
                holder.tvAddress.setVisibility(View.VISIBLE);
                holder.tvNoAddressHint.setVisibility(View.GONE);
            }

        }
        // A freight value within 1e-15 of zero is treated as free shipping; any other value is
        // formatted into the shipping charge string.
        holder.tvExpressInfo.setText(Math.abs(data.getFreight()) <= 1e-15 ? Utils.getString(R.string.glz_free_shipping) : String.format(Utils.getString(R.string.glz_charge_shipping), data.getFreight()));
        // Service tags are rebuilt from scratch on each bind, so tags from a previous product do
        // not remain.
        holder.flowBuyDesc.removeAllViews();
        holder.flowBuyDesc.setVisibility(Utils.isArrayEmpty(data.getServiceTypeMeaningList()) ? View.GONE : View.VISIBLE);
        if (!Utils.isArrayEmpty(data.getServiceTypeMeaningList())) {
            for (String desc : data.getServiceTypeMeaningList()) {
                // Inflated with a null root, so each tag's layout params come from the flow
                // container when it is added.
                View view = LayoutInflater.from(getContext()).inflate(R.layout.glz_item_goods_detail_buy_desc, null);
                TextView tvDesc = view.findViewById(R.id.tv_desc);
                tvDesc.setText(desc);
                holder.flowBuyDesc.addView(view);
            }
        }

        // Position is looked up at click time, as in the store row.
        holder.rltSelectSpecs.setOnClickListener(view -> onItemClick(view, holder.getAdapterPosition()));
        holder.rltShippingAddress.setOnClickListener(view -> onItemClick(view, holder.getAdapterPosition()));

        //---------------添加拼团板块
        if (!Utils.isArrayEmpty(data.getGroupDataList())) {
            holder.vCollage.setVisibility(View.VISIBLE);
            List<GroupData> groupDataList = data.getGroupDataList();
            boolean isFinish = data.getCurrentSku().getOutOfStock();
            holder.lytCollage.setVisibility(ActiveType.ACTIVE_COLLAGE.equals(data.getCurrentSku().getActiveType()) && !isFinish ? View.VISIBLE : View.GONE);
            // The outer check already ensured a non-empty list, so this return does not skip the
            // flipper setup in practice.
            if (Utils.isArrayEmpty(groupDataList)) {
                return;
            }
            holder.tvJoinCollage.setText(String.format(Utils.getString(R.string.glz_to_join_collage), data.getGroupQuantity()));
            holder.vfCollage.setDataList(groupDataList);
            // Unlike the standalone collage row, flipping is started or stopped explicitly here:
            // three or more groups flip, and one or two stay still.
            if (Utils.isArrayEmpty(groupDataList) || groupDataList.size() <= 2) {
                holder.vfCollage.stopFlipping();
            } else {
                holder.vfCollage.startFlipping();
            }

            //点击拼团轮播图  进入对应的拼团数据页面
            holder.vfCollage.setOnItemClickListener(tag -> {
                holder.vfCollage.setTag(tag);
                onItemClick(holder.vfCollage, position);
            });
        } else {
            holder.vCollage.setVisibility(View.GONE);
        }

    }

    /**
     * Scans the list backwards, counting option entries since the last title seen. At each title
     * it writes the running maximum to info[0], and writes that title's name to info[1] when its
     * count equals the maximum. Trace for [T A, x, y, T B, z]: B gets count 1, so info = {1, B}; A
     * gets count 2, so info = {2, A}. Because of the backward scan, ties resolve to the earlier
     * title. The array must have at least two slots.
     */
    private void getSpecsCount(List<GoodsDetails.SalesAttr> salesAttrList, String[] info) {
        if (!Utils.isArrayEmpty(salesAttrList)) {
            int max = 0;
            int currentNum = 0;
            for (int i = salesAttrList.size() - 1; i >= 0; i--) {
                GoodsDetails.SalesAttr bean = salesAttrList.get(i);
                if (GoodsDetails.SalesAttr.TYPE_TITLE.equals(bean.getType())) {
                    max = Math.max(max, currentNum);
                    info[0] = String.valueOf(max);
                    if (max == currentNum) {
                        info[1] = bean.getSalesAttrName();
                    }
                    currentNum = 0;
                } else {
                    currentNum++;
                }
            }
        }
    }

    /**
     * Assumes index 0 is the first title and counts entries from index 1 until the next title or
     * the end of the list. [T A, x, y, T B, z] gives 2; a list holding only one title gives 0.
     */
    private int getFirstSpecsCount(List<GoodsDetails.SalesAttr> salesAttrList) {
        int currentNum = 0;
        if (!Utils.isArrayEmpty(salesAttrList)) {
            for (int i = 1; i < salesAttrList.size(); i++) {
                GoodsDetails.SalesAttr bean = salesAttrList.get(i);
                if (GoodsDetails.SalesAttr.TYPE_TITLE.equals(bean.getType())) {
                    break;
                } else {
                    currentNum++;
                }
            }
        }
        return currentNum;
    }


    /**
     * 绑定商品描述ViewHolder
     */
    @SuppressLint("SetTextI18n")
    private void onBindDetailDescViewHolder(DetailDescViewHolder holder, GoodsDetailComponent data, int position) {
        // Description row: nothing is bound without a current SKU. Every later branch dereferences
        // currentSku freely.
        GoodsDetails.Sku currentSku = data.getCurrentSku();
        if (currentSku == null) {
            return;
        }
        // Rewrites a ZHULI activity to NONE on the SKU object itself. Every other row that reads
        // this SKU afterwards sees NONE, and the later isActivity test treats it as a plain item.
        if(ActiveType.ACTIVE_ZHULI.equals(currentSku.getActiveType())){
            currentSku.setActiveType(ActiveType.ACTIVE_NONE);
        }

        boolean isCollect = "1".equals(data.getCommodityCollectFlag());
        boolean isActivity = !ActiveType.ACTIVE_NONE.equals(currentSku.getActiveType()); //是否是活动
        // getSpecActive is dereferenced without a null check. A belt being present counts like an
        // activity for the collect-button layout below.
        boolean isShowBelt = data.getSpecActive().getBeltVO() != null;
        //活动或者有活动标签时 单独显示 收藏按钮样式
        //sku没有参与活动的时候
        //1、sku有红包或者促销   不显示单价，显示预估价
        //2、sku没红包又没促销   显示单价+市场价格
        if (currentSku.getCouponAmount() > 0 || currentSku.getPromotionAmount() > 0 || currentSku.getEstimatePricePlatformSkuCode()!=null) {
            holder.llEstimate.setVisibility(View.VISIBLE);
            holder.llNoEstimate.setVisibility(View.GONE);
            holder.vDivider.setVisibility(View.VISIBLE);

            holder.tvEstimatePrice.setText(GlzUtils.formatPrice(Utils.doubleFormatUsefull(currentSku.getEstimatePrice()), Utils.getDimen(R.dimen.dp_16), false));
            holder.tvUnitPrice2.setText(GlzUtils.formatPrice(Utils.doubleFormatUsefull(currentSku.getUnitPrice()), Utils.getDimen(R.dimen.dp_16), true, false));
        } else {
            holder.llEstimate.setVisibility(View.GONE);
            holder.llNoEstimate.setVisibility(View.VISIBLE);
            holder.vDivider.setVisibility(View.VISIBLE);
            holder.tvUnitPrice.setText(GlzUtils.formatPrice(Utils.doubleFormatUsefull(currentSku.getUnitPrice()), Utils.getDimen(R.dimen.dp_16), false, false));
            holder.tvDisplayPrice.setText(GlzUtils.formatPrice(Utils.doubleFormat(currentSku.getDisplayPrice()), Utils.getDimen(R.dimen.dp_16), false));
        }

        // Activity SKUs, and SKUs with a belt, hide the normal price row and use a separate
        // collect button. Other SKUs use the general collect button. isCollect picks the label and
        // icon in both cases.
        if (isActivity || isShowBelt) {
            //活动或者有活动标签
            holder.rltPrice.setVisibility(View.GONE);
            holder.vDivider.setVisibility(View.VISIBLE);
            holder.rltCollectionActive.setVisibility(View.VISIBLE);
            holder.tvCollectionActive.setText(isCollect ? Utils.getString(R.string.base_has_collect) : Utils.getString(R.string.base_collect));
            holder.ivCollectionActive.setImageDrawable(isCollect ? Utils.getDrawable(R.mipmap.glz_icon_collected) : Utils.getDrawable(R.mipmap.glz_icon_goods_uncollect));
        } else {
            //非活动
            holder.rltPrice.setVisibility(View.VISIBLE);
            holder.rltCollectionActive.setVisibility(View.GONE);
            holder.tvCollectionGen.setText(Utils.getString(isCollect ? R.string.base_has_collect : R.string.base_collect));
            holder.ivCollectionGen.setImageDrawable(isCollect ? Utils.getDrawable(R.mipmap.glz_icon_collected) : Utils.getDrawable(R.mipmap.glz_icon_goods_uncollect));
        }

        //合伙人返利
        boolean isPartner = GlzUtils.isLogin() && GlzUtils.getPartnerFlag() == 2;
        double bugRebateMoney;//购买返利
        double shareRebateMoney;//分享赚
        double friendRebateMoney;//好友得
        if (isActivity) { //是否是活动
            bugRebateMoney = currentSku.getActivityStock().getPartnerPurchaseRebateAmount();
            shareRebateMoney = currentSku.getActivityStock().getPartnerShareRebateAmount();
            friendRebateMoney = currentSku.getActivityStock().getCustomerRebateAmount();
        } else {
            bugRebateMoney = currentSku.getPartnerPurchaseRebateAmount();
            shareRebateMoney = currentSku.getPartnerShareRebateAmount();
            friendRebateMoney = currentSku.getCustomerRebateAmount();
        }

        boolean hasBugRebateMoney = !Utils.isDoubleEmpty(bugRebateMoney);
        boolean hasShareRebateMoney = !Utils.isDoubleEmpty(shareRebateMoney);
        boolean hasFriendRebateMoney = !Utils.isDoubleEmpty(friendRebateMoney);

        // The block appears only when at least one amount is non-empty by Utils.isDoubleEmpty.
        // Each of the three lines is then shown or hidden on its own, so a partner with only a
        // share rebate sees one line.
        if (isPartner && (hasBugRebateMoney || hasShareRebateMoney || hasFriendRebateMoney)) {
            holder.tvBugMoney.setText(GlzUtils.getNormalPrice(Utils.doubleFormatUsefull(bugRebateMoney)));
            holder.tvShareMoney.setText(GlzUtils.getNormalPrice(Utils.doubleFormatUsefull(shareRebateMoney)));
            holder.tvFriendMoney.setText(GlzUtils.getNormalPrice(Utils.doubleFormatUsefull(friendRebateMoney)));

            holder.llRebateMoneyBug.setVisibility(hasBugRebateMoney ? View.VISIBLE : View.GONE);
            holder.llRebateMoneyShare.setVisibility(hasShareRebateMoney ? View.VISIBLE : View.GONE);
            holder.llRebateMoneyFriend.setVisibility(hasFriendRebateMoney ? View.VISIBLE : View.GONE);
            holder.rlRebateDetail.setVisibility(View.VISIBLE);
        } else {
            holder.rlRebateDetail.setVisibility(View.GONE);
        }

        //---------------添加拼团板块
        holder.lytCollage.setVisibility((!ActiveType.ACTIVE_COLLAGE.equals(currentSku.getActiveType())) ? View.GONE : View.VISIBLE);
        holder.lytPreSale.setVisibility(ActiveType.ACTIVE_PRESALE.equals(currentSku.getActiveType()) ? View.VISIBLE : View.GONE);
        if(ActiveType.ACTIVE_PRESALE.equals(currentSku.getActiveType())){
            holder.setPreSalesTime(currentSku.getActivityStock());
        }
        //自营标识
        holder.ivSelfSales.setVisibility("1".equals(data.getSelfSalesFlag()) ? View.VISIBLE : View.GONE);

        //标题 折叠显示，点击展开折叠
        if (!TextUtils.equals(holder.tvTitle.getText().toString() + holder.tvTitle2.getText().toString(), data.getTitle())
                || !currentSku.getActiveType().equals(holder.tvTitle.getTag())) {
            holder.tvTitle.setTag(currentSku.getActiveType());
            GlzUtils.tvLineBreakWithExpandIcon(holder.tvTitle, holder.tvTitle2, holder.ivExpandStatus, data.getTitle(), isActivity ? 3 : 2);
        }

        //优惠信息
        holder.setDiscount(data.getSpecActive(), data.getMarketingTipsCode(), data.getCouponList(), currentSku.getActiveType());

        //商品描述
        holder.tvDescription.setVisibility(StringUtils.isEmpty(data.getDescription()) ? View.GONE : View.VISIBLE);
        holder.tvDescription.setText(Html.fromHtml(data.getDescription()));

        //以下是点击事件
        holder.rltDiscountContainer.setOnClickListener(view -> onItemClick(view, position));

        holder.llEstimate.setOnClickListener(view -> onItemClick(view, position));

        //收藏
        holder.rltCollectionGen.setOnClickListener(view -> onItemClick(view, position));
        holder.rltCollectionActive.setOnClickListener(view -> onItemClick(view, position));

        //跳转员工价
        if (!TextUtils.isEmpty(data.getEmployeePrice()) && data.getEmployeeSkuCode().equals(data.getCurrentSku().getSkuCode())) {
            holder.rlEmployeePurchase.setVisibility(View.VISIBLE);
            holder.tvEmployeePrice.setText(data.getEmployeePrice());
            Typeface semiBold = Typeface.createFromAsset(Hippius.getApplicationContext().getAssets(), "fonts/D-DIN-PRO-600-SemiBold.otf");
            Typeface bold = Typeface.createFromAsset(Hippius.getApplicationContext().getAssets(), "fonts/D-DIN-PRO-700-Bold.otf");
            holder.tvEmployeeSymbol.setTypeface(semiBold);
            holder.tvEmployeePrice.setTypeface(bold);

        } else {
            holder.rlEmployeePurchase.setVisibility(View.GONE);
        }

        // Both listeners are set even when the row is hidden; a hidden view receives no taps.
        holder.btEmployeeBuy.setOnClickListener(view -> onItemClick(view, position));
        holder.rlEmployeePurchase.setOnClickListener(view -> onItemClick(view, position));

    }

    /**
     * 绑定轮播图
     */
    private void onBindDetailBannerViewHolder(DetailBannerViewHolder holder, GoodsDetailComponent data, int position) {
        // The banner is created, configured and added to a holder only once. Later binds,
        // including binds with different image lists or into a different holder, change nothing,
        // so the first bound component's images remain.
        if (mediaBanner == null) {
            mediaBanner = new MultiMediaBanner(getContext());
            mediaBanner.setOnJumpToDetailListener(new MultiMediaBanner.OnJumpToDetailListener() {
                @Override
                public void onJumpToDetail() {
                    // Leaving the banner for the detail view posts a JumpToDetailEvent with code 2
                    // on RxBus, and also leaves full screen if media is currently full screen.
                    RxBus.get().post(new JumpToDetailEvent(2));
                    if (MediaManager.isFullScreen()) {
                        mediaBanner.exitFullScreen();
                    }
                }
            });

            // The image count is captured once at creation; the page listener keeps using it even
            // if the list later changes.
            int imageCount = data.getImageUrlList().size();
            holder.tvBannerCount.setText("1/" + imageCount);
            mediaBanner.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
                @Override
                public void onPageSelected(int position) {
                    super.onPageSelected(position);

                    if (Utils.isArrayEmpty(data.getImageUrlList())) {
                        return;
                    }
                    // Indices above the image count reset the counter to 1. With 5 images:
                    // position 3 shows "3/5" and position 6 shows "1/5". Position 0 would show
                    // "0/5".
                    int currentCount = position > imageCount ? 1 : position;
                    holder.tvBannerCount.setText(currentCount + "/" + imageCount);
                }
            }).setDefaultVideoFirstFrame(false)
                    .setMediaUrls(formatImageUrlList(data.getImageUrlList()))
                    .setCurrentItem(mediaBanner.getCurrentPosition())
                    .start();
            holder.rltContainer.addView(mediaBanner, 0);
        }
    }

    /**
     * Returns a new list, built in order, with each URL passed through GlzUtils.formatUrl; the
     * input list is not modified.
     */
    private ArrayList<String> formatImageUrlList(List<String> oldList){
        ArrayList<String> newList = new ArrayList<>();
        for (String oldItem: oldList){
            String newItem = GlzUtils.formatUrl(oldItem);
            newList.add(newItem);
        }
        return newList;
    }

    /**
     * 商品介绍标题
     */
    private void onBindTitleViewHolder(IntroTitleViewHolder holder, GoodsDetailComponent data, int position) {
        // A hidden title is set to GONE and also given 0×0 layout params, so the row takes no
        // space in the list. Showing it again restores wrap height and full width.
        holder.tvTitle.setText(data.getIntroTitle());
        holder.itemView.setVisibility(data.isTitleVisible() ? View.VISIBLE : View.GONE);
        ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
        layoutParams.height = data.isTitleVisible() ? ViewGroup.LayoutParams.WRAP_CONTENT : 0;
        layoutParams.width = data.isTitleVisible() ? ViewGroup.LayoutParams.MATCH_PARENT : 0;
        holder.itemView.setLayoutParams(layoutParams);
    }

    private void onBindSubTitleViewHolder(IntroSubTitleViewHolder holder, GoodsDetailComponent data, int position) {
        if (holder.tvSubTitle != null) {
            // The null check covers layouts without this text view. Concatenating with "" turns
            // any subtitle value into text.
            holder.tvSubTitle.setText(data.getSubTitle() + "");
        }
        // Rounded top corners are used when isSubTitleRadius is set; otherwise the background is
        // plain white.
        holder.rltContainer.setBackground(data.isSubTitleRadius() ? Utils.getDrawable(R.drawable.glz_bg_white_corner_top_2dp) : new ColorDrawable(Color.WHITE));
    }

    /**
     * 商品介绍长图
     */
    private void onBindIntroDetailImageViewHolder(IntroDetailImageViewHolder holder, GoodsDetailComponent data, int position) {
        // A fixed query suffix is appended to every non-GIF URL, while GIF URLs are used
        // unchanged. The image load and the full-screen viewer opened on tap both use the same
        // resulting URL.
        String url = GlzUtils.formatUrl(data.getDetailImageUrl());
        if (!url.endsWith(".gif")) {
            url += "?x-oss-process=style/glz-mall";
        }
        GlzUtils.loadImageContainGif(holder.ivIntroduction, url);
        // A separate final copy is needed because the lambda cannot capture url after it has been
        // reassigned.
        String finalUrl = url;
        holder.ivIntroduction.setOnClickListener(view -> {
            GlzMediaActivity.startActivity(getContext(), finalUrl);
        });
    }

    /**
     * 商品活动banner
     */
    private void onBindDetailActivityBannerViewHolder(DetailActivityBannerViewHolder holder, GoodsDetailComponent data, int position) {
        // Repeats the ZHULI-to-NONE rewrite on the shared SKU object, so this row works whether or
        // not the description row was bound first.
        if(data.getCurrentSku() != null && ActiveType.ACTIVE_ZHULI.equals(data.getCurrentSku().getActiveType())){
            data.getCurrentSku().setActiveType(ActiveType.ACTIVE_NONE);
        }
        boolean isShowActivityBanner = data.getCurrentSku()!=null && !ActiveType.ACTIVE_NONE.equals(data.getCurrentSku().getActiveType());

        holder.rltActivityBanner.setVisibility(isShowActivityBanner ? View.VISIBLE : View.GONE);
        // A hidden banner stops its countdown so the timer does not keep running for a row that is
        // not showing.
        if (!isShowActivityBanner) {
            holder.stopCountDown();
            return;
        }

        double activityPrice = 0;
        double originPrice = 0;
        ActiveType currentActive = data.getCurrentSku().getActiveType();
        // Seckill and collage show display price against unit price; pre-sale shows the deposit
        // against display price. Any other activity type leaves both at 0.
        switch (currentActive) {
            case ACTIVE_SECKILL://秒杀
                activityPrice = data.getCurrentSku().getDisplayPrice();
                originPrice = data.getCurrentSku().getUnitPrice();
                break;
            case ACTIVE_COLLAGE://拼团
                activityPrice = data.getCurrentSku().getDisplayPrice();
                originPrice = data.getCurrentSku().getUnitPrice();
                break;
            case ACTIVE_PRESALE://预售
                activityPrice = data.getCurrentSku().getActivityStock().getDepositPrice();
                originPrice = data.getCurrentSku().getDisplayPrice();
                break;
        }

        holder.tvActivityPrice.setText(GlzUtils.formatPrice(Utils.doubleFormatUsefull(activityPrice), Utils.getDimen(R.dimen.dp_16), false));
        holder.tvOriginPrice.setText(GlzUtils.formatPrice(Utils.doubleFormatUsefull(originPrice), Utils.getDimen(R.dimen.dp_16), false));
        // setFlags replaces all paint flags. The original price is struck through for every type
        // except collage and pre-sale, and in those two cases no flag is set.
        holder.tvOriginPrice.getPaint().setFlags(ActiveType.ACTIVE_COLLAGE.equals(currentActive) || ActiveType.ACTIVE_PRESALE.equals(currentActive) ? 0 : Paint.STRIKE_THRU_TEXT_FLAG);//中划线
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) holder.tvOriginPrice.getLayoutParams();
        // The original-price bottom margin is dp_9 when its text contains a comma and dp_11
        // otherwise.
        params.bottomMargin = (GlzUtils.formatString(holder.tvOriginPrice.getText().toString()).contains(",") ? Utils.getDimen(R.dimen.dp_9) : Utils.getDimen(R.dimen.dp_11));
        holder.tvOriginPrice.setLayoutParams(params);

        // The group-member line shows only for a count above zero; for example, 3 fills the
        // collage count string with 3.
        int num = data.getCurrentSku().getActivityStock().getGroupbuyMember();
        holder.lytCollageNum.setVisibility(num > 0 ? View.VISIBLE : View.GONE);
        if (num > 0) {
            holder.tvCollageNum.setText(String.format(Utils.getString(R.string.glz_collage_count), num));
        }
        // The expiry is parsed from the activity end-date string, then the countdown starts before
        // the background is chosen from the component.
        holder.setExpiredTime(Utils.TimeString2Long(data.getCurrentSku().getActivityStock().getActivityEndDate()));
        holder.startCountDown();
        holder.setActivityBannerBg(data);
    }

    /**
     * 商品顶部活动吊牌
     */
    private void onBindDetailActivityBeltViewHolder(DetailActivityBeltViewHolder holder, GoodsDetailComponent data, int position) {

        //当前sku没有活动类型且吊牌启用时展示吊牌
        boolean isShowActivityBanner = data.getCurrentSku()!=null && data.getSpecActive()!=null && data.getSpecActive().getBeltVO()!= null
                && data.getSpecActive().getBeltVO().getStatusCode().equals("ENABLE") && ActiveType.ACTIVE_NONE.equals(data.getCurrentSku().getActiveType());

        // The background is picked from the marketing tips code before the visibility check, so it
        // is set even when the belt stays hidden. getMarketingTipsCode is dereferenced without a
        // null check.
        if(data.getMarketingTipsCode().contains("NATIONAL_DISCOUNT") || data.getMarketingTipsCode().contains("SMART_ELECTRIC")){
            holder.rltActivityBelt.setBackgroundResource(R.mipmap.glz_goodsdetail_subsidy_belt);
        }else{
            holder.rltActivityBelt.setBackgroundResource(R.mipmap.glz_goodsdetail_activity_belt);
        }

        holder.rltActivityBelt.setVisibility(isShowActivityBanner ? View.VISIBLE : View.GONE);
        if (!isShowActivityBanner) {
            holder.stopCountDown();
            return;
        }

        GoodsDetails.Sku currentSku = data.getCurrentSku();
        if(currentSku == null){
            return;
        }

        //sku没有参与活动的时候 1、sku有红包或者促销   不显示单价，显示预估价 2、sku没红包又没促销   显示单价+市场价格
        if (currentSku.getCouponAmount() > 0 || currentSku.getPromotionAmount() > 0  || currentSku.getEstimatePricePlatformSkuCode()!=null) {
            holder.tvEstimatePriceTitle.setText(Utils.getString(R.string.estimated_price));
            holder.tvEstimatePrice.setText(GlzUtils.formatPrice(Utils.doubleFormatUsefull(currentSku.getEstimatePrice()), Utils.getDimen(R.dimen.dp_16), false));
            holder.tvOriginPriceTitle.setText(Utils.getString(R.string.before_discount_price_txt));
            holder.tvOriginPrice.setText(GlzUtils.getFormatPrice14(Utils.doubleFormatUsefull(currentSku.getUnitPrice())));
        } else {
            holder.tvEstimatePriceTitle.setText(Utils.getString(R.string.estimated_price));
            holder.tvEstimatePrice.setText(GlzUtils.formatPrice(Utils.doubleFormatUsefull(currentSku.getUnitPrice()), Utils.getDimen(R.dimen.dp_16), false));
            holder.tvOriginPriceTitle.setText(Utils.getString(R.string.before_discount_price_txt));
            holder.tvOriginPrice.setText(GlzUtils.getFormatPrice14(Utils.doubleFormatUsefull(currentSku.getDisplayPrice())));
        }

        //根据吊牌类型决定显示倒计时、文字或仅图片
        SpecActive.BeltVO beltVO = data.getSpecActive().getBeltVO();
        // The belt type is matched case-insensitively. "imgandtext" does not touch llCountdown, so
        // the countdown keeps whatever visibility it last had. Unknown types change nothing.
        switch (beltVO.getBeltType().toLowerCase()) {
            case "imgandcounttime": //图片和结束时间
                holder.setExpiredTime(Utils.TimeString2Long(data.getSpecActive().getBeltVO().getEndDate()));
                holder.startCountDown();
                holder.tvBeltText.setVisibility(View.GONE);
                holder.llCountdown.setVisibility(View.VISIBLE);
                break;
            case "onlyimg": //仅图片
                holder.tvBeltText.setVisibility(View.GONE);
                holder.llCountdown.setVisibility(View.GONE);
                break;
            case "imgandtext": //图片和文字
                holder.tvBeltText.setVisibility(View.VISIBLE);
                holder.tvBeltText.setText(beltVO.getBeltText().toString());
                break;
            default:
                break;
        }

        holder.setActivityBeltBg(data);
    }


    /**
     * 顶部补贴吊牌
     */
    private void onBindDetailSubsidyBeltViewHolder(DetailSubsidyBeltViewHolder holder, GoodsDetailComponent data, int position) {

        //当前sku没有活动类型且吊牌启用时展示吊牌
        boolean isShowActivityBanner = data.getCurrentSku() != null && data.getSpecActive().getBeltVO() != null
                && data.getSpecActive().getBeltVO().getStatusCode().equals("ENABLE") && ActiveType.ACTIVE_NONE.equals(data.getCurrentSku().getActiveType());

        holder.rltActivityBelt.setVisibility(isShowActivityBanner ? View.VISIBLE : View.GONE);
        if (!isShowActivityBanner) {
            holder.stopCountDown();
            return;
        }

        GoodsDetails.Sku currentSku = data.getCurrentSku();
        if (currentSku == null) {
            return;
        }

        //sku没有参与活动的时候 1、sku有红包或者促销   不显示单价，显示预估价 2、sku没红包又没促销   显示单价+市场价格
        if (currentSku.getCouponAmount() > 0 || currentSku.getPromotionAmount() > 0 || currentSku.getEstimatePricePlatformSkuCode()!=null) {
            holder.tvEstimatePriceTitle.setText(Utils.getString(R.string.estimated_price));
            holder.tvEstimatePrice.setText(GlzUtils.formatPrice(Utils.doubleFormatUsefull(currentSku.getEstimatePrice()), Utils.getDimen(R.dimen.dp_16), false));
            holder.tvOriginPriceTitle.setText(Utils.getString(R.string.estimated_price));
            holder.tvOriginPrice.setText(GlzUtils.getFormatPrice(Utils.doubleFormatUsefull(currentSku.getUnitPrice())));
        } else {
            holder.tvEstimatePriceTitle.setText("");
            holder.tvEstimatePrice.setText(GlzUtils.getFormatPrice(Utils.doubleFormatUsefull(currentSku.getUnitPrice())));
            holder.tvOriginPriceTitle.setText("");
            holder.tvOriginPrice.setText(GlzUtils.getFormatPrice(Utils.doubleFormatUsefull(currentSku.getDisplayPrice())));
        }

        //根据吊牌类型决定显示倒计时、文字或仅图片
        SpecActive.BeltVO beltVO = data.getSpecActive().getBeltVO();
        // Belt-type handling is identical to the activity belt, including "imgandtext" leaving
        // llCountdown as it was.
        switch (beltVO.getBeltType().toLowerCase()) {
            case "imgandcounttime": //图片和结束时间
                holder.setExpiredTime(Utils.TimeString2Long(data.getSpecActive().getBeltVO().getEndDate()));
                holder.startCountDown();
                holder.tvBeltText.setVisibility(View.GONE);
                holder.llCountdown.setVisibility(View.VISIBLE);
                break;
            case "onlyimg": //仅图片
                holder.tvBeltText.setVisibility(View.GONE);
                holder.llCountdown.setVisibility(View.GONE);
                break;
            case "imgandtext": //图片和文字
                holder.tvBeltText.setVisibility(View.VISIBLE);
                holder.tvBeltText.setText(beltVO.getBeltText().toString());
                break;
            default:
                break;
        }

        holder.setSubsidyBeltBg(data);
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        // In a staggered grid, every row except recommendation rows spans all columns. With any
        // other layout manager, the params are not staggered params and nothing changes.
        super.onViewAttachedToWindow(holder);
        int viewType = holder.getItemViewType();
        if (!GoodsDetailComponent.TYPE_GOODS_RECOMMEND.equals(viewType)) {
            ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
            if (layoutParams instanceof StaggeredGridLayoutManager.LayoutParams) {
                StaggeredGridLayoutManager.LayoutParams lp = (StaggeredGridLayoutManager.LayoutParams) layoutParams;
                lp.setFullSpan(true);
            }
        }
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
    }

    /**
     * Releases the banner, stops the countdowns and forgets every tracked holder. After this,
     * startCountDown and stopCountDown do nothing until rows are bound again, and the banner field
     * still refers to the released instance.
     */
    public void release() {
        if (mediaBanner != null) {
            mediaBanner.releaseBanner();
        }
        stopCountDown();
        viewHolderSet.clear();
    }

    /**
     * Both lifecycle forwards are no-ops before the first banner bind.
     */
    public void onPause() {
        if (mediaBanner != null) {
            mediaBanner.onPause();
        }
    }

    public void onResume() {
        if (mediaBanner != null) {
            mediaBanner.onResume();
        }
    }

    /**
     * Only activity banner and activity belt holders are started; banner and subsidy belt holders
     * in the set are skipped. Holders that are off screen but still tracked are started too.
     */
    public void startCountDown() {
        for (RecyclerView.ViewHolder viewHolder : viewHolderSet) {
            if (viewHolder instanceof DetailActivityBannerViewHolder) {
                ((DetailActivityBannerViewHolder) viewHolder).startCountDown();
            }else if (viewHolder instanceof DetailActivityBeltViewHolder) {
                ((DetailActivityBeltViewHolder) viewHolder).startCountDown();
            }
        }
    }

    /**
     * Same filtering as startCountDown, applied to stopping.
     */
    public void stopCountDown() {
        for (RecyclerView.ViewHolder viewHolder : viewHolderSet) {
            if (viewHolder instanceof DetailActivityBannerViewHolder) {
                ((DetailActivityBannerViewHolder) viewHolder).stopCountDown();
            }else if (viewHolder instanceof DetailActivityBeltViewHolder) {
                ((DetailActivityBeltViewHolder) viewHolder).stopCountDown();
            }
        }
    }

    /**
     * The single exit point for every tap in the adapter; without a listener, taps are silently
     * dropped.
     */
    public void onItemClick(View view, int position) {
        if (onItemOperateListener != null) {
            onItemOperateListener.onItemOperate(view, position);
        }
    }

    /**
     * Returns the address from the most recent spec-row bind, or null if that component had none
     * or that row was never bound.
     */
    public AddressInfo getCurrentAddress() {
        return currentAddress;
    }

    public MultiMediaBanner getMediaBanner() {
        return mediaBanner;
    }

    /**
     * Receives the tapped view, or a substitute such as clytSotreContent, tvStoreCollect,
     * vfCollage or rvGoodsDetailAttr. The position can be the bound position, a click-time adapter
     * position, or an index within the attribute list, depending on the source.
     */
    public interface OnItemOperateListener {
        void onItemOperate(View view, int position);
    }
}
