/*
 * Drives a product spec-selection dialog list. It renders title rows (one of them, the NUM row,
 * holds a quantity counter), value chips and a rebate row from one flat SalesAttr list, picking
 * each row's layout by its type. Selection, current SKU and chosen quantity live in the shared
 * SpecsSelectDialogConfigurator singleton, and every change ends in notifyDataSetChanged. The
 * rebind calls getItemCount, which calls updateStock to recompute the quantity cap and stock flags
 * from the current SKU before rows are bound again. Value chips are enabled or flagged out of
 * stock by matching the selected values against per-SKU attribute combinations built from skuList.
 */
package com.zennomex.glzbaselibrary.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.zennomex.baselibrary.bean.SkuLimit;
import com.zennomex.baselibrary.config.Hippius;
import com.zennomex.baselibrary.config.SPConfig;
import com.zennomex.baselibrary.utils.LogUtils;
import com.zennomex.baselibrary.utils.Utils;
import com.zennomex.baselibrary.widget.CommonToast;
import com.zennomex.baselibrary.widget.FontTextView;
import com.zennomex.glzbaselibrary.R;
import com.zennomex.glzbaselibrary.bean.ActivityStock;
import com.zennomex.glzbaselibrary.bean.GoodsDetails;
import com.zennomex.glzbaselibrary.bean.GoodsDetails.SalesAttr;
import com.zennomex.glzbaselibrary.bean.GoodsDetails.Sku;
import com.zennomex.glzbaselibrary.bean.GoodsDetails.SkuSaleListAttrValue;
import com.zennomex.glzbaselibrary.config.SpecsSelectDialogConfigurator;
import com.zennomex.glzbaselibrary.enum_data.ActiveType;
import com.zennomex.glzbaselibrary.enum_data.DialogEnterType;
import com.zennomex.glzbaselibrary.utils.GlzUtils;
import com.zennomex.glzbaselibrary.view.CountView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import static com.zennomex.glzbaselibrary.bean.GoodsDetails.SalesAttr.TYPE_REBATE;
import static com.zennomex.glzbaselibrary.bean.GoodsDetails.SalesAttr.TYPE_TITLE;
import static com.zennomex.glzbaselibrary.bean.GoodsDetails.SalesAttr.TYPE_VALUE;

