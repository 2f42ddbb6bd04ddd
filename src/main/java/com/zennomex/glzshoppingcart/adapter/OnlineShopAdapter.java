/*
 * Binds a list of shops (groups) and their cart entries (children) into an expandable list,
 * reading both from the shared mDatas list. A group row shows either a header with a count of
 * invalid items or a shop header with a select checkbox and a coupon link. A child row shows
 * either an active product (checkbox, badges, promotion tags, gifts, price and quantity stepper)
 * or a reduced invalid-product layout. Checkbox changes reach OnSelectListener only while
 * clickEnable is true, and each forwarded change sets it back to false, so the owner must call
 * setClickEnable(true) before every toggle it wants reported. Rows are recycled through holders
 * kept as view tags, so each bind resets visibility, text, listeners and the views it adds itself.
 */
package com.zennomex.glzshoppingcart.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zennomex.baselibrary.utils.StringUtils;
import com.zennomex.baselibrary.utils.Utils;
import com.zennomex.glzbaselibrary.utils.GlzUtils;
import com.zennomex.glzbaselibrary.view.CountView;
import com.zennomex.glzshoppingcart.R;
import com.zennomex.glzshoppingcart.bean.CartEntryInfo;
import com.zennomex.glzshoppingcart.bean.CartEntryLabel;
import com.zennomex.glzshoppingcart.bean.EntryGiftInfo;
import com.zennomex.glzshoppingcart.bean.OnlineShopInfo;
import com.zennomex.glzshoppingcart.bean.PromotionGroupInfo;

import java.util.List;

public class OnlineShopAdapter extends BaseExpandableListAdapter {

    /**
     * Used to inflate rows and to build the promotion and gift TextViews added at bind time.
     */
    private Context mContext;
    /**
     * Group positions index this list and child positions index each shop's cart entry list; the
     * constructor and setmDatas store the caller's list itself.
     */
    private List<OnlineShopInfo> mDatas;
    /**
     * Gate for checkbox callbacks: false until setClickEnable(true), and cleared again after each
     * forwarded change, so at most one change is reported per enable.
     */
    private boolean clickEnable;
    private OnSelectListener onSelectListener;
    private OnCountClickListener onCountClickListener;

    public OnlineShopAdapter(Context context, List<OnlineShopInfo> datas) {
        mContext = context;
        mDatas = datas;
    }

    @Override
    public int getGroupCount() {
        return mDatas.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A shop whose cart entry list is empty has no child rows.
        return mDatas.get(groupPosition).getCartEntryList().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return mDatas.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return mDatas.get(groupPosition).getCartEntryList().get(childPosition);
    }

