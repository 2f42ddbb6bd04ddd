/*
 * Binds a flat list of cart entries to a sticky-header list, where each row is one product and the
 * shop header for a row is built from that row's OnlineShopInfo. For each row, getView reuses a
 * ProductViewHolder and clears its dynamic containers. loadView then chooses the active or
 * inactive look, setProductActivitys fills labels, coupon tags, activity countdowns and entry
 * gifts, and the last row of each shop group also gets that shop's order gifts. The adapter never
 * changes cart data on a user action, apart from the gift-expansion flag; clicks are forwarded to
 * the two listener interfaces. Adapter-level state (isManagerType, resetInfo, collectholder) is
 * changed through setManagerType, resetCartEntry and hideView, and the first two redraw the list.
 */
package com.zennomex.glzshoppingcart.adapter;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zennomex.baselibrary.bean.SiteInfo;
import com.zennomex.baselibrary.bean.SkuLimit;
import com.zennomex.baselibrary.config.Hippius;
import com.zennomex.baselibrary.utils.ImageLoadUtils;
import com.zennomex.baselibrary.utils.Utils;
import com.zennomex.baselibrary.widget.FontTextView;
import com.zennomex.glzbaselibrary.utils.FastclickUtils;
import com.zennomex.glzbaselibrary.utils.GlzUtils;
import com.zennomex.glzbaselibrary.utils.NoDoubleClickListener;
import com.zennomex.glzbaselibrary.view.CartCountView;
import com.zennomex.glzbaselibrary.view.stickylistheaders.StickyListHeadersAdapter;
import com.zennomex.glzshoppingcart.R;
import com.zennomex.glzshoppingcart.bean.ActivityInfo;
import com.zennomex.glzshoppingcart.bean.CartEntryInfo;
import com.zennomex.glzshoppingcart.bean.CartEntryLabel;
import com.zennomex.glzshoppingcart.bean.EntryGiftInfo;
import com.zennomex.glzshoppingcart.bean.OnlineShopInfo;
import com.zennomex.glzshoppingcart.bean.OrderGiftInfo;
import com.zennomex.glzshoppingcart.bean.PromotionGroupInfo;
import com.zennomex.glzshoppingcart.viewholder.ProductViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Header ids are shop codes, so getHeaderId ties each product row to its shop header, and
 * getItemId returns the plain position.
 */
public class CartEntryAdapter extends BaseAdapter implements StickyListHeadersAdapter {

    /**
     * The constructor replaces this empty list with the caller's own list object, so both sides
     * share one list and caller edits appear after notifyDataSetChanged.
     */
    private List<CartEntryInfo> mDatas = new ArrayList<>();
    private Context mContext;
    private OnShopClickListener onShopClickListener;
    private OnProductClickListener onProductClickListener;

    /**
     * Manager mode swaps the quantity control for a delete icon, hides the shop arrow and coupon
     * link, and turns row taps into selection instead of navigation.
     */
    private boolean        isManagerType    = false;// true为管理模式，false为普通模式
    /**
     * Used once: the first bound row whose entry code matches shows this quantity, and then the
     * field is cleared.
     */
    private CartEntryInfo  resetInfo;// 当数量超过限购后，重置为最大值
    /**
     * The constructor replaces this with the sku_limit default value only when that value is
     * greater than 1.
     */
    private int            maxNumber        = 9999;// 默认最大购买数量
    /**
     * Reset to 0 at the start of each getView and increased by each flag icon's width plus its 4dp
     * right margin: 44dp for a 40dp promotion flag, 32dp for the 28dp header icon.
     */
    private int            flagWidth        = 0;// active的flag的宽度
    /**
     * At most one row shows the collect/delete overlay, because a long press calls hideView before
     * it records a new holder here.
     */
    private ProductViewHolder collectholder;// 显示收藏删除提示框的holder
    private SkuLimit       skuLimit;
    private SiteInfo       siteInfo;

    /**
     * Example: a sku_limit default of 50 makes maxNumber 50, while a default of 0 or 1, or no
     * config, keeps 9999.
     */
    public CartEntryAdapter(Context context, List<CartEntryInfo> list) {
        this.mContext = context;
        this.mDatas = list;
        skuLimit = (SkuLimit) Hippius.getConfig("sku_limit");
        if (skuLimit != null && skuLimit.getDefaultValue() > 1) {
            maxNumber = skuLimit.getDefaultValue();
        }
    }