public class SpecsSelectDialogAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final String TAG = "SpecsDialogAdapter";
    private final Context mContext;
    private final List<GoodsDetails.SalesAttr> salesAttrList;
    /**
     * One list of value attributes per SKU, at the same index as skuList; isValueOutOfStock reads
     * both lists by the same index, so they must be rebuilt together.
     */
    private final List<List<GoodsDetails.SalesAttr>> combineSalesAttrList = new ArrayList<>();
    private List<GoodsDetails.Sku> skuList;
    /**
     * Upper bound for maxQuantity, loaded from config or forced to 9999 by updateStock when the
     * SKU's minimum order is two or more.
     */
    private int DEFAULT_MAX_QUANTITY;//最大可买数量
    private OnItemSelectListener onItemSelectListener;
    private boolean isOutOfStock = false;
    private boolean isOffShelf = false;
    /**
     * Effective purchase cap used by the counter and by checkOutOfStock; always at most
     * DEFAULT_MAX_QUANTITY when set through setMaxQuantity.
     */
    private int maxQuantity;
    /**
     * Lets the first clamp in checkOutOfStock happen without a toast; setFirstEntry re-arms it.
     */
    private boolean isFirstEntry = true;
    /**
     * Last value returned by getItemCount, reused while no current SKU is set.
     */
    private int preCount;
    private DialogEnterType enterType;


    private final SpecsSelectDialogConfigurator configurator;
    private Gson gson;

    public SpecsSelectDialogAdapter(Context context, List<GoodsDetails.SalesAttr> salesAttrList, List<GoodsDetails.Sku> skuList) {
        mContext = context;
        this.salesAttrList = salesAttrList;
        this.skuList = skuList;
        gson = new Gson();
        configurator = SpecsSelectDialogConfigurator.getInstance();
        // Must run before any binding, since maxQuantity starts at zero until this sets it.
        getDefaultMaxQuantity();
        convertCombineSalesAttrList();
    }

    public void setSkuList(List<GoodsDetails.Sku> skuList) {
        // Rebuilding the combinations here keeps combineSalesAttrList aligned with the new skuList
        // by index.
        this.skuList = skuList;
        convertCombineSalesAttrList();
    }

    /**
     * Resolves the default cap from the runtime config, then from the JSON stored in preferences,
     * then falls back to 200, and resets maxQuantity to it.
     */
    private void getDefaultMaxQuantity() {
        SkuLimit skuLimit = (SkuLimit) Hippius.getConfig("sku_limit");
        if (skuLimit == null) {
            skuLimit = gson.fromJson(SPConfig.getString("sku_limit", ""), SkuLimit.class);
        }
        if (skuLimit == null) {
            DEFAULT_MAX_QUANTITY = 200;
        } else {
            DEFAULT_MAX_QUANTITY = skuLimit.getDefaultValue();
        }
        maxQuantity = DEFAULT_MAX_QUANTITY;
    }

    private void convertCombineSalesAttrList() {
        // Cleared first so a new skuList does not leave stale combinations after the old ones.
        combineSalesAttrList.clear();

        for (GoodsDetails.Sku sku : skuList) {
            List<SalesAttr> temp = new ArrayList<>();
            for (SkuSaleListAttrValue skuSaleListAttrValue : sku.getSkuSaleListAttrValueList()) {
                // Builds a value-type attribute from each SKU attribute pair so it can be compared
                // with salesAttrList entries through List.contains and HashSet, which rely on
                // SalesAttr's equals and hashCode.
                SalesAttr salesAttr = new SalesAttr();
                salesAttr.setParentSalesAttrCode(skuSaleListAttrValue.getSkuSalesAttrCode());
                salesAttr.setSalesAttrCode(skuSaleListAttrValue.getSkuSalesAttrValueCode());
                salesAttr.setType(TYPE_VALUE);
                temp.add(salesAttr);
            }

            combineSalesAttrList.add(temp);
        }
    }

    public void setOnItemSelectListener(OnItemSelectListener onItemSelectListener) {
        this.onItemSelectListener = onItemSelectListener;
    }

    @Override
    public int getItemViewType(int position) {
        // Type 2 is only logged here; the returned type still selects the layout in
        // onCreateViewHolder.
        if (salesAttrList.get(position).getType() == 2) {
            LogUtils.e("SpecsRebateViewHolder", "position==" + position);
        }
        return salesAttrList.get(position).getType();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // viewType is compared with the TYPE_ constants through equals, so the int is boxed before
        // the check.
        if (TYPE_TITLE.equals(viewType)) {
            View viewByLayout = getViewByLayout(R.layout.glz_item_specs_select_dialog_title, parent);
            return new SpecsTitleViewHolder(viewByLayout);
        } else if (TYPE_VALUE.equals(viewType)) {
            View viewByLayout = getViewByLayout(R.layout.glz_item_specs_select_dialog_value, parent);
            return new SpecsValueViewHolder(viewByLayout);
        } else if (TYPE_REBATE.equals(viewType)) {
            View viewByLayout = getViewByLayout(R.layout.glz_item_specs_select_dialog_rebate, parent);
            LogUtils.e("SpecsRebateViewHolder", "rebate类型的viewholder");
            return new SpecsRebateViewHolder(viewByLayout);
        }

        // Any view type other than title, value or rebate falls through to null.
        return null;
    }

    public View getViewByLayout(int layout, ViewGroup parent) {
        return LayoutInflater.from(mContext).inflate(layout, parent, false);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        SalesAttr salesAttr = salesAttrList.get(position);

        if (holder instanceof SpecsTitleViewHolder) {
            onBindTitleViewHolder(((SpecsTitleViewHolder) holder), salesAttr, position);
        } else if (holder instanceof SpecsValueViewHolder) {
            onBindValueViewHolder(((SpecsValueViewHolder) holder), salesAttr, position);
        } else if (holder instanceof SpecsRebateViewHolder) {
            onBindRebateViewHolder((SpecsRebateViewHolder) holder, salesAttr, position);
        }
    }

    /**
     * Fills the rebate row with the per-unit partner rebate times the chosen quantity, or hides
     * it.
     */
    private void onBindRebateViewHolder(SpecsRebateViewHolder viewHolder, SalesAttr salesAttr, int position) {
        // Only the attribute whose code is REBATE carries rebate data; other rows bound here are
        // left untouched.
        if (!"REBATE".equalsIgnoreCase(salesAttr.getSalesAttrCode())) {
            return;
        }
        GoodsDetails.Sku currentSku = configurator.getCurrentSku();
        if (currentSku == null) {
            return;
        }
        //显示返佣的规则：合伙人标识等于2的显示，否则不显示
        double partnerPurchaseRebateAmount = 0;
        if (currentSku.getActivityStock() != null) {
            // For group-buy SKUs the add-to-cart entry uses the SKU's full rebate and every other
            // entry uses the activity's rebate.
            if ("PINTUAN".equals(currentSku.getActivityStock().getActivityType())) {
                //拼团
                if(DialogEnterType.ADD_CART.equals(enterType)){
                    //1、点击加入购物车，按全部计算的返佣
                    partnerPurchaseRebateAmount = currentSku.getPartnerPurchaseRebateAmount();
                }else{
                    //2、除了加入购物车的，其他的显示拼团返佣
                    partnerPurchaseRebateAmount = currentSku.getActivityStock().getPartnerPurchaseRebateAmount();
                }
            } else {
                //非拼团
                if (currentSku.getActivityStock() != null) {
                    partnerPurchaseRebateAmount = currentSku.getActivityStock().getPartnerPurchaseRebateAmount();
                }
                // Non-group activities fall back to the SKU's own rebate when the activity rebate
                // is empty.
                if (Utils.isDoubleEmpty(partnerPurchaseRebateAmount)) {
                    partnerPurchaseRebateAmount = currentSku.getPartnerPurchaseRebateAmount();
                }
            }
        } else {
            partnerPurchaseRebateAmount = currentSku.getPartnerPurchaseRebateAmount();
        }

        boolean showRebateStatus = false;
        // Shown only for a logged-in user with partner flag 2, a non-empty amount, and an entry
        // other than the shopping cart.
        if (GlzUtils.isLogin() && GlzUtils.getPartnerFlag() == 2 && !Utils.isDoubleEmpty(partnerPurchaseRebateAmount) && !DialogEnterType.SHOPPING_CART.equals(enterType)) {
            showRebateStatus = true;
        }
        if (showRebateStatus) {
            // Example: quantity 3 with a rebate of 2.5 per unit shows 7.5; because the counter
            // callbacks call notifyDataSetChanged, this total follows every quantity change.
            double money = configurator.getCurrentStock() * partnerPurchaseRebateAmount;
            viewHolder.tvRebateMoney.setText(Utils.doubleFormatUsefull(money));
            viewHolder.tvRebateMoneyTip.setText(String.format("提示：确认收货15天后，可提现佣金最高%1$s元", Utils.doubleFormatUsefull(money)));
            viewHolder.rlRebateDetail.setVisibility(View.VISIBLE);
        } else {
            viewHolder.rlRebateDetail.setVisibility(View.GONE);
        }

    }

    /**
     * Binds a title row; for the NUM attribute it also configures the shared quantity counter and
     * its listeners.
     */
    private void onBindTitleViewHolder(SpecsTitleViewHolder viewHolder, SalesAttr salesAttr, int position) {
        boolean isNumAttr = "NUM".equalsIgnoreCase(salesAttr.getSalesAttrCode());
        viewHolder.vBottom.setVisibility(salesAttr.isTitleBottomVisible() ? View.VISIBLE : View.GONE);

        viewHolder.tvSpecsTitle.setText(salesAttr.getSalesAttrName());
        viewHolder.lytStockContainer.setVisibility(isNumAttr ? View.VISIBLE : View.GONE);
        if (isNumAttr) {
            if (DialogEnterType.SHOPPING_CART.equals(enterType) && configurator.getCurrentSku() != null && ActiveType.ACTIVE_PRESALE.equals(configurator.getCurrentSku().getActiveType())) {
                // INVISIBLE rather than GONE keeps the row's space while hiding the counter for
                // presale SKUs opened from the shopping cart.
                viewHolder.rltContainer.setVisibility(View.INVISIBLE);
            } else {
                viewHolder.rltContainer.setVisibility(View.VISIBLE);
            }
            Sku currentSku = configurator.getCurrentOrPreSku();
            // Registers this counter with the configurator so other code reaching it there sees
            // the currently bound view.
            configurator.setCountView(viewHolder.countView);
            viewHolder.countView.setVisibility(View.VISIBLE);
            if (currentSku.getMiniBuyQuantity() == null || currentSku.getMiniBuyQuantity() <= 0) {
                //保底
                currentSku.setMiniBuyQuantity(1);
            }
            viewHolder.countView.setCount(currentSku.getMiniBuyQuantity());
            viewHolder.countView.setMinNumber(currentSku.getMiniBuyQuantity());
            viewHolder.countView.setMaxNumber(maxQuantity);
            if (currentSku != null && !ActiveType.ACTIVE_NONE.equals(currentSku.getActiveType())) {
                ActivityStock activityStock = currentSku.getActivityStock();
                // Group-buy SKUs opened from add-to-cart or the shopping cart are limited by shop
                // stock; other activities by activity stock and the per-user remaining allowance.
                if (ActiveType.ACTIVE_COLLAGE.equals(currentSku.getActiveType())
                        && (DialogEnterType.ADD_CART.equals(enterType) || DialogEnterType.SHOPPING_CART.equals(enterType))) {
                    viewHolder.countView.setEditEnable(!currentSku.isShopOutOfStock());
                } else {
                    viewHolder.countView.setEditEnable(!currentSku.isActivityOutOfStock()
                            && activityStock.getEachLimitQuantity() - activityStock.getEachBuyQuantity() > 0);
                }

                checkOutOfStock();
                // Remaining allowance is the per-user limit minus what was already bought;
                // example: limit 5, bought 4 leaves 1, and with a minimum of 2 the counter is
                // fully locked and the user is told purchase is impossible.
                if (activityStock.getEachLimitQuantity() - activityStock.getEachBuyQuantity() < currentSku.getMiniBuyQuantity()) {
                    viewHolder.countView.setTvReduceEnable(false);
                    viewHolder.countView.setTvAddEnable(false);
                    viewHolder.countView.setEditEnable(false);
                    viewHolder.countView.setCount(currentSku.getMiniBuyQuantity());
                    CommonToast.showGeneral("您可购买该商品的数量未达起订量，无法购买");
                }
            } else {
                viewHolder.countView.setEditEnable(true);
            }

            // A minimum order above 1 lifts the chosen quantity to at least that minimum, so the
            // counter never opens below it.
            if (currentSku.getMiniBuyQuantity() != null && currentSku.getMiniBuyQuantity() > 1) {
                if (configurator.getCurrentStock() < currentSku.getMiniBuyQuantity()) {
                    configurator.setCurrentStock(currentSku.getMiniBuyQuantity());
                }
            }
            // This overwrites the earlier setCount with the configurator's quantity, which is what
            // the rebate row multiplies by.
            viewHolder.countView.setCount(configurator.getCurrentStock());
            // 库存不足的时候 增加按钮置灰
            if (isOutOfStock) {
                // isOutOfStock is the field set by updateStock during getItemCount, so it reflects
                // the current SKU.
                viewHolder.countView.setTvAddEnable(false);
            }
            viewHolder.countView.setOnCountChangerListener(new CountView.OnCountChangerListener() {
                @Override
                public void reduce() {
                    configurator.setCurrentStock(configurator.getCurrentStock() - 1);
                    // Rebinding every row also refreshes the rebate total and, through
                    // getItemCount, the quantity cap.
                    notifyDataSetChanged();
                }

                @Override
                public void add() {
                    configurator.setCurrentStock(configurator.getCurrentStock() + 1);
                    // Clamps to maxQuantity and shows the reason before the rebind.
                    checkOutOfStock();
                    notifyDataSetChanged();
                }

                @Override
                public void edit(int count) {
                    // The early return only fires when count is at most 1 and not below
                    // maxQuantity, and the activity limit is anything other than one unit with
                    // none bought; otherwise the typed count is stored as is.
                    if (!(count > 1 || count < maxQuantity)) {
                        ActivityStock activityStock = configurator.getCurrentSku().getActivityStock();
                        if (activityStock != null && (activityStock.getEachLimitQuantity() != 1 || activityStock.getEachBuyQuantity() != 0)) {
                            return;
                        }
                    }
                    configurator.setCurrentStock(count);
                    notifyDataSetChanged();
                }

                @Override
                public void onCountEdit(int count) {

                }

                @Override
                public void onKeyboardHide(int count) {
                    // The typed value is committed first, then the minimum-order warning and the
                    // cap clamp run against it.
                    configurator.setCurrentStock(count);
                    if (currentSku.getMiniBuyQuantity() > count) {
                        CommonToast.showGeneral("未达到起订量");
                    }
                    checkOutOfStock();
                    notifyDataSetChanged();
                }
            });
        } else {
            viewHolder.countView.setVisibility(View.GONE);
        }

    }

    /**
     * Clamps the chosen quantity to maxQuantity and, when clamping, toasts a reason picked from
     * activity stock and the user's remaining allowance.
     */
    private void checkOutOfStock() {
        int currentStock = configurator.getCurrentStock();
        if (currentStock > maxQuantity) {
            configurator.setCurrentStock(maxQuantity);
            Sku sku = configurator.getCurrentOrPreSku();
            // The clamp has already been applied here, so a null SKU only skips the message.
            if (sku == null) {
                return;
            }
            // On the first clamp after entry the quantity is reduced silently, once, until
            // setFirstEntry re-arms it.
            if (isFirstEntry) {
                isFirstEntry = false;
                return;
            }
            ActivityStock activityStock = sku.getActivityStock();
            // Activity stock below the minimum order wins over every other message.
            if (activityStock != null && activityStock.getActivityStock() < sku.getMiniBuyQuantity()) {
                CommonToast.showGeneral("活动库存不足起订量，无法购买");
                return;
            }
            // Example: activity stock 3 with limit 10 and 2 bought leaves an allowance of 8, which
            // stock cannot cover, so the activity-stock message shows for buy-now or non-group
            // SKUs.
            if (activityStock != null && activityStock.getActivityStock() < (activityStock.getEachLimitQuantity() - activityStock.getEachBuyQuantity())
                    && (DialogEnterType.BUY_NOW.equals(enterType) || !ActiveType.ACTIVE_COLLAGE.equals(sku.getActiveType()))) {
                CommonToast.showGeneral(Utils.getString(R.string.glz_out_of_max_activity_stock));
            } else {
                // Without activity data the allowance counts as 0, which selects the over-limit
                // tip.
                int canBuyNow = activityStock != null ? activityStock.getEachLimitQuantity() - activityStock.getEachBuyQuantity() : 0;
                if (canBuyNow == 0) {
                    CommonToast.showGeneral(Utils.getString(R.string.glz_out_of_over_tip));
                } else {
                    CommonToast.showGeneral(Utils.getString(R.string.glz_out_of_max_available));
                }

            }
        }
    }

    /**
     * Binds a value chip: its selected state comes from the configurator's position map keyed by
     * parent attribute code, then enablement and the out-of-stock mark are derived.
     */
    private void onBindValueViewHolder(SpecsValueViewHolder viewHolder, SalesAttr salesAttr, Integer position) {

        viewHolder.tvSpecsValue.setText(salesAttr.getSalesAttrName());
        // Selection is stored as an adapter position, so a chip is selected when its own position
        // matches the stored one for its parent attribute.
        viewHolder.itemView.setSelected(configurator.getSelectedPosition(salesAttr.getParentSalesAttrCode()) != null && position.equals(configurator.getSelectedPosition(salesAttr.getParentSalesAttrCode())));
        // 设置item是否可用
        setValueEnable(viewHolder, salesAttr);
        //库存不足
        isValueOutOfStock(viewHolder, salesAttr);

        viewHolder.tvSpecsValue.setOnClickListener(view -> {
            // Tapping selects this value, switches to it from a sibling, or clears the attribute
            // when it was already selected.
            if (configurator.getSelectedPosition(salesAttr.getParentSalesAttrCode()) == null) {
                configurator.setSelectedPosition(salesAttr.getParentSalesAttrCode(), position);
            } else if (!(position.equals(configurator.getSelectedPosition(salesAttr.getParentSalesAttrCode())))) {
                configurator.setSelectedPosition(salesAttr.getParentSalesAttrCode(), position);
            } else {
                configurator.removeSelectedPosition(salesAttr.getParentSalesAttrCode());
            }
            notifyDataSetChanged();

            if (onItemSelectListener != null) {
                List<String> code = new ArrayList<>();
                StringBuilder name = new StringBuilder();
                // Reports codes and names ordered by adapter position so the result follows list
                // order rather than map order; positions at or past the list size are skipped.
                for (int i = 0; i < configurator.getSelectedMap().values().size(); i++) {
                    Integer selectPosition = getSelectedSortList(configurator.getSelectedMap().values()).get(i);
                    if (selectPosition < salesAttrList.size()) {
                        code.add(salesAttrList.get(selectPosition).getSalesAttrCode());
                        name.append(salesAttrList.get(selectPosition).getSalesAttrName());
                        if (i < configurator.getSelectedMap().values().size() - 1) {
                            // The separator test counts all map entries, including skipped ones,
                            // so the joined name can end with a comma when a stored position is
                            // out of range.
                            name.append("，");
                        }
                    }
                }
                onItemSelectListener.onSelected(code, name.toString());
            }
        });

    }

    /**
     * Copies the values before sorting, so the configurator's map is not reordered.
     */
    private List<Integer> getSelectedSortList(Collection<Integer> collection) {
        ArrayList<Integer> selectedList = new ArrayList<>(collection);
        //select排序
        Collections.sort(selectedList);
        return selectedList;
    }

    /**
     * Enables a value only if some SKU contains it together with the other selected values,
     * treating it as a replacement for the selection under the same parent attribute.
     */
    private void setValueEnable(SpecsValueViewHolder viewHolder, SalesAttr attr) {
        //已经选择的属性
        Set<SalesAttr> selectedAttrList = new HashSet<>();
        for (Integer value : configurator.getSelectedMap().values()) {
            if (value >= salesAttrList.size()) {
                continue;
            }
            selectedAttrList.add(salesAttrList.get(value));
        }
        // From the group list only the current SKU's values are usable, whatever else is selected.
        if (DialogEnterType.GROUP_LIST.equals(enterType)) {
            //拼团列表进入时，只有当前sku包含的属性可用
            viewHolder.tvSpecsValue.setEnabled(isCurrentSkuContain(attr));
            return;
        }
        //如果当前未选择 或者已选择中包含当前属性，则可用
        if (selectedAttrList.isEmpty() || selectedAttrList.contains(attr)) {
            viewHolder.tvSpecsValue.setEnabled(true);
            return;
        }
        //删除同一规格下已选择的属性
        for (SalesAttr selectedAttr : selectedAttrList) {
            if (attr.getParentSalesAttrCode().equals(selectedAttr.getParentSalesAttrCode())) {
                // The break right after removing keeps the loop from continuing over the modified
                // set.
                selectedAttrList.remove(selectedAttr);
                break;
            }
        }
        //添加当前属性
        selectedAttrList.add(attr);
        boolean valueEnable = false;
        for (List<SalesAttr> attrList : combineSalesAttrList) {
            if (attrList.containsAll(selectedAttrList)) {
                valueEnable = true;
                break;
            }
        }
        viewHolder.tvSpecsValue.setEnabled(valueEnable);
    }

    /**
     * Matches by value code alone against the current or pre-selected SKU's attribute values.
     */
    private boolean isCurrentSkuContain(SalesAttr attr) {
        for (SkuSaleListAttrValue attrValue : configurator.getCurrentOrPreSku().getSkuSaleListAttrValueList()) {
            if (TextUtils.equals(attr.getSalesAttrCode(), attrValue.getSkuSalesAttrValueCode())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Decides the out-of-stock mark for a value chip from the shop stock of every SKU containing
     * that value.
     */
    private void isValueOutOfStock(SpecsValueViewHolder viewHolder, SalesAttr attr) {
        if (!viewHolder.tvSpecsValue.isEnabled()) {
            // Disabled chips hide the mark with INVISIBLE, keeping the layout size.
            viewHolder.ivOutOfStock.setVisibility(View.INVISIBLE);
            return;
        }
        //已经选择的属性
        Set<SalesAttr> selectedAttrList = new HashSet<>();
        for (Integer value : configurator.getSelectedMap().values()) {
            if (value >= salesAttrList.size()) {
                continue;
            }
            selectedAttrList.add(salesAttrList.get(value));
        }
        // 同个属性下找到的sku是否有缺货
        boolean isOffShelf = false;
        boolean isCurrentSku = false;
        boolean isOutOfStock = false;
        boolean isDisplayStatus = false;
        for (int i = 0; i < combineSalesAttrList.size(); i++) {
            List<SalesAttr> combineSalesAttrs = combineSalesAttrList.get(i);
            // Works only while skuList and combineSalesAttrList are aligned by index, as
            // convertCombineSalesAttrList builds them.
            Sku currentSku = skuList.get(i);
            if (combineSalesAttrs.contains(attr)) {
                // 同个属性下是否有库存
                if (!currentSku.isShopOutOfStock()) {
                    // The local named isOutOfStock becomes true as soon as one SKU containing this
                    // value is in shop stock.
                    isOutOfStock = true;
                } else {
                    isOffShelf = true;
                }
                // The two-way containsAll plus equal size means the selection is exactly this
                // SKU's combination.
                if (selectedAttrList.containsAll(combineSalesAttrs) && combineSalesAttrs.containsAll(selectedAttrList)
                        && combineSalesAttrs.size() == selectedAttrList.size()) {
                    isCurrentSku = true;
                    if (currentSku.isShopOutOfStock()) {
                        isDisplayStatus = true;
                    }
                }

            }
        }
        if (isOutOfStock) {
            // When some SKU with this value has stock, the mark shows only if the exactly selected
            // SKU is the one out of stock; when none has stock it always shows.
            viewHolder.ivOutOfStock.setVisibility(isOffShelf && isDisplayStatus && isCurrentSku ? View.VISIBLE : View.GONE);
        } else {
            viewHolder.ivOutOfStock.setVisibility(View.VISIBLE);
        }
    }


    public void setOutOfStockAndOffShelf(boolean isOutOfStock, boolean isOffShelf) {
        this.isOutOfStock = isOutOfStock;
        this.isOffShelf = isOffShelf;
    }

    // 设置最多可买数量
    public void setMaxQuantity(int maxQuantity) {
        // -1 means no SKU cap, so the default applies; otherwise the smaller value wins, e.g. a
        // SKU cap of 50 under a default of 200 gives 50, and 500 gives 200.
        this.maxQuantity = maxQuantity == -1 ? DEFAULT_MAX_QUANTITY : Math.min(maxQuantity, DEFAULT_MAX_QUANTITY);
    }

    public void setEnterType(DialogEnterType enterType) {
        this.enterType = enterType;
    }

    public static class SpecsValueViewHolder extends RecyclerView.ViewHolder {

        private final TextView tvSpecsValue;
        private final ImageView ivOutOfStock;

        /**
         * Looks up the chip text and the out-of-stock mark inside the value row layout.
         */
        public SpecsValueViewHolder(View itemView) {
            super(itemView);
            tvSpecsValue = itemView.findViewById(R.id.tv_specs_value);
            ivOutOfStock = itemView.findViewById(R.id.iv_out_of_stock);
        }
    }

    public static class SpecsRebateViewHolder extends RecyclerView.ViewHolder {
        private RelativeLayout rlRebateDetail;
        private FontTextView tvRebateMoney;
        private TextView tvRebateMoneyTip;

        /**
         * Looks up the rebate container, amount and tip views inside the rebate row layout.
         */
        public SpecsRebateViewHolder(View itemView) {
            super(itemView);
            rlRebateDetail = itemView.findViewById(R.id.rl_rebate_detail);
            tvRebateMoney = itemView.findViewById(R.id.tv_rebate_money);
            tvRebateMoneyTip = itemView.findViewById(R.id.tv_rebate_money_tip);
        }
    }

    public static class SpecsTitleViewHolder extends RecyclerView.ViewHolder {

        private final RelativeLayout rltContainer;
        private final TextView tvSpecsTitle;
        private final CountView countView;
        private final LinearLayout lytStockContainer;
        private final TextView tvStock;
        private final View vBottom;

        /**
         * Looks up the title, counter, stock container and bottom divider views inside the title
         * row layout.
         */
        public SpecsTitleViewHolder(View itemView) {
            super(itemView);
            rltContainer = itemView.findViewById(R.id.rlt_container);
            tvSpecsTitle = itemView.findViewById(R.id.tv_discount_title);
            countView = itemView.findViewById(R.id.csl_count);
            lytStockContainer = itemView.findViewById(R.id.lyt_stock_container);
            tvStock = itemView.findViewById(R.id.tv_stock);
            vBottom = itemView.findViewById(R.id.v_bottom);
        }
    }

    /**
     * Receives the selected value codes and their names joined in adapter-position order after
     * each chip tap.
     */
    public interface OnItemSelectListener {
        void onSelected(List<String> attrCodeList, String attrNames);
    }

    @Override
    public int getItemCount() {
        // Besides counting, this refreshes stock limits from the current SKU on each call, which
        // is how notifyDataSetChanged recomputes maxQuantity before rebinding.
        int result;
        if (Utils.isArrayEmpty(salesAttrList)) {
            result = 0;
        } else if (configurator.getCurrentSku() == null) {
            // Without a current SKU the previous count is reused, so the list keeps its size while
            // a SKU is being resolved.
            result = preCount;
        } else {
            updateStock(configurator.getCurrentSku());
            result = salesAttrList.size();
        }
        preCount = result;
        return result;
    }

    /**
     * Derives the quantity cap and stock flags from a SKU, then stores them through setMaxQuantity
     * and setOutOfStockAndOffShelf.
     */
    public void updateStock(Sku currentSku) {
        int maxQuantity;
        boolean isOutOfStock;
        boolean isOffShelf;
        if ((DialogEnterType.ADD_CART.equals(enterType) || DialogEnterType.SHOPPING_CART.equals(enterType)) && ActiveType.ACTIVE_COLLAGE.equals(currentSku.getActiveType()) && !currentSku.isShopOutOfStock()) {
            // Group-buy SKUs in stock, opened from add-to-cart or the shopping cart, use -1 so
            // only the default cap applies.
            maxQuantity = -1;
            isOutOfStock = currentSku.isShopOutOfStock();
            isOffShelf = currentSku.isOffShelf();
        } else {
            isOutOfStock = currentSku.getOutOfStock();
            // An out-of-stock SKU caps the quantity at 1; otherwise the SKU's own maximum is used.
            maxQuantity = isOutOfStock ? 1 : currentSku.getSkuMaxQuantity();
            isOffShelf = currentSku.isOffShelf();
        }
        //起订量大于等于2需要修改默认的最大值
        if (currentSku.getMiniBuyQuantity() != null && currentSku.getMiniBuyQuantity() >= 2) {
            // The default must be updated before setMaxQuantity, which takes the minimum against
            // it; a minimum order of 2 or more raises the ceiling to 9999.
            DEFAULT_MAX_QUANTITY = 9999;
        } else {
            getDefaultMaxQuantity();
        }
        setMaxQuantity(maxQuantity);
        setOutOfStockAndOffShelf(isOutOfStock, isOffShelf);
    }

    /**
     * Passing true makes the next clamp in checkOutOfStock silent again.
     */
    public void setFirstEntry(boolean firstEntry) {
        isFirstEntry = firstEntry;
    }
}