    /**
     * Ids are just positions and hasStableIds returns false, so an id names a slot, not a shop.
     */
    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    /**
     * Reuses the recycled view's ShopViewHolder when there is one, then picks one of two layouts:
     * an invalid header or a normal shop header.
     */
    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        ShopViewHolder holder;
        // Inflation and view lookups happen only for a new row; later binds fetch the holder from
        // the tag.
        if (convertView == null) {
            holder = new ShopViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_shop, parent, false);
            holder.cbShop = convertView.findViewById(R.id.cb_shop);
            holder.tvShopName = convertView.findViewById(R.id.tv_shop_name);
            holder.tvInvalidCount = convertView.findViewById(R.id.tv_invalid_count);
            holder.tvGetTicket = convertView.findViewById(R.id.tv_get_ticket);
            holder.tvClean = convertView.findViewById(R.id.tv_clean);
            convertView.setTag(holder);
        } else {
            holder = (ShopViewHolder) convertView.getTag();
        }
        OnlineShopInfo info = mDatas.get(groupPosition);
        // An invalid group hides the shop widgets and shows only the invalid count and the clean
        // action.
        if (info.isInvalid()) {
            holder.cbShop.setVisibility(View.GONE);
            holder.tvShopName.setVisibility(View.GONE);
            holder.tvGetTicket.setVisibility(View.GONE);
            holder.tvInvalidCount.setVisibility(View.VISIBLE);
            holder.tvClean.setVisibility(View.VISIBLE);
            // For example, an invalid count of 3 gives the text "失效宝贝3件".
            holder.tvInvalidCount.setText("失效宝贝" + String.valueOf(info.getInvalidCount()) + "件");
            holder.tvClean.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
        } else {
            holder.cbShop.setVisibility(View.VISIBLE);
            holder.tvShopName.setVisibility(View.VISIBLE);
            holder.tvInvalidCount.setVisibility(View.GONE);
            holder.tvClean.setVisibility(View.GONE);
            // The shop counts as selected only when the flag is exactly 1; any other value leaves
            // the box unchecked.
            boolean isSelected = info.getShopIsSelected() == 1L;
            holder.cbShop.setChecked(isSelected);
            // A new listener is set on every bind so it captures this bind's groupPosition.
            holder.cbShop.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if(clickEnable) {
                        if (onSelectListener != null) {
                            onSelectListener.shopSelect(groupPosition, isChecked);
                        }
                        clickEnable = false;
                    }
                }
            });
            // The shop name is shown as the data holds it.
            holder.tvShopName.setText(info.getShopName());
            // A nonzero coupon flag hides the coupon link with INVISIBLE, which keeps its space in
            // the row; zero shows it.
            int status = info.getOnlineShopCouponFlag() != 0 ? View.INVISIBLE : View.VISIBLE;
            holder.tvGetTicket.setVisibility(status);
            holder.tvGetTicket.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
        }
        convertView.requestLayout();
        return convertView;
    }

    /**
     * Fills a product row: the active or invalid layout is chosen by the entry status, then image,
     * specs and the bottom strip are set for both.
     */
    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        final ProductViewHolder holder;
        if (convertView == null) {
            holder = new ProductViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_product, parent, false);
            holder.rlContent = convertView.findViewById(R.id.rl_content);
            holder.rlBottom = convertView.findViewById(R.id.rl_bottom);
            holder.cbProduct = convertView.findViewById(R.id.cb_product);
            holder.llTicket = convertView.findViewById(R.id.ll_ticket);
            holder.ivProductPhoto = convertView.findViewById(R.id.iv_product_photo);
            holder.ivNewFlag = convertView.findViewById(R.id.iv_new_flag);
            holder.tvProductName = convertView.findViewById(R.id.tv_product_name);
            holder.tvProductType = convertView.findViewById(R.id.tv_product_type);
            holder.tvProductPrice = convertView.findViewById(R.id.tv_product_price);
            holder.countView = convertView.findViewById(R.id.countview);
            holder.tvGiftDetail = convertView.findViewById(R.id.tv_gift_detail);
            convertView.setTag(holder);
        } else {
            holder = (ProductViewHolder) convertView.getTag();
        }
        final CartEntryInfo cartEntryInfo = mDatas.get(groupPosition).getCartEntryList().get(childPosition);
        // Only a status of exactly "ON" gets the active layout; any other value gets the invalid
        // layout.
        if(cartEntryInfo.getActiveStatus().equals("ON")){
            holder.cbProduct.setVisibility(View.VISIBLE);
            holder.llTicket.setVisibility(View.VISIBLE);
            holder.llProductInfo.setVisibility(View.VISIBLE);
            holder.rlGift.setVisibility(View.VISIBLE);

            holder.llProductInvalid.setVisibility(View.GONE);
            holder.ivInvalid.setVisibility(View.GONE);

            // Selected only when the entry flag equals 1.
            boolean isSelected = cartEntryInfo.getIsSelected() == 1;
            holder.cbProduct.setChecked(isSelected);
            // Captures group and child positions; forwards to productSelect only while clickEnable
            // is true, then clears the flag.
            holder.cbProduct.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if(clickEnable) {
                        if (onSelectListener != null) {
                            onSelectListener.productSelect(groupPosition, childPosition, isChecked);
                        }
                        clickEnable = false;
                    }
                }
            });
            setProductActivitys(holder, cartEntryInfo);
            holder.tvProductName.setText(cartEntryInfo.getSkuTitle());

            final ProductViewHolder newHolder = holder;
            // The title split needs the measured text layout, so it waits for the pre-draw
            // callback.
            holder.tvProductName.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    // Removing itself first makes the split run once per bind rather than on every
                    // frame.
                    newHolder.tvProductName.getViewTreeObserver().removeOnPreDrawListener(this);
                    Layout layout =  newHolder.tvProductName.getLayout();
                    int startPosition = layout.getLineStart(0);
                    int endPosition = layout.getLineEnd(0);
                    // Example: title "ABCDEFG" whose first line ends at index 4 gives sub1 "ABCD"
                    // and sub2 "EFG". sub2 is the text after the first line.
                    String sub1 = cartEntryInfo.getSkuTitle().substring(startPosition, endPosition);
                    String sub2 = cartEntryInfo.getSkuTitle().substring(endPosition);
                    if (!StringUtils.isEmpty(sub2)) {
                        newHolder.tvProductNameMore.setText(sub2);
                        newHolder.tvProductNameMore.setVisibility(View.VISIBLE);
                    } else {
                        newHolder.tvProductNameMore.setVisibility(View.GONE);
                    }
                    // Returning false cancels this drawing pass, so the row is not drawn before
                    // the overflow text is set.
                    return false;
                }
            });

            // The price is shown with String.valueOf, with no currency sign or rounding.
            holder.tvProductPrice.setText(String.valueOf(cartEntryInfo.getUnitPrice()));
            holder.countView.setMinNumber(cartEntryInfo.getMiniBuyQuantity());
            // The shown count is never below the minimum: quantity 1 with a minimum of 2 shows 2.
            holder.countView.setCount(Math.max(cartEntryInfo.getQuantity(), cartEntryInfo.getMiniBuyQuantity()));
            // Only edit is forwarded, and the edited number is not passed on; add and reduce do
            // nothing here.
            holder.countView.setOnCountChangerListener(new CountView.OnCountChangerListener() {
                @Override
                public void edit(int number) {
                    if (onCountClickListener != null) {
                        onCountClickListener.edit();
                    }
                }

                @Override
                public void add() {

                }

                @Override
                public void reduce() {

                }
            });
        }else{
            holder.cbProduct.setVisibility(View.GONE);
            holder.llTicket.setVisibility(View.GONE);
            holder.llProductInfo.setVisibility(View.GONE);
            holder.ivBigPro.setVisibility(View.GONE);
            holder.ivSelf.setVisibility(View.GONE);
            holder.ivNewFlag.setVisibility(View.GONE);
            holder.rlGift.setVisibility(View.GONE);

            holder.llProductInvalid.setVisibility(View.VISIBLE);
            holder.ivInvalid.setVisibility(View.VISIBLE);
        }

        // This and the steps below run for both states, so the invalid title is filled even for
        // active entries.
        holder.tvInvalidProductName.setText(cartEntryInfo.getSkuTitle());

        String url = GlzUtils.formatUrl(cartEntryInfo.getMediaUrl());
        // Pictures GlzUtils treats as safe-zone are fitted inside 20 pixels of padding; others are
        // stretched edge to edge with no padding.
        if (GlzUtils.isSafeZonePic(url)) {
            holder.ivProductPhoto.setScaleType(ImageView.ScaleType.FIT_CENTER);
            holder.ivProductPhoto.setPadding(20, 20, 20, 20);
        } else {
            holder.ivProductPhoto.setScaleType(ImageView.ScaleType.FIT_XY);
            holder.ivProductPhoto.setPadding(0, 0, 0, 0);
        }
        GlzUtils.loadImageContainGif(holder.ivProductPhoto, url);

        // Spec values are joined with single spaces, for example "Red" and "XL" give "Red XL";
        // with no specs both type labels are emptied.
        if (!Utils.isArrayEmpty(cartEntryInfo.getSpecs())) {
            StringBuffer sb = new StringBuffer();
            for (int i = 0; i < cartEntryInfo.getSpecs().size(); i++) {
                sb.append(cartEntryInfo.getSpecs().get(i).getVariableAttrValueMeaning());
                if (i < cartEntryInfo.getSpecs().size() - 1) {
                    sb.append(" ");
                }
            }
            holder.tvProductType.setText(sb.toString());
            holder.tvInvalidProductType.setText(sb.toString());
        } else {
            holder.tvProductType.setText("");
            holder.tvInvalidProductType.setText("");
        }
        // The bottom strip shows only under a shop's last entry: with 3 entries, only
        // childPosition 2 shows it.
        if(childPosition == (mDatas.get(groupPosition).getCartEntryList().size() - 1)){
            holder.rlBottom.setVisibility(View.VISIBLE);
        }else{
            holder.rlBottom.setVisibility(View.GONE);
        }

        convertView.requestLayout();
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Child rows are not selectable; they respond only through their own checkbox, stepper and
        // gift toggle.
        return false;
    }

    public List<OnlineShopInfo> getmDatas() {
        return mDatas;
    }

    /**
     * Replaces the backing list and asks the list to rebind every visible row.
     */
    public void setmDatas(List<OnlineShopInfo> mDatas) {
        this.mDatas = mDatas;
        notifyDataSetChanged();
    }

    /**
     * Kept as the group view's tag so a recycled row skips the view lookups.
     */
    public static class ShopViewHolder {
        private CheckBox cbShop;
        private TextView tvShopName;
        private TextView tvInvalidCount;
        private TextView tvGetTicket;
        private TextView tvClean;
    }

    /**
     * Kept as the child view's tag; the second field block holds the views swapped between the
     * active and invalid layouts.
     */
    public static class ProductViewHolder {
        private RelativeLayout rlContent;
        private RelativeLayout rlBottom;
        private CheckBox cbProduct;
        private LinearLayout llTicket;
        private ImageView ivProductPhoto;
        private ImageView ivInvalid;
        private ImageView ivNewFlag;
        private ImageView ivBigPro;
        private ImageView ivSelf;
        private TextView tvProductName;
        private TextView tvProductNameMore;
        private TextView tvProductType;
        private TextView tvProductPrice;
        private CountView countView;
        private TextView tvGiftDetail;

        private LinearLayout llProductInfo;
        private LinearLayout llProductInvalid;
        private TextView tvInvalidProductName;
        private TextView tvInvalidProductType;
        private RelativeLayout rlGift;
        private LinearLayout llMoreGift;

    }

    /**
     * Sets the badges, promotion tags and gift list of an active entry; for each label flag, 0
     * means show that part.
     */
    private void setProductActivitys(final ProductViewHolder holder, final CartEntryInfo info) {
        CartEntryLabel label = info.getCartEntryLabel();

        //设置大促标记
        if (label.getBigPromotionFlag() == 0) {
            holder.ivBigPro.setVisibility(View.VISIBLE);
        } else {
            holder.ivBigPro.setVisibility(View.GONE);
        }
        //设置自营标记
        if (label.getSelfSalesFlag() == 0) {
            holder.ivSelf.setVisibility(View.VISIBLE);
        } else {
            holder.ivSelf.setVisibility(View.GONE);
        }
        //设置新品标记
        if (label.getNewFlag() == 0) {
            holder.ivNewFlag.setVisibility(View.VISIBLE);
        } else {
            holder.ivNewFlag.setVisibility(View.GONE);
        }

        //设置动态营销
        holder.llTicket.removeAllViews();
        if (label.getPromotionGroupListFlag() == 0) {
            List<PromotionGroupInfo> promotionList = info.getPromotionGroupList();
            if (!Utils.isArrayEmpty(promotionList)) {
                holder.llTicket.setVisibility(View.VISIBLE);
                holder.llTicket.removeAllViews();
                // One params object is shared by every tag in the loop; its 8dp right margin
                // spaces the tags apart.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.setMargins(0, 0, Utils.dp2px(8), 0);

                for (PromotionGroupInfo promotionGroup : promotionList) {
                    TextView ticketView = new TextView(mContext);
                    ticketView.setPadding(Utils.dp2px(3), 0, Utils.dp2px(3), 0);
                    ticketView.setText(promotionGroup.getSceneDescription());
                    // Tag text is 10sp, red on a red outline background.
                    ticketView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10f);
                    ticketView.setTextColor(Utils.getColor(R.color.glz_red1));
                    ticketView.setBackgroundResource(R.drawable.glz_bg_red_stroke);
                    ticketView.setLayoutParams(layoutParams);
                    holder.llTicket.addView(ticketView);
                }
            }
        }
        //除“动态营销”以外的其他活动的优惠活动标志
        if (label.getActivityFlag() == 0 && info.getActivity() != null) {
            switch (info.getActivity().getActivityType()) {
                case "MIAOSHA":
                    //秒杀活动

                    break;
                case "PINTUAN":
                    //拼团活动

                    break;
                case "YUSHOU":
                    //预售活动

                    break;
            }
        }
        //设置赠送礼品
        holder.llMoreGift.removeAllViews();
        if (label.getEntryGiftListFlag() == 0) {
            List<EntryGiftInfo> giftList = info.getEntryGiftList();
            if (!Utils.isArrayEmpty(giftList)) {
                // The first gift is shown as title, "*", quantity, for example "Cup" with quantity
                // 2 gives "Cup*2".
                EntryGiftInfo firstGift = giftList.get(0);
                String txt = firstGift.getSkuTitle().concat("*").concat(String.valueOf(firstGift.getGiftQuantity()));
                holder.tvGiftDetail.setText(txt);
                // Gifts from index 1 on go into the collapsible list, and the arrow and toggle are
                // set up only when there are at least two gifts.
                if(giftList.size() > 1){
                    for (int i = 1; i < giftList.size(); i++) {
                        final EntryGiftInfo entryGiftInfo = giftList.get(i);
                        String detail = entryGiftInfo.getSkuTitle().concat("*").concat(String.valueOf(entryGiftInfo.getGiftQuantity()));
                        final TextView tvGift = new TextView(mContext);
                        // getDimension already returns pixels, so the size is set in pixel units
                        // to avoid scaling it twice.
                        tvGift.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimension(R.dimen.sp_8));
                        tvGift.setText(detail);
                        tvGift.setTextColor(Utils.getColor(R.color.black));
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                                ViewGroup.LayoutParams.WRAP_CONTENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT);
                        //动态设置margin
                        params.setMargins(0,5,0,0);
                        tvGift.setLayoutParams(params);
                        holder.llMoreGift.addView(tvGift);
                    }
                    final Drawable drawableDown = Utils.getDrawable(R.mipmap.glz_icon_arrow_down_grey);
                    final Drawable drawableUp = Utils.getDrawable(R.mipmap.glz_icon_arrow_up_grey);
                    holder.tvGiftDetail.setCompoundDrawables(null, null, drawableDown, null);
                    holder.tvGiftDetail.setCompoundDrawablePadding(5);
                    // Each click flips the extra gift list between shown and hidden and swaps the
                    // arrow to match: down when hidden, up when shown.
                    holder.tvGiftDetail.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if(holder.llMoreGift.getVisibility() == View.VISIBLE){
                                holder.llMoreGift.setVisibility(View.GONE);
                                holder.tvGiftDetail.setCompoundDrawables(null, null, drawableDown, null);
                            }else{
                                holder.llMoreGift.setVisibility(View.VISIBLE);
                                holder.tvGiftDetail.setCompoundDrawables(null, null, drawableUp, null);
                            }
                        }
                    });
                }
            }
        }
    }

    /**
     * Gets shop and product checkbox changes, one per setClickEnable(true).
     */
    public interface OnSelectListener {
        void shopSelect(int groupPosition, boolean isChecked);

        void productSelect(int groupPosition, int childPosition, boolean isChecked);
    }

    public OnSelectListener getOnSelectListener() {
        return onSelectListener;
    }

    public void setOnSelectListener(OnSelectListener onSelectListener) {
        this.onSelectListener = onSelectListener;
    }

    /**
     * The adapter itself calls only edit, from the quantity stepper; the other methods are not
     * called here.
     */
    public interface OnCountClickListener {
        void edit();

        void onOverMax();

        void onOverMin();

        void onReduce();

        void onAdd();
    }

    public OnCountClickListener getOnCountClickListener() {
        return onCountClickListener;
    }

    public void setOnCountClickListener(OnCountClickListener onCountClickListener) {
        this.onCountClickListener = onCountClickListener;
    }

    public boolean isClickEnable() {
        return clickEnable;
    }

    /**
     * Must be set to true before each user toggle that should reach OnSelectListener, because
     * every forwarded change turns it off again.
     */
    public void setClickEnable(boolean clickEnable) {
        this.clickEnable = clickEnable;
    }
}