    /**
     * 显示头部
     */
    @Override
    public View getHeaderView(final int position, View convertView, ViewGroup parent) {
        ShopViewHolder holder;
        final View view;
        // A new header view is inflated and its views cached in a ShopViewHolder tag only when
        // there is no view to recycle; otherwise the tag is reused and every field is set again
        // below.
        if (convertView == null) {
            holder = new ShopViewHolder();
            view = LayoutInflater.from(mContext).inflate(R.layout.item_shop, parent, false);
            holder.rl_top = view.findViewById(R.id.rl_top);
            holder.cbShop = view.findViewById(R.id.cb_shop);
            holder.tvShopName = view.findViewById(R.id.tv_shop_name);
            Utils.setFont(holder.tvShopName, 2);
            holder.ivArrowRight = view.findViewById(R.id.iv_arrow);
            holder.tvInvalidCount = view.findViewById(R.id.tv_invalid_count);
            Utils.setFont(holder.tvInvalidCount, 2);
            holder.tvGetTicket = view.findViewById(R.id.tv_get_ticket);
            holder.llClean = view.findViewById(R.id.ll_clean);
            holder.llProductFlag = view.findViewById(R.id.ll_product_flag);
            view.setTag(holder);
        } else {
            holder = (ShopViewHolder) convertView.getTag();
            view = convertView;
        }
        // The header content comes from the row at this position, so every row of one shop is
        // expected to carry the same shop info.
        final OnlineShopInfo onlineShopInfo = mDatas.get(position).getOnlineShopInfo();

        // Both branches clear the flag container, so a recycled header never keeps the self-sales
        // icon of another shop.
        if (onlineShopInfo.getSelfSalesFlag() == 1) {
            holder.llProductFlag.removeAllViews();
            LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(Utils.getDimen(R.dimen.dp_28),
                Utils.getDimen(R.dimen.dp_14));
            linearParams.setMargins(0, 0, Utils.getDimen(R.dimen.dp_4), 0);
            ImageView imageView = new ImageView(mContext);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setAdjustViewBounds(true);
            imageView.setImageResource(R.mipmap.glz_icon_self_support);
            holder.llProductFlag.addView(imageView, linearParams);
            // 28dp icon plus 4dp margin gives 32dp.
            flagWidth += Utils.getDimen(R.dimen.dp_32);
            holder.llProductFlag.setVisibility(View.VISIBLE);
        } else {
            holder.llProductFlag.removeAllViews();
        }

        // The invalid group's header hides the checkbox, name, arrow and coupon link, and shows
        // only the invalid count and a clean action that goes to onCleanDatas.
        if (onlineShopInfo.isInvalid()) {// 失效商品
            holder.llProductFlag.setVisibility(View.GONE);
            holder.cbShop.setVisibility(View.GONE);
            holder.tvShopName.setVisibility(View.GONE);
            holder.ivArrowRight.setVisibility(View.GONE);
            holder.tvGetTicket.setVisibility(View.GONE);
            holder.tvInvalidCount.setVisibility(View.VISIBLE);
            holder.llClean.setVisibility(View.VISIBLE);
            holder.llClean.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onShopClickListener != null) {
                        onShopClickListener.onCleanDatas();
                    }
                }
            });
        } else {// 有效商品
            holder.cbShop.setVisibility(View.VISIBLE);
            holder.tvShopName.setVisibility(View.VISIBLE);
            holder.tvInvalidCount.setVisibility(View.GONE);
            holder.llClean.setVisibility(View.GONE);

            final boolean ischecked;
            if (onlineShopInfo.getShopIsSelected() == 1) {
                ischecked = true;
            } else {
                ischecked = false;
            }
            holder.cbShop.setChecked(ischecked);
            // The shop checkbox is disabled when all active entries of the shop are pre-sale,
            // which matches the pre-sale rows whose own checkbox setProductActivitys hides.
            holder.cbShop.setEnabled(!isAllPreSell(onlineShopInfo.getCartEntryList()));
            holder.cbShop.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onShopClickListener != null) {
                        // Sends the opposite of the state captured at bind time, so repeated
                        // clicks before a rebind send the same value each time.
                        onShopClickListener.shopSelect(onlineShopInfo.getShopCode(), !ischecked);
                    }
                }
            });
            holder.tvShopName.setText(onlineShopInfo.getShopName());

            // The arrow is shown only in normal mode; the name click below also reads
            // isManagerType when clicked, so a mode change applies even before a rebind.
            if (!isManagerType) {
                holder.ivArrowRight.setVisibility(View.VISIBLE);
            } else {
                holder.ivArrowRight.setVisibility(View.GONE);
            }
            holder.tvShopName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!isManagerType && onShopClickListener != null) {
                        onShopClickListener.onGoshop(onlineShopInfo);
                    }
                }
            });
            // The coupon link shows only when the shop coupon flag is 1 and the adapter is in
            // normal mode; INVISIBLE keeps its space so the header layout does not shift.
            int tickVisibility = View.VISIBLE;
            if (onlineShopInfo.getOnlineShopCouponFlag() == 1 && !isManagerType) {
                tickVisibility = View.VISIBLE;
            } else {
                tickVisibility = View.INVISIBLE;
            }
            holder.tvGetTicket.setVisibility(tickVisibility);
            holder.tvGetTicket.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onShopClickListener != null) {
                        onShopClickListener.getTicket(onlineShopInfo);
                    }
                }
            });
        }

        return view;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ProductViewHolder holder;
        final View view;
        // Views are looked up once per inflated row and kept in the holder tag; recycled rows skip
        // the lookups.
        if (convertView == null) {
            holder = new ProductViewHolder();
            view = LayoutInflater.from(mContext).inflate(R.layout.item_product, parent, false);
            holder.llContent = view.findViewById(R.id.ll_content);
            holder.viewBorder = view.findViewById(R.id.view_border);
            holder.llTicket = view.findViewById(R.id.ll_ticket);

            holder.rlActivity = view.findViewById(R.id.rl_activity);
            holder.ivActivityBg = view.findViewById(R.id.iv_activity_bg);
            holder.tvActivityDetail = view.findViewById(R.id.tv_activity_detail);
            holder.tvActivityType = view.findViewById(R.id.tv_activity_type);
            holder.tvActivityDay = view.findViewById(R.id.tv_activity_day);
            holder.tvActivityHour = view.findViewById(R.id.tv_activity_hour);

            holder.rlProductDetail = view.findViewById(R.id.rl_product_detail);
            holder.cbProduct = view.findViewById(R.id.cb_product);
            holder.ivProductPhoto = view.findViewById(R.id.iv_product_photo);
            holder.tvSaleLimit = view.findViewById(R.id.tv_sale_limit);
            holder.tvInvalidType = view.findViewById(R.id.tv_invalid_type);
            holder.ivNewFlag = view.findViewById(R.id.iv_new_flag);

            holder.llProductFlag = view.findViewById(R.id.ll_product_flag);
            holder.tvProductName = view.findViewById(R.id.tv_product_name);

            holder.llProductType = view.findViewById(R.id.ll_product_type);
            holder.tvProductType = view.findViewById(R.id.tv_product_type);
            holder.ivTypeArrow = view.findViewById(R.id.iv_type_arrow);

            holder.tvProductPrice = view.findViewById(R.id.tv_product_price);
            holder.tvProductOriginalPrice = view.findViewById(R.id.tv_product_original_price);
            holder.tvEstimatePrice = view.findViewById(R.id.tv_estimate_price);
            holder.llEstimate = view.findViewById(R.id.ll_estimate);

            holder.countView = view.findViewById(R.id.countview);
            holder.ivDelete = view.findViewById(R.id.iv_cart_product_delete);

            holder.llCollectDelete = view.findViewById(R.id.ll_collect_delete);
            holder.tvCollect = view.findViewById(R.id.tv_product_collect);
            holder.tvDelete = view.findViewById(R.id.tv_product_delete);

            holder.rlProductGift = view.findViewById(R.id.rl_product_gift);
            holder.llProductGiftTitle = view.findViewById(R.id.ll_product_gift_title);
            holder.tvGiftDetail = view.findViewById(R.id.tv_gift_detail);
            holder.tvGiftCount = view.findViewById(R.id.tv_gift_count);
            holder.ivArrow = view.findViewById(R.id.iv_arrow_down);
            holder.llProductGiftDetail = view.findViewById(R.id.ll_product_gift_detail);

            holder.llOrderGiftList = view.findViewById(R.id.ll_order_gift_list);
            view.setTag(holder);
        } else {
            holder = (ProductViewHolder) convertView.getTag();
            view = convertView;
        }

        // Site info is read from config on each bind and used only by the group-buy activity
        // branch.
        siteInfo = (SiteInfo) Hippius.getConfig("site_info");
        final CartEntryInfo cartEntryInfo = mDatas.get(position);
        // Recycled rows still hold child views from the previous entry, so these containers and
        // flagWidth are cleared before setProductActivitys and getOrderGift add new children.
        holder.llProductFlag.removeAllViews();
        holder.llOrderGiftList.removeAllViews();
        holder.llTicket.removeAllViews();
        flagWidth = 0;

        // loadView runs first because it sets the checkbox visibility that the click handlers read
        // when clicked.
        loadView(holder, position);
        setViewClick(holder, cartEntryInfo, position);

        holder.tvProductName.setText(cartEntryInfo.getSkuTitle());
        // 判断是否为安全区图片
        if (GlzUtils.isSafeZonePic(cartEntryInfo.getMediaUrl())) {
            holder.ivProductPhoto.setScaleType(ImageView.ScaleType.FIT_CENTER);
            holder.ivProductPhoto.setPadding(20, 20, 20, 20);
        } else {
            holder.ivProductPhoto.setScaleType(ImageView.ScaleType.FIT_XY);
            holder.ivProductPhoto.setPadding(0, 0, 0, 0);
        }
        GlzUtils.loadImageContainGif(holder.ivProductPhoto, GlzUtils.formatUrl(cartEntryInfo.getMediaUrl()));
        holder.tvProductType.setText(getSpecStr(cartEntryInfo));

        // Only the last entry of a shop group hides the divider and, when active, shows the shop's
        // order gifts, so they appear once under each shop.
        if (isLastOnGroup(cartEntryInfo)) {
            holder.viewBorder.setVisibility(View.GONE);
            if (cartEntryInfo.getActiveStatus().equals("ON")) {// 生效商品
                getOrderGift(holder, cartEntryInfo.getOnlineShopInfo());
            }
        } else {
            holder.viewBorder.setVisibility(View.VISIBLE);
        }

        return view;
    }

    /**
     * Active entries ("ON") get a checkbox, prices and a quantity control. Other statuses get a
     * greyed, inactive look, and only "STOCK_OUT" and "OFF" set the label text.
     */
    private void loadView(final ProductViewHolder holder, final int position) {
        final CartEntryInfo cartEntryInfo = mDatas.get(position);
        if (cartEntryInfo.getActiveStatus().equals("ON")) {// 生效商品
            holder.cbProduct.setVisibility(View.VISIBLE);
            // Manager mode swaps the quantity control for the delete icon; the no-activity branch
            // of setProductActivitys applies the same rule again.
            holder.countView.setVisibility(isManagerType ? View.GONE : View.VISIBLE);
            holder.ivDelete.setVisibility(isManagerType ? View.VISIBLE : View.GONE);
            holder.tvInvalidType.setVisibility(View.GONE);
            holder.tvProductPrice.setVisibility(View.VISIBLE);
            holder.tvProductType.setTextColor(Utils.getColor(R.color.glz_black4));
            holder.ivTypeArrow.setVisibility(View.VISIBLE);
            // setProductActivitys can hide the checkbox and quantity control again (pre-sale), so
            // it must run after the visibility settings above.
            setProductActivitys(holder, cartEntryInfo);

            final boolean isChecked;
            if (cartEntryInfo.getIsSelected() == 1) {
                isChecked = true;
            } else {
                isChecked = false;
            }
            holder.cbProduct.setChecked(isChecked);
            holder.cbProduct.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Visibility is checked when clicked, so a checkbox hidden for a pre-sale row
                    // cannot trigger selection; getHeaderId supplies the shop code.
                    if (holder.cbProduct.getVisibility() == View.VISIBLE && onProductClickListener != null) {
                        onProductClickListener.productSelect(getHeaderId(position), cartEntryInfo, !isChecked);
                    }
                }
            });
            GlzUtils.expendTouchArea(holder.cbProduct, Utils.getDimen(R.dimen.dp_10));// 扩大CheckBox触发范围

            holder.tvEstimatePrice
                .setText(GlzUtils.formatPrice(Utils.doubleFormatUsefull(cartEntryInfo.getEstimatePrice()), Utils.getDimen(R.dimen.dp_14), false));

            // With a coupon or promotion amount above 0, the unit price goes into tvProductPrice
            // and the estimate row is shown; otherwise the estimate text is cleared and the unit
            // price is shown in tvProductOriginalPrice with 14dp price formatting.
            if (cartEntryInfo.getCouponAmount() > 0 || cartEntryInfo.getPromotionAmount() > 0) {// 有现金券，或者有折扣促销
                holder.llEstimate.setVisibility(View.VISIBLE);
                holder.tvProductOriginalPrice.setVisibility(View.INVISIBLE);
                holder.tvProductPrice.setVisibility(View.VISIBLE);
                holder.tvProductPrice.setText(GlzUtils.getNormalFomatPrice(
                    Utils.doubleFormatUsefull(cartEntryInfo.getUnitPrice())));
            } else {
                holder.tvEstimatePrice.setText("");
                holder.llEstimate.setVisibility(View.INVISIBLE);
                holder.tvProductOriginalPrice.setVisibility(View.VISIBLE);
                holder.tvProductPrice.setVisibility(View.GONE);
                holder.tvProductOriginalPrice.setText(GlzUtils.formatPrice(Utils.doubleFormatUsefull(cartEntryInfo.getUnitPrice()), Utils.getDimen(R.dimen.dp_14), false));
            }

            // The minimum is set before the count, so the count view already knows the minimum
            // when the value arrives.
            holder.countView.setMinNumber(cartEntryInfo.getMiniBuyQuantity());
            // Example: an entry holding 120 with resetCartEntry given quantity 99 shows 99 on this
            // bind; resetInfo is then null, so later binds show the entry's own quantity.
            if (resetInfo != null && resetInfo.getCartEntryCode().equals(cartEntryInfo.getCartEntryCode())) {
                holder.countView.setCount(resetInfo.getQuantity());
                resetInfo = null;
            } else {
                holder.countView.setCount(cartEntryInfo.getQuantity());
            }
            // Typing is disabled, so quantity changes come only from add and reduce, and all three
            // callbacks forward the entry without changing its stored quantity.
            holder.countView.setEditEnable(false);
            holder.countView.setOnCountChangerListener(new CartCountView.OnCountChangerListener() {
                @Override
                public void edit(int number) {
                    if (onProductClickListener != null) {
                        onProductClickListener.edit(cartEntryInfo, number);
                    }
                }

                @Override
                public void reduce() {
                    if (onProductClickListener != null) {
                        onProductClickListener.reduce(cartEntryInfo);
                    }
                }

                @Override
                public void add() {
                    if (onProductClickListener != null) {
                        onProductClickListener.add(cartEntryInfo);
                    }
                }
            });

            // Full opacity for active rows, against 100 for inactive ones; both branches set it
            // because holders are recycled.
            holder.ivProductPhoto.setAlpha(255);
            holder.tvProductName.setTextColor(Utils.getColor(R.color.glz_black1));
            holder.tvSaleLimit.setVisibility(cartEntryInfo.getRestrictedSaleFlag() == 1 ? View.VISIBLE : View.GONE);
        } else {// 失效商品
            // Stops any countdown left from the previous row on this holder, since inactive rows
            // show no activity.
            holder.stopCountDown();
            holder.cbProduct.setVisibility(View.GONE);
            holder.llTicket.setVisibility(View.GONE);
            holder.rlActivity.setVisibility(View.GONE);
            holder.ivNewFlag.setVisibility(View.GONE);
            holder.rlProductGift.setVisibility(View.GONE);
            holder.countView.setVisibility(View.GONE);
            // In manager mode inactive rows still show the delete icon, so they can be removed.
            holder.ivDelete.setVisibility(isManagerType ? View.VISIBLE : View.GONE);
            holder.tvProductPrice.setVisibility(View.GONE);
            holder.tvProductOriginalPrice.setVisibility(View.GONE);
            holder.llEstimate.setVisibility(View.INVISIBLE);
            holder.tvInvalidType.setVisibility(View.VISIBLE);
            if (cartEntryInfo.getActiveStatus().equals("STOCK_OUT")) {// 无货
                holder.tvInvalidType.setText("无货");
                holder.tvProductType.setTextColor(Utils.getColor(R.color.glz_black4));
                holder.ivTypeArrow.setVisibility(View.VISIBLE);
                holder.tvSaleLimit.setVisibility(cartEntryInfo.getRestrictedSaleFlag() == 1 ? View.VISIBLE : View.GONE);
            } else if (cartEntryInfo.getActiveStatus().equals("OFF")) {// 下架
                holder.tvInvalidType.setText("下架");
                holder.tvProductType.setTextColor(Utils.getColor(R.color.glz_grey4));
                holder.ivTypeArrow.setVisibility(View.GONE);
                holder.tvSaleLimit.setVisibility(View.GONE);
            }
            holder.ivProductPhoto.setAlpha(100);
            holder.tvProductName.setTextColor(Utils.getColor(R.color.glz_grey9));
        }
    }

    private void setViewClick(final ProductViewHolder holder, final CartEntryInfo cartEntryInfo, final int position) {
        holder.llContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A tap while an overlay is open only closes the overlay. Otherwise normal mode
                // opens the product, and manager mode toggles selection when the checkbox is
                // visible.
                if (collectholder != null) {
                    collectholder.llCollectDelete.setVisibility(View.GONE);
                    collectholder = null;
                } else if (!isManagerType && onProductClickListener != null) {
                    onProductClickListener.onGoProduct(cartEntryInfo);
                } else if (holder.cbProduct.getVisibility() == View.VISIBLE && onProductClickListener != null) {
                    onProductClickListener.productSelect(getHeaderId(position), cartEntryInfo, !holder.cbProduct.isChecked());
                }
            }
        });
        holder.llContent.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                // Long press works only in normal mode. It first closes any other open overlay,
                // sizes this overlay to the detail area's current height, and offers collect only
                // for active entries.
                if (!isManagerType) {
                    hideView();
                    RelativeLayout.LayoutParams llParams =
                        new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, holder.rlProductDetail.getHeight());
                    holder.llCollectDelete.setLayoutParams(llParams);
                    holder.llCollectDelete.setVisibility(View.VISIBLE);
                    if (cartEntryInfo.getActiveStatus().equals("ON")) {// 生效商品
                        holder.tvCollect.setVisibility(View.VISIBLE);
                    } else {
                        holder.tvCollect.setVisibility(View.GONE);
                    }
                    collectholder = holder;// 记录显示收藏删除提示框
                }
                // Returns true in both modes, so the long press is consumed and does not also fire
                // the tap handler.
                return true;
            }
        });
        holder.llCollectDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideView();
            }
        });
        // Collect and both delete actions use NoDoubleClickListener; the overlay is closed only
        // when a product listener is set.
        holder.tvCollect.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                if (onProductClickListener != null) {
                    onProductClickListener.productCollect(cartEntryInfo);
                    hideView();
                }
            }
        });
        holder.ivDelete.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (onProductClickListener != null) {
                    onProductClickListener.productDelete(cartEntryInfo);
                    hideView();
                }
            }
        });
        holder.tvDelete.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (onProductClickListener != null) {
                    onProductClickListener.productDelete(cartEntryInfo);
                    hideView();
                }
            }
        });
        holder.llProductType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The spec picker ignores rapid repeated taps and entries with status "OFF".
                if (!FastclickUtils.isFastClick() && !cartEntryInfo.getActiveStatus().equals("OFF")) {
                    if (onProductClickListener != null) {
                        onProductClickListener.showType(cartEntryInfo);
                    }
                }
            }
        });
    }

    /**
     * 设置商品活动
     */
    private void setProductActivitys(final ProductViewHolder holder, final CartEntryInfo cartEntryInfo) {
        // Called only from the active branch of loadView, after that branch has set the base
        // visibility of the checkbox and quantity control.
        CartEntryLabel cartEntryLabel = cartEntryInfo.getCartEntryLabel();
        // 设置活动
        if (cartEntryLabel.getBigPromotionFlag() == 1) {
            holder.llProductFlag.setVisibility(View.VISIBLE);
            LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(Utils.getDimen(R.dimen.dp_40),
                Utils.getDimen(R.dimen.dp_14));
            linearParams.setMargins(0, 0, Utils.getDimen(R.dimen.dp_4), 0);
            ImageView imageView = new ImageView(mContext);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            ImageLoadUtils.loadImage(imageView, GlzUtils.formatUrl(cartEntryLabel.getBigPromotionPic()), -1);
            holder.llProductFlag.addView(imageView, linearParams);
            flagWidth += Utils.getDimen(R.dimen.dp_44);
        }

        holder.ivNewFlag.setVisibility(cartEntryLabel.getNewFlag() == 1 ? View.VISIBLE : View.GONE);

        // 设置券
        if (cartEntryLabel.getPromotionGroupListFlag() == 1) {
            holder.llTicket.removeAllViews();
            List<PromotionGroupInfo> promotionGroupList = cartEntryInfo.getPromotionGroupList();
            if (!Utils.isArrayEmpty(promotionGroupList)) {
                float totalLength = 0;
                // The space for tags is the screen width minus 52dp, compared in dp with the
                // running sum of tag widths.
                int ticketWidth = Utils.getScreenWidth() - Utils.getDimen(com.zennomex.glzbaselibrary.R.dimen.dp_52);// 标签最多能使用的空间
                float maxWidth = Utils.px2dp(ticketWidth);
                LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
                linearParams.setMargins(0, 0, Utils.getDimen(R.dimen.dp_8), 0);

                for (PromotionGroupInfo promotionGroupInfo : promotionGroupList) {
                    TextView textView = new TextView(mContext);
                    int name = Utils.getDimen(R.dimen.dp_3);
                    textView.setPadding(0, 0, name, 0);
                    textView.setText(promotionGroupInfo.getSceneDescription());
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
                    textView.setMaxLines(1);
                    textView.setTextColor(Utils.getColor(R.color.glz_red3));
                    textView.setLayoutParams(linearParams);
                    textView.setGravity(Gravity.CENTER);
                    // Measurement uses the paint after setTextSize(10sp), so the text size must be
                    // set before this line; each tag also counts 14dp extra.
                    int textWidth = (int) textView.getPaint().measureText(promotionGroupInfo.getSceneDescription())
                        + Utils.getDimen(R.dimen.dp_14);
                    totalLength += Utils.px2dp(textWidth);
                    // The total keeps growing even for skipped tags, so once one tag overflows,
                    // all later ones are skipped too. Example: 308dp available and tags of 120,
                    // 150, 60 give totals 120, 270, 330, so only the first two are shown.
                    if (totalLength <= maxWidth) {
                        holder.llTicket.addView(textView);
                    }
                }
                holder.llTicket.setVisibility(View.VISIBLE);
                holder.llTicket.setPadding(0, Utils.getDimen(R.dimen.dp_10), 0, 0);
            } else {
                holder.llTicket.setVisibility(View.GONE);
                holder.llTicket.setPadding(0, Utils.getDimen(R.dimen.dp_10), 0, 0);
            }
        } else {
            holder.llTicket.removeAllViews();
            holder.llTicket.setPadding(0, 0, 0, 0);
            holder.llTicket.setVisibility(View.GONE);
        }

        holder.stopCountDown();// 停止计时，防止重复利用布局导致其他商品跟随倒计时

        // 设置活动
        if (cartEntryLabel.getActivityFlag() == 1) {
            holder.rlActivity.setVisibility(View.VISIBLE);
            holder.setExpiredTime(0);
            holder.countView.setMaxNumber(maxNumber);

            ActivityInfo activityInfo = cartEntryInfo.getActivity();
            if (activityInfo != null) {
                switch (activityInfo.getActivityType()) {
                    case "MIAOSHA":// 秒杀
                        holder.ivActivityBg.setImageResource(R.mipmap.glz_bg_seckill);
                        // Once the seckill has started, the maximum is the smaller of stock and
                        // remaining per-user allowance. Example: limit 5, bought 2, gives 3 left;
                        // stock 10 gives 3, stock 1 gives 1. Before the start, it counts down to
                        // the start time with the default maximum.
                        if (GlzUtils.isTimeStart(activityInfo.getActivityStartDate())) {
                            int activityStock = activityInfo.getActivityStock().intValue();
                            int leftCount = activityInfo.getEachLimitQuantity().intValue() - activityInfo.getEachBuyQuantity().intValue();
                            holder.countView.setMaxNumber((activityStock - leftCount) >= 0 ? leftCount : activityStock);
                            holder.tvActivityDetail.setText("秒杀中，距离结束仅剩");
                            holder.setExpiredTime(Utils.TimeString2Long(activityInfo.getActivityEndDate(), "yyyy-MM-dd HH:mm:ss"));
                        } else {
                            holder.tvActivityDetail.setText("距离开始仅剩");
                            holder.setExpiredTime(Utils.TimeString2Long(activityInfo.getActivityStartDate(), "yyyy-MM-dd HH:mm:ss"));
                            holder.countView.setMaxNumber(maxNumber);
                        }
                        // The countdown starts before its listener is set; when it finishes,
                        // CountDownDone is forwarded so the owner can reload.
                        holder.startCountDown();
                        holder.setOnCountDownListener(new ProductViewHolder.OnCountDownListener() {
                            @Override
                            public void onDone() {
                                if (onProductClickListener != null) {
                                    onProductClickListener.CountDownDone();
                                }
                            }
                        });

                        holder.tvActivityDetail
                            .setTextColor(Utils.getColor(R.color.glz_red3));
                        holder.tvActivityType.setVisibility(View.GONE);
                        holder.tvActivityHour.setVisibility(View.VISIBLE);
                        holder.tvActivityDay.setTextColor(Utils.getColor(R.color.glz_red3));
                        holder.tvActivityHour.setTextColor(Utils.getColor(R.color.glz_red3));
                        break;
                    // Pre-sale counts down to the activity end date and hides the checkbox and
                    // quantity control that loadView had shown.
                    case "YUSHOU":// 预售
                        holder.ivActivityBg.setImageResource(R.mipmap.glz_bg_pre_sell);
                        holder.tvActivityDetail.setText("预售中，定金支付时间仅剩");
                        holder.tvActivityDetail.setTextColor(Utils.getColor(R.color.glz_green5));
                        holder.setExpiredTime(Utils.TimeString2Long(activityInfo.getActivityEndDate(), "yyyy-MM-dd HH:mm:ss"));
                        holder.startCountDown();
                        holder.setOnCountDownListener(new ProductViewHolder.OnCountDownListener() {
                            @Override
                            public void onDone() {
                                if (onProductClickListener != null) {
                                    onProductClickListener.CountDownDone();
                                }
                            }
                        });

                        holder.tvActivityType.setVisibility(View.GONE);
                        holder.tvActivityHour.setVisibility(View.VISIBLE);
                        holder.tvActivityDay.setTextColor(Utils.getColor(R.color.glz_green5));
                        holder.tvActivityHour.setTextColor(Utils.getColor(R.color.glz_green5));
                        holder.cbProduct.setVisibility(View.GONE);
                        holder.countView.setVisibility(View.GONE);
                        break;
                    // Group buy has no countdown. The detail text puts the member count into %1$d,
                    // and tvActivityType shows the activity price formatted at 14dp.
                    case "PINTUAN":// 拼团
                        holder.ivActivityBg.setImageResource(R.mipmap.glz_bg_group_booking);
                        String detailText = String.format("拼团中，%1$d人拼团仅售", activityInfo.getGroupbuyMember());
                        holder.tvActivityDetail.setText(detailText);
                        holder.tvActivityDetail.setTextColor(Utils.getColor(R.color.glz_orange4));
                        String priceStr = "";
                        if (siteInfo != null) {
                            priceStr = siteInfo.getCurrencySymbol().concat(Utils.doubleFormat(activityInfo.getActivityPrice()));
                        }
                        holder.tvActivityType.setText(
                            GlzUtils.getFormatPrice14(Utils.doubleFormat(activityInfo.getActivityPrice())));
                        holder.tvActivityType.setVisibility(View.VISIBLE);
                        holder.tvActivityType.setTextColor(Utils.getColor(R.color.glz_orange4));
                        holder.tvActivityDay.setVisibility(View.GONE);
                        holder.tvActivityHour.setVisibility(View.GONE);
                        holder.countView.setMaxNumber(maxNumber);
                        break;
                    // Unknown activity types hide the activity row; like a null activity, they
                    // keep the default maximum set above.
                    default:
                        holder.rlActivity.setVisibility(View.GONE);
                        break;
                }
            }
        } else {
            // Without an activity, the maximum is the default and the quantity and delete controls
            // follow the manager-mode rule again.
            holder.rlActivity.setVisibility(View.GONE);
            holder.countView.setMaxNumber(maxNumber);
            holder.countView.setVisibility(isManagerType ? View.GONE : View.VISIBLE);
            holder.ivDelete.setVisibility(isManagerType ? View.VISIBLE : View.GONE);
        }

        // 设置赠品
        if (cartEntryLabel.getEntryGiftListFlag() == 1) {
            holder.rlProductGift.setVisibility(View.VISIBLE);
            final List<EntryGiftInfo> datas = cartEntryInfo.getEntryGiftList();
            if (!Utils.isArrayEmpty(datas)) {
                EntryGiftInfo entryGiftInfo = datas.get(0);
                holder.tvGiftDetail.setText(entryGiftInfo.getSkuTitle());
                StringBuffer sb = new StringBuffer(" x " + entryGiftInfo.getGiftQuantity());
                holder.tvGiftCount.setText(sb.toString());

                if (datas.size() > 1) {
                    holder.ivArrow.setVisibility(View.VISIBLE);
                    holder.llProductGiftDetail.removeAllViews();
                    LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                    for (int i = 1; i < datas.size(); i++) {
                        EntryGiftInfo info = datas.get(i);
                        View giftView = LayoutInflater.from(mContext).inflate(R.layout.glz_view_ellipsize_text_text2, null, false);
                        TextView tvGiftDetail = giftView.findViewById(R.id.tv_text);
                        TextView tvGiftCount = giftView.findViewById(R.id.tv_count);
                        tvGiftDetail.setText(info.getSkuTitle());
                        tvGiftCount.setText(" x " + String.valueOf(info.getGiftQuantity()));
                        // One LayoutParams object is shared by all extra gift rows, so each gets
                        // the same 8dp top margin.
                        linearParams.setMargins(0, Utils.getDimen(R.dimen.dp_8), 0, 0);
                        giftView.setLayoutParams(linearParams);
                        holder.llProductGiftDetail.addView(giftView);
                    }
                } else {
                    holder.ivArrow.setVisibility(View.GONE);
                }
                // Expansion state is stored on the entry rather than the view, so it survives
                // recycling; the click only flips it and redraws the whole list.
                holder.llProductGiftTitle.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (datas.size() > 1) {
                            if (holder.llProductGiftDetail.getVisibility() == View.VISIBLE) {
                                cartEntryInfo.setIsExpandProductGift(0);
                            } else {
                                cartEntryInfo.setIsExpandProductGift(1);
                            }
                            notifyDataSetChanged();
                        }
                    }
                });

                // 0 means collapsed; any other value is stored back as 1 and the arrow is rotated
                // 180 degrees around the X axis.
                if (cartEntryInfo.getIsExpandProductGift() == 0) {
                    ObjectAnimator.ofFloat(holder.ivArrow, "rotationX", 0).setDuration(100).start();
                    holder.llProductGiftDetail.setVisibility(View.GONE);
                } else {
                    cartEntryInfo.setIsExpandProductGift(1);
                    ObjectAnimator.ofFloat(holder.ivArrow, "rotationX", 180).setDuration(100).start();
                    holder.llProductGiftDetail.setVisibility(View.VISIBLE);
                }
            }
        } else {
            holder.rlProductGift.setVisibility(View.GONE);
        }
    }

    /**
     * 获取订单赠品列表
     */
    private void getOrderGift(final ProductViewHolder holder, OnlineShopInfo onlineShopInfo) {
        // The group with shop code "invalid" never shows order gifts.
        if (onlineShopInfo.getShopCode().equals("invalid")) {
            return;
        }
        if (onlineShopInfo.getOrderGiftListFlag() == 1) {
            holder.llOrderGiftList.setVisibility(View.VISIBLE);
            // The list is cleared before the gifts are added, so repeated binds of the last row do
            // not stack duplicate gift views.
            holder.llOrderGiftList.removeAllViews();
            LinearLayout.LayoutParams llParams =
                new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            if (!Utils.isArrayEmpty(onlineShopInfo.getOrderGiftList())) {
                for (OrderGiftInfo orderGiftInfo : onlineShopInfo.getOrderGiftList()) {
                    View orderGiftView = LayoutInflater.from(mContext).inflate(R.layout.layout_order_gift_detail, null, false);
                    ImageView photo = orderGiftView.findViewById(R.id.iv_order_gift_photo);
                    // 赠品图片
                    String url = GlzUtils.formatUrl(orderGiftInfo.getOrderGiftMediaUrl());
                    // 判断是否为安全区图片
                    if (GlzUtils.isSafeZonePic(url)) {
                        // Safe-zone gift images get 12px padding; other gift images keep the
                        // padding from the inflated layout.
                        photo.setPadding(12, 12, 12, 12);
                    }
                    ImageLoadUtils.loadImage(photo, url, -1);
                    // 赠品名称
                    TextView nameText = orderGiftView.findViewById(R.id.tv_order_gift_name);
                    // 赠品价格
                    TextView priceText = orderGiftView.findViewById(R.id.tv_order_gift_price);
                    // 赠品数量
                    TextView countText = orderGiftView.findViewById(R.id.tv_order_gift_count);
                    nameText.setText("【订单满赠】" + orderGiftInfo.getSkuTitle());
                    // Every order gift shows a price formatted from 0.0.
                    priceText.setText(GlzUtils.getFormatPrice(Utils.doubleFormatUsefull(0.0)));
                    countText.setText(" x " + orderGiftInfo.getOrderGiftQuantity());
                    orderGiftView.setLayoutParams(llParams);
                    holder.llOrderGiftList.addView(orderGiftView);
                }
            }
        } else {
            holder.llOrderGiftList.setVisibility(View.GONE);
        }
    }

    // 判断这个商品是不是这个分组最后一个商品
    private boolean isLastOnGroup(CartEntryInfo cartEntryInfo) {
        // Collects every entry with the same shop code in list order and compares entry codes with
        // the last one. This is one full pass per bound row, and it expects the entry's shop to
        // appear in mDatas so the list is not empty.
        List<CartEntryInfo> datas = new ArrayList<>();
        for (CartEntryInfo info : mDatas) {
            if (info.getOnlineShopInfo().getShopCode().equals(cartEntryInfo.getOnlineShopInfo().getShopCode())) {
                datas.add(info);
            }
        }
        CartEntryInfo last = datas.get(datas.size() - 1);
        if (cartEntryInfo.getCartEntryCode().equals(last.getCartEntryCode())) {
            return true;
        }
        return false;
    }

    /**
     * 判断是否全部商品都是预售商品
     */
    private boolean isAllPreSell(List<CartEntryInfo> list) {
        // Only active entries count. The result is true only when at least one exists and every
        // one of them has a "YUSHOU" activity; for example, two pre-sale entries plus one
        // out-of-stock entry give true, and an empty or null list gives false.
        boolean result = false;
        int totalCount = 0;
        int preSellCount = 0;

        if (!Utils.isArrayEmpty(list)) {
            for (CartEntryInfo cartEntryInfo : list) {
                if (cartEntryInfo.getActiveStatus().equals("ON")) {// 生效商品
                    totalCount++;
                    if (cartEntryInfo.getCartEntryLabel().getActivityFlag() == 1) {// 有活动
                        ActivityInfo activityInfo = cartEntryInfo.getActivity();
                        if (activityInfo != null && "YUSHOU".equals(activityInfo.getActivityType())) {// 预售活动
                            preSellCount++;
                        }
                    }
                }
            }
        }

        if (totalCount != 0 && totalCount == preSellCount) {// 生效商品都是预售商品
            return true;
        }
        return result;
    }

    @Override
    public String getHeaderId(int position) {
        // The shop code serves both as the sticky header id and as the shop code sent with
        // productSelect.
        return mDatas.get(position).getOnlineShopInfo().getShopCode();
    }

    @Override
    public int getCount() {
        return mDatas.size();
    }

    @Override
    public Object getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so it changes whenever rows are inserted or removed.
        return position;
    }

    public OnShopClickListener getOnShopClickListener() {
        return onShopClickListener;
    }

    public void setOnShopClickListener(OnShopClickListener onShopClickListener) {
        this.onShopClickListener = onShopClickListener;
    }

    public OnProductClickListener getOnProductClickListener() {
        return onProductClickListener;
    }

    public void setOnProductClickListener(OnProductClickListener onProductClickListener) {
        this.onProductClickListener = onProductClickListener;
    }

    /**
     * 获取规格字符串
     */
    private String getSpecStr(CartEntryInfo skuInfo) {
        // Spec values are joined with a full-width comma, for example "Red" and "XL" give
        // "Red，XL"; no specs give an empty string.
        StringBuffer sb = new StringBuffer();
        if (!Utils.isArrayEmpty(skuInfo.getSpecs())) {
            for (int i = 0; i < skuInfo.getSpecs().size(); i++) {
                sb.append(skuInfo.getSpecs().get(i).getVariableAttrValueMeaning());
                if (i < skuInfo.getSpecs().size() - 1) {// 最后一个不添加分隔符
                    sb.append("，");
                }
            }
        }
        return sb.toString();
    }

    /**
     * Redraws every row, because mode affects both headers and rows.
     */
    public void setManagerType(boolean managerType) {
        isManagerType = managerType;
        this.notifyDataSetChanged();
    }

    /**
     * The quantity given here appears only on the next bind of the matching entry; see loadView.
     */
    public void resetCartEntry(CartEntryInfo resetInfo) {
        this.resetInfo = resetInfo;
        this.notifyDataSetChanged();
    }

    /**
     * 使收藏删除界面消失
     */
    public void hideView() {
        // Clears the stored holder as well, so the next row tap navigates or selects again instead
        // of only closing an overlay.
        if (collectholder != null) {
            collectholder.llCollectDelete.setVisibility(View.GONE);
            collectholder = null;
        }
    }

    public void release() {
        // Drops the reference without hiding the overlay view.
        collectholder = null;
    }

    /**
     * Caches the shop header's views in the header view's tag, so recycled headers skip the view
     * lookups.
     */
    public static class ShopViewHolder {
        private RelativeLayout rl_top;
        private CheckBox       cbShop;
        private TextView       tvShopName;
        private ImageView      ivArrowRight;
        private TextView       tvInvalidCount;
        private TextView       tvGetTicket;
        private LinearLayout   llClean;
        private LinearLayout   llProductFlag;
    }

    /**
     * Receives the header actions: shop selection with the new state, opening the shop, taking
     * shop coupons, and clearing the invalid group.
     */
    public interface OnShopClickListener {
        void shopSelect(String shopCode, boolean isSelect);

        void onGoshop(OnlineShopInfo onlineShopInfo);

        void getTicket(OnlineShopInfo onlineShopInfo);// 领取卷

        void onCleanDatas();
    }

    /**
     * Receives every product action; the adapter only forwards these and relies on the owner to
     * update data and redraw.
     */
    public interface OnProductClickListener {
        void productSelect(String shopCode, CartEntryInfo cartEntryInfo, boolean isSelect);

        void onGoProduct(CartEntryInfo cartEntryInfo);

        void edit(CartEntryInfo cartEntryInfo, int count);

        void productDelete(CartEntryInfo cartEntryInfo);

        void productCollect(CartEntryInfo cartEntryInfo);

        void reduce(CartEntryInfo cartEntryInfo);

        void add(CartEntryInfo cartEntryInfo);

        void showType(CartEntryInfo cartEntryInfo);

        /**
         * Called when any row's seckill or pre-sale countdown finishes.
         */
        void CountDownDone();
    }
}
