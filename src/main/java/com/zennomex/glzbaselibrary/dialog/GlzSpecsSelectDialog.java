/*
 * Shows a product's sales attributes and SKUs as a wrapping grid in a dialog, resolves the user's
 * picks to one SKU, and passes that SKU's code, quantity and activity code to an
 * OnSpecsSelectOperateListener from the bottom buttons. Callers fill it through the Builder, where
 * setData deep-copies the attributes, appends rebate and quantity rows, and marks attributes that
 * no SKU lists as out of stock. The current SKU and quantity are kept in the
 * SpecsSelectDialogConfigurator instance, which the selection listener, the button handlers and
 * the stock checks all read. For the shopping-cart entry, show first asks the presenter for goods
 * details and only displays the dialog once onUpdateSkuList succeeds. Keyboard callbacks move the
 * window up so the quantity field stays visible.
 */
package com.zennomex.glzbaselibrary.dialog;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTouch;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.gyf.barlibrary.ImmersionBar;
import com.zennomex.baselibrary.activity.BaseActivity;
import com.zennomex.baselibrary.bean.SiteInfo;
import com.zennomex.baselibrary.config.Hippius;
import com.zennomex.baselibrary.utils.StringUtils;
import com.zennomex.baselibrary.utils.Utils;
import com.zennomex.baselibrary.utils.keyboard.KeyboardVisibilityObserver;
import com.zennomex.baselibrary.widget.CommonToast;
import com.zennomex.baselibrary.widget.FontTextView;
import com.zennomex.baselibrary.widget.dialog.BaseDialogFragment;
import com.zennomex.glzbaselibrary.R;
import com.zennomex.glzbaselibrary.R2;
import com.zennomex.glzbaselibrary.adapter.SpecsSelectDialogAdapter;
import com.zennomex.glzbaselibrary.bean.ActivityStock;
import com.zennomex.glzbaselibrary.bean.GoodsDetails.SalesAttr;
import com.zennomex.glzbaselibrary.bean.GoodsDetails.Sku;
import com.zennomex.glzbaselibrary.bean.GroupData;
import com.zennomex.glzbaselibrary.callback.OnSpecsSelectOperateListener;
import com.zennomex.glzbaselibrary.config.SpecsSelectDialogConfigurator;
import com.zennomex.glzbaselibrary.enum_data.ActiveType;
import com.zennomex.glzbaselibrary.enum_data.DialogEnterType;
import com.zennomex.glzbaselibrary.presenter.GlzSpecsSelectDialogPresenter;
import com.zennomex.glzbaselibrary.utils.GlzUtils;
import com.zennomex.glzbaselibrary.view.GoodsDetailBottomNavButton;
import com.zennomex.glzbaselibrary.view.media_banner.GlzMediaActivity;

import java.util.ArrayList;
import java.util.List;

import me.yokeyword.fragmentation.SupportHelper;

/**
 * The presenter is built with this dialog, and onUpdateSkuList and onGetActivityStock take the
 * goods-detail and activity-stock results that it requests.
 */
public class GlzSpecsSelectDialog extends BaseDialogFragment
  implements ISpecsSelectDialog, KeyboardVisibilityObserver.OnKeyboardChangeListener {

  @BindView(R2.id.rcv_specs)
  RecyclerView rcvSpecs;
  @BindView(R2.id.lyt_container)
  LinearLayout lytContainer;
  @BindView(R2.id.iv_specs_icon)
  ImageView ivSpecsIcon;
  @BindView(R2.id.tv_selected_price)
  TextView tvSelectedPrice;
  @BindView(R2.id.tv_selected_specs)
  TextView tvSelectedSpecs;
  @BindView(R2.id.bottom_nav_button)
  GoodsDetailBottomNavButton bottomNavButton;
  @BindView(R2.id.rlt_title)
  RelativeLayout rltTitle;

  @BindView(R2.id.tv_estimate_price)
  FontTextView tv_estimate_price;//到手价
  @BindView(R2.id.rl_estimate)
  RelativeLayout rlEstimate;
  @BindView(R2.id.tv_selected_price2)
  FontTextView tvSelectedPrice2;
  @BindView(R2.id.v_divider)
  View vDivider;

  /**
   * Backing list shared with the adapter. After setData it ends with the REBATE row and then the
   * NUM row, so the last index is always the quantity row, which updateStock and setBottomHeight
   * refresh by position.
   */
  private final List<SalesAttr> salesAttrList = new ArrayList<>();//规格列表
  /**
   * Every SKU of the product, searched by onItemSelectListener for the one whose attribute values
   * match the current picks.
   */
  private final List<Sku> skuList = new ArrayList<>();

  /**
   * manager and tag are saved by show when display waits for the network, and onUpdateSkuList uses
   * them to show the dialog later.
   */
  private FragmentManager manager;
  private String tag;
  /**
   * Both codes must be non-empty for the shopping-cart entry to take the network path in show.
   */
  private String platformProductCode,platformSkuCode;
  private int areaLimit;
  private boolean isShowImage = false;

  private DialogEnterType enterType;
  /**
   * Holds the current SKU, the chosen quantity, the selected positions and the count view, and
   * most handlers here read it instead of local fields.
   */
  private final SpecsSelectDialogConfigurator configurator = SpecsSelectDialogConfigurator.getInstance();
  /**
   * Read once at construction. updateView does nothing while this is null.
   */
  private SiteInfo siteInfo = (SiteInfo) Hippius.getConfig("site_info");
  private SpecsSelectDialogAdapter adapter;
  private FlexboxLayoutManager flexboxLayoutManager;
  private GlzSpecsSelectDialogPresenter mSpecsSelectDialogPresenter = new GlzSpecsSelectDialogPresenter(this);
  private String onlineShopCode ;
  /**
   * Only its group code is used, passed on with buy-now.
   */
  private GroupData groupData;
  /**
   * 按钮点击
   */
  private final GoodsDetailBottomNavButton.OnBottomButtonOperateListener bottomButtonOperateListener = new GoodsDetailBottomNavButton.OnBottomButtonOperateListener() {
    // Unlike buy-now, this keeps the dialog open after passing the SKU code and quantity to the
    // listener.
    @Override
    public void onAddCartClick(View view) {
      if (isCurrentSelectedSkuEmpty()) {
        return;
      }
      if (mOnSpecsSelectOperateListener != null && configurator.getCurrentSku() != null) {
        mOnSpecsSelectOperateListener.onAddCartClick(configurator.getCurrentSku().getPlatformSkuCode(), configurator.getCurrentStock());
      }
    }

    // After the SKU check the dialog is dismissed even when no listener is set.
    @Override
    public void onBuyNowClick(View view) {
      if (isCurrentSelectedSkuEmpty()) {
        return;
      }
      if (mOnSpecsSelectOperateListener != null && configurator.getCurrentSku() != null) {
        // The activity code is null when the SKU carries no ActivityStock.
        String activityCode = configurator.getCurrentSku().getActivityStock() == null ? null
          : configurator.getCurrentSku().getActivityStock().getActivityCode();
        mOnSpecsSelectOperateListener
                .onBuyNowClick(configurator.getCurrentSku().getPlatformSkuCode(), configurator.getCurrentStock(), activityCode,
                        groupData != null ? groupData.getGroupCode() : null);
      }
      dismiss();
    }

    // Routes by entry type. ADD_CART goes to the add-cart path, SHOPPING_CART reports the whole
    // SKU and dismisses, and any other type, null included, goes to buy-now. Calling equals on the
    // constant keeps a null enterType from throwing.
    @Override
    public void onConfirmClick(View view) {
      if (isCurrentSelectedSkuEmpty()) {
        return;
      }
      if (DialogEnterType.ADD_CART.equals(enterType)) {
        onAddCartClick(view);
      } else if (DialogEnterType.SHOPPING_CART.equals(enterType)) {
        if (mOnSpecsSelectOperateListener != null && configurator.getCurrentSku() != null) {
          String activityCode = configurator.getCurrentSku().getActivityStock() == null ? null
                  : configurator.getCurrentSku().getActivityStock().getActivityCode();
          mOnSpecsSelectOperateListener
                  .onConfirmClick(enterType, configurator.getCurrentSku().getPlatformSkuCode(), configurator.getCurrentStock(), activityCode, configurator.getCurrentSku());
        }
        dismiss();
      } else {
        onBuyNowClick(view);
      }
    }

    //再逛逛
    @Override
    public void onBuyOtherClick(View view) {
      super.onBuyOtherClick(view);
      // Opens the home route with pageCode glzHome, using the hosting activity as context.
      ARouter.getInstance()
              .build("/home/homeactivity")
              .withString("pageCode", "glzHome")
              .navigation(getActivity());
    }

    // Stops the group-buy order when checkOutOfStock has to clamp the quantity. The user sees the
    // toast and the corrected number and must tap again.
    @Override
    public void onCreateCollageClick(View view) {
      if (checkOutOfStock()) {
        return;
      }
      onBuyNowClick(view);
    }

    // Expects the current or previous SKU to carry an ActivityStock. The cap is min(activity
    // stock, per-user limit minus already bought). With stock 10, limit 5 and bought 3, the cap is
    // 2, so a quantity of 4 is set to 2 with the max-available toast. With stock 1 it becomes 1
    // with the activity-stock toast. With limit 5 and bought 5 it becomes 0 with the over-limit
    // toast. It returns true only when it clamped.
    public boolean checkOutOfStock() {
      ActivityStock mActivityStock = configurator.getCurrentOrPreSku().getActivityStock();
      int max = Math.min(mActivityStock.getActivityStock(), mActivityStock.getEachLimitQuantity()
        - mActivityStock.getEachBuyQuantity());

      if (configurator.getCurrentStock() > max) {
        if (mActivityStock.getActivityStock() >= mActivityStock.getEachLimitQuantity()
          - mActivityStock.getEachBuyQuantity()) {
          if ((mActivityStock.getEachLimitQuantity() - mActivityStock.getEachBuyQuantity()) == 0)
            CommonToast.showGeneral(Utils.getString(R.string.glz_out_of_over_tip));
          else
            CommonToast.showGeneral(Utils.getString(R.string.glz_out_of_max_available));

          configurator
            .setCurrentStock(mActivityStock.getEachLimitQuantity() - mActivityStock.getEachBuyQuantity());
        } else {
          CommonToast.showGeneral(Utils.getString(R.string.glz_out_of_max_activity_stock));

          configurator.setCurrentStock(mActivityStock.getActivityStock());
        }
        // Redraws the rebate rows and the NUM row so they show the clamped quantity held in the
        // configurator.
        for (int i = 0; i < salesAttrList.size(); i++) {
          SalesAttr attr = salesAttrList.get(i);
          if (attr.getType() == SalesAttr.TYPE_REBATE) {

            adapter.notifyItemChanged(i);
          } else {
            if ("NUM".equalsIgnoreCase(attr.getSalesAttrCode())) {
              adapter.notifyItemChanged(i);
            }
          }
        }
        return true;
      }
      return false;
    }

    @Override
    public void onRushPurchaseClick(View view) {
      onBuyNowClick(view);
    }

    @Override
    public void onPayDepositClick(View view) {
      onBuyNowClick(view);
    }
  };

  /**
   * Captured from the window's layout height the first time setBottomHeight runs.
   */
  private int originHeight = 0;

  /**
   * 选中的规格
   */
  private final SpecsSelectDialogAdapter.OnItemSelectListener onItemSelectListener = (selectedValues, specs) -> {
    updateSelectedSpecs(specs);
    Sku sku = null;
    for (Sku item : skuList) {
      if (selectedValues.containsAll(item.getSkuSalesAttrValueList())
        && item.getSkuSalesAttrValueList().containsAll(selectedValues)
        && selectedValues.size() == item.getSkuSalesAttrValueList()
        .size()) {
        sku = item;
        break;
      }
    }
    configurator.setCurrentSku(sku);
    if (sku == null) {
      return;
    }
    // The spec text is stored on the SKU so later updateView calls can show it again.
    sku.setSpecs(specs);
    updateView(sku);
    onChangeSpecs(sku);
    if (this.currentSkuCallback != null) {
      this.currentSkuCallback.onSelected(sku);
    }
  };

  private OnCurrentSkuCallback currentSkuCallback;
  private OnSpecsSelectOperateListener mOnSpecsSelectOperateListener;
  /**
   * @param height 弹出框高度
   */
  public static GlzSpecsSelectDialog newInstance(float height) {
    Bundle args = new Bundle();
    args.putFloat("mHeight", height);
    GlzSpecsSelectDialog fragment = new GlzSpecsSelectDialog();
    fragment.setArguments(args);
    return fragment;
  }


  @Override
  public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Sets the system navigation bar to white while the dialog is showing.
    ImmersionBar.with(this)
      .navigationBarColorInt(Color.WHITE)
      .init();
  }

  @Override
  protected View setView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.glz_dialog_goods_specs_select, container, false);
    // Binding must come before initView, which uses the bound views.
    ButterKnife.bind(this, view);
    initView();
    return view;
  }

  /**
   * The adapter gets the same list instances and the entry type that is set at this moment.
   * setEnterType called after the view exists changes updateView but not the adapter.
   */
  private void initView() {
    adapter = new SpecsSelectDialogAdapter(requireContext(), salesAttrList, skuList);
    adapter.setOnItemSelectListener(onItemSelectListener);
    adapter.setEnterType(enterType);
    flexboxLayoutManager = new FlexboxLayoutManager(
      requireContext());
    // Row direction with wrapping lets attribute chips flow onto new lines.
    flexboxLayoutManager.setFlexDirection(FlexDirection.ROW);
    flexboxLayoutManager.setFlexWrap(FlexWrap.WRAP);
    rcvSpecs.setLayoutManager(flexboxLayoutManager);
    // With no item animator, notifyItemChanged redraws a row in place without a crossfade.
    rcvSpecs.setItemAnimator(null);
    rcvSpecs.setAdapter(adapter);

    bottomNavButton.setOnBottomButtonOperateListener(bottomButtonOperateListener);

    // Shows the preselected SKU. When it is null, updateView returns and the layout defaults stay.
    Sku sku = configurator.getCurrentSku();
    updateView(sku);
  }

  private boolean isCurrentSelectedSkuEmpty() {
    boolean isEmpty = configurator.getCurrentSku() == null;
    if (isEmpty) {
      showGeneralToast(Utils.getString(R.string.glz_select_specs_tip));
    }
    return isEmpty;
  }

  /**
   * 记录足迹，购物车入口时获取活动库存
   */
  private void onChangeSpecs(Sku newSku) {
    mSpecsSelectDialogPresenter.createFootstep(platformProductCode, newSku.getPlatformSkuCode(), onlineShopCode);
    if (DialogEnterType.SHOPPING_CART.equals(enterType)) {
      mSpecsSelectDialogPresenter.getActivityStock(newSku.getPlatformSkuCode());
    }
  }

  private void updateView(Sku sku) {
    if (siteInfo == null || sku == null) {
      return;
    }
    // The padding is reset in the other branch because the same ImageView is reused as the SKU
    // changes.
    if (GlzUtils.isSafeZonePic(sku.getSkuImageUrl())) {
      ivSpecsIcon.setScaleType(ImageView.ScaleType.FIT_CENTER); // 保留图品比例，不裁减
      ivSpecsIcon.setPadding(20, 20, 20, 20); // 只对安全区图片加内边距
    } else {
      ivSpecsIcon.setPadding(0, 0, 0, 0);
    }
    
    // 配置当前选中规格
    GlzUtils.loadImageContainGif(ivSpecsIcon, GlzUtils.formatUrl(sku.getSkuImageUrl()), -1);

    updateSelectedSpecs(sku.getSpecs());


    // ZHULI SKUs are priced like SKUs with no activity.
    ActiveType mActiveType = sku.getActiveType();
    if (ActiveType.ACTIVE_ZHULI.equals(mActiveType)) {
      mActiveType = ActiveType.ACTIVE_NONE;
    }
    double price = 0.00;
    // Presale shows the deposit price. Group-buy shows the unit price when entered for the cart
    // and the display price otherwise. Seckill shows the display price. A type not listed leaves
    // 0.00.
    switch (mActiveType) {
      case ACTIVE_NONE: //无活动
        price = sku.getUnitPrice();
        break;
      case ACTIVE_PRESALE: //预售
        price = sku.getActivityStock().getDepositPrice();
        break;
      case ACTIVE_COLLAGE: //拼团
        boolean isAddCart = DialogEnterType.ADD_CART.equals(enterType) || DialogEnterType.SHOPPING_CART.equals(enterType);
        price = isAddCart ? sku.getUnitPrice() : sku.getDisplayPrice();
        break;
      case ACTIVE_SECKILL: //秒杀
        price = sku.getDisplayPrice();
        break;
    }
    tvSelectedPrice.setText(
            GlzUtils.formatPrice(Utils.doubleFormatUsefull(price), Utils.getDimen(R.dimen.dp_16), false));
    tvSelectedPrice2.setText(
            GlzUtils.formatPrice(Utils.doubleFormatUsefull(price), Utils.getDimen(R.dimen.dp_14), false));

    // 更新按钮面板
    bottomNavButton.setAreaLimitFlag(areaLimit);
    bottomNavButton.updateView(sku, enterType);

    // The estimate row appears only when there is a coupon or promotion amount, the entry is not
    // the shopping cart, and there is either no activity stock or a NEIGOU activity. For example,
    // a coupon of 5 with no activity stock from ADD_CART shows the estimate, and the main price
    // goes INVISIBLE so it keeps its space.
    boolean isShowTip = sku.getCouponAmount() > 0 || sku.getPromotionAmount() > 0;
    boolean isShowEstimatePrice = !DialogEnterType.SHOPPING_CART.equals(enterType) && (sku.getActivityStock() == null || sku.getActivityStock().getActivityType().equals("NEIGOU"));
    if (isShowTip && isShowEstimatePrice) {
      this.rlEstimate.setVisibility(View.VISIBLE);
      this.tvSelectedPrice.setVisibility(View.INVISIBLE);
      tv_estimate_price.setText(GlzUtils.formatPrice(Utils.doubleFormatUsefull(sku.getEstimatePrice()), Utils.getDimen(R.dimen.dp_16), false));
    } else {
      this.rlEstimate.setVisibility(View.GONE);
      this.tvSelectedPrice.setVisibility(View.VISIBLE);
    }

    StringBuilder buyString = new StringBuilder();

    // Reads the visibility set just above, so the buy button text follows the same decision as the
    // estimate row.
    if (this.rlEstimate.getVisibility() == View.VISIBLE) {
      bottomNavButton.setBuyTip(GlzUtils.formatPrice("到手价", Utils.doubleFormatUsefull(sku.getEstimatePrice()), "立即购买", false));
    } else {
      // A coupon flag of "1" picks the coupon buy-now text. Otherwise the plain buy-now text is
      // used, at size 14.
      buyString.append(Utils.getString(sku.getPromotionCouponInfo() != null && "1".equals(sku.getPromotionCouponInfo().getCouponFlag()) ? R.string.glz_coupon_buy_now : R.string.glz_buy_now));
      bottomNavButton.setBuyTip(buyString.toString(), 14);
    }
  }

  private void updateSelectedSpecs(String specs) {
    tvSelectedSpecs.setText(Utils.getString(R.string.glz_selected) + "：" + GlzUtils.formatString(specs));
  }

  @OnClick(R2.id.iv_close)
  void onClose() {
    dismiss();
  }

  /**
   * Empty attribute or SKU lists return early and leave the earlier data. The deep copy keeps the
   * appended rows and stock flags off the caller's list. Selected positions are set on the copy
   * before convertSalesAttrList appends its rows.
   */
  public void setData(List<SalesAttr> salesAttrList,
                      List<Sku> skuList, Sku choiceSku) {
    if (Utils.isArrayEmpty(salesAttrList) || Utils.isArrayEmpty(skuList)) {
      return;
    }
    List<SalesAttr> deepCopyList = GlzUtils.listDeepCopy(salesAttrList);
    configurator.setSelectedPosition(deepCopyList, choiceSku);
    configurator.setCurrentSku(choiceSku);
    this.salesAttrList.clear();
    this.salesAttrList.addAll(
            convertSalesAttrList(deepCopyList, skuList));
    this.skuList.clear();
    this.skuList.addAll(skuList);
  }

  /**
   * 设置pcode 和onlineshopcode
   */
  private void setProductShopCode(String productCode,String onlineShopCode){
    this.platformProductCode = productCode;
    this.onlineShopCode = onlineShopCode;
  }

  public void setAreaLimit(int areaLimit) {
    this.areaLimit = areaLimit;
  }

  /**
   * The two codes make show take the network path. clearAllData runs before the stock is set, so
   * the given quantity remains afterwards.
   */
  public void setDataByCartList(String pCode, String productCode, int stockNum) {
    this.platformProductCode = pCode;
    this.platformSkuCode = productCode;
    configurator.clearAllData();
    configurator.setCurrentStock(stockNum);
  }

  public void updateCurrentSku(Sku sku) {
    // A stock answer can come between show() and the view's creation; initView shows the sku then.
    if (adapter == null) {
      return;
    }
    updateStock(sku);
    updateView(sku);
  }

  /**
   * The first-entry flag is set before the NUM row, the last item, is redrawn with the new stock.
   */
  private void updateStock(Sku sku) {
    adapter.updateStock(sku);
    adapter.setFirstEntry(true);
    adapter.notifyItemChanged(salesAttrList.size() - 1);
  }

  /**
   * Changes the passed list in place. REBATE is appended, then NUM, so NUM is last. Every other
   * entry starts out of stock and is enabled when any SKU's value list contains its code. For
   * example, code "M" with SKUs [S, red] and [M, blue] stays enabled.
   */
  private List<SalesAttr> convertSalesAttrList(List<SalesAttr> list, List<Sku> skuList) {
    SalesAttr rebateSalesAttr = new SalesAttr();
    rebateSalesAttr.setType(SalesAttr.TYPE_REBATE);
    rebateSalesAttr.setSalesAttrCode("REBATE");
    rebateSalesAttr.setSalesAttrName("返佣");
    list.add(rebateSalesAttr);

    SalesAttr salesAttr = new SalesAttr();
    salesAttr.setType(SalesAttr.TYPE_TITLE);
    salesAttr.setSalesAttrCode("NUM");
    salesAttr.setSalesAttrName(Utils.getString(R.string.glz_quantity));
    list.add(salesAttr);

    for (SalesAttr attr : list) {
      if (SalesAttr.TYPE_TITLE.equals(attr.getType()) || SalesAttr.TYPE_REBATE.equals(attr.getType())) {//title不做处理
        continue;
      }
      attr.setOutOfStock(true);//默认全部关闭
      for (Sku sku : skuList) {

        if (sku.getSkuSalesAttrValueList().contains(attr.getSalesAttrCode())) {//遍历完所有sku，有一个相等就可以进入
          attr.setOutOfStock(false);
          break;
        }
      }

    }


    return list;
  }

  /**
   * Must run before the view is created for the adapter to see it. updateView and the button
   * handlers read it on each call.
   */
  public void setEnterType(DialogEnterType dialogType) {
    this.enterType = dialogType;
  }

  public DialogEnterType getEnterType() {
    return this.enterType;
  }

  public void setOnCurrentSkuCallback(OnCurrentSkuCallback callback) {
    this.currentSkuCallback = callback;
  }

  private void setGroupData(GroupData groupData) {
    this.groupData = groupData;
  }

  /**
   * onSelected fires on each matched pick. onDismiss runs from the dialog's onDismiss and does
   * nothing by default.
   */
  public interface OnCurrentSkuCallback {

    void onSelected(Sku sku);

    default void onDismiss() {
    }
  }

  @Override
  protected Drawable getBackgroundDrawable() {
    return new ColorDrawable(Utils.getColor(R.color.translucent));
  }

  public void setOnSpecsSelectOperateListener(OnSpecsSelectOperateListener specsSelectOperateListener) {
    mOnSpecsSelectOperateListener = specsSelectOperateListener;
  }

  /**
   * Wraps a new dialog with its entry type already set. The setters forward to the dialog, so data
   * and listeners must be set before show.
   */
  public static class Builder {

    private final GlzSpecsSelectDialog specsSelectDialog;

    public Builder(DialogEnterType dialogType, float mHeight) {
      specsSelectDialog = GlzSpecsSelectDialog.newInstance(mHeight);
      specsSelectDialog.setEnterType(dialogType);
    }

    public Builder setOnCurrentSkuCallback(OnCurrentSkuCallback callback) {
      specsSelectDialog.setOnCurrentSkuCallback(callback);
      return this;
    }

    public Builder setOnSpecsSelectOperateListener(OnSpecsSelectOperateListener specsSelectOperateListener) {
      specsSelectDialog.setOnSpecsSelectOperateListener(specsSelectOperateListener);
      return this;
    }

    /**
     * Besides the SKU data, this also stores the product and shop codes used for footprints and
     * the area limit passed to the bottom buttons.
     */
    public Builder setData(String productCode, List<SalesAttr> salesAttrList,
                           List<Sku> allSkuList,
                           Sku choiceSku, int areaLimit,String onlineShopCode) {
      specsSelectDialog.setData(salesAttrList, allSkuList, choiceSku);
      specsSelectDialog.setProductShopCode(productCode, onlineShopCode);
      specsSelectDialog.setAreaLimit(areaLimit);
      return this;
    }

    /**
     * 根据购物车内的统计来取出规格参数
     */
    public Builder setDataByCartList(String pCode, String productCode, int stockNum) {
      specsSelectDialog.setDataByCartList(pCode, productCode, stockNum);
      return this;
    }

    public Builder setEnterType(DialogEnterType dialogType) {
      specsSelectDialog.setEnterType(dialogType);
      return this;
    }

    public DialogEnterType getEnterType() {
      return specsSelectDialog.getEnterType();
    }

    public Builder updateCurrentSku(Sku sku) {
      specsSelectDialog.updateCurrentSku(sku);
      return this;
    }

    public Builder setGroupData(GroupData groupData) {
      specsSelectDialog.setGroupData(groupData);
      return this;
    }

    public boolean isShowImage() {
      return specsSelectDialog.isShowImage();
    }

    public void setShowImage(boolean show) {
      specsSelectDialog.setShowImage(show);
    }

    public GlzSpecsSelectDialog build() {
      return specsSelectDialog;
    }
  }

  /**
   * Hides the loading shown by initData. On failure it shows a toast and the dialog is never
   * displayed. On success it calls super.show directly, so the overridden show does not start
   * another fetch.
   */
  @Override
  public void onUpdateSkuList(boolean isSuccess, List<SalesAttr> specs, List<Sku> skuList, Sku currentSku) {
    ((BaseActivity) Hippius.getCurrentActivity()).dismissLoading();
    if (!isSuccess) {
      showGeneralToast(Utils.getString(R.string.glz_get_data_failed_tip));
      return;
    }

    currentSku.setSpecs(specs);
    setProductShopCode(platformProductCode, mSpecsSelectDialogPresenter.getGoodsDetails().getOnlineShopCode());
    setData(specs, skuList, currentSku);

    super.show(manager, tag);
  }

  /**
   * The max quantity is cleared on failure, when the stock is null, and for none, ZHULI or
   * group-buy SKUs. Otherwise it is min(limit minus bought, activity stock), so limit 5, bought 2
   * and stock 10 gives 3. updateCurrentSku then does nothing until the view exists.
   */
  @Override
  public void onGetActivityStock(boolean isSuccess, ActivityStock activityStock) {
    Sku selectSku = configurator.getCurrentOrPreSku();

    if (!isSuccess || ActiveType.ACTIVE_NONE.equals(selectSku.getActiveType()) || ActiveType.ACTIVE_ZHULI.equals(selectSku.getActiveType()) || ActiveType.ACTIVE_COLLAGE.equals(selectSku.getActiveType()) || activityStock == null) {
      selectSku.setSkuMaxQuantity(null);
    } else {
      int maxActiveStock = Math.min(activityStock.getEachLimitQuantity() - activityStock.getEachBuyQuantity(), activityStock.getActivityStock());
      selectSku.setSkuMaxQuantity(maxActiveStock);
      selectSku.setActivityStock(activityStock);
    }
    updateCurrentSku(selectSku);
  }

  public int getCurrentStock() {
    return configurator.getCurrentStock();
  }

  private boolean isShowImage() {
    return isShowImage;
  }

  private void setShowImage(boolean showImage) {
    isShowImage = showImage;
  }

  /**
   * INVISIBLE keeps the button's space while the window is raised by the keyboard height minus
   * that height. For example, a keyboard of 800 and a button of 150 give y = 650.
   */
  @Override
  public void onKeyboardShow(int keyboardHeight) {
    isComputeHeight = false;
    bottomNavButton.setVisibility(View.INVISIBLE);
    setBottomHeight(keyboardHeight - bottomNavButton.getHeight());
  }

  @Override
  public void onKeyboardHide() {
    bottomNavButton.setVisibility(View.VISIBLE);
    setBottomHeight(0);
    isComputeHeight = true;
  }

  /**
   * The title-bottom flag on the NUM row is set only while the keyboard is up and the window is at
   * its maximum height. The one-shot layout listener removes itself, then scrolls to the last item
   * once the relayout triggered by the following notify has finished.
   */
  private void setBottomHeight(int keyboardHeight) {
    Window window = getDialog().getWindow();
    WindowManager.LayoutParams params = window.getAttributes();
    if (originHeight == 0) {
      originHeight = params.height;
    }
    params.y = keyboardHeight;
    window.setAttributes(params);
    salesAttrList.get(salesAttrList.size() - 1)
      .setTitleBottomVisible(keyboardHeight > 0
        && params.height == getMaxDialogHeight());
    rcvSpecs.getViewTreeObserver()
      .addOnGlobalLayoutListener(
        new ViewTreeObserver.OnGlobalLayoutListener() {
          @Override
          public void onGlobalLayout() {
            rcvSpecs.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            rcvSpecs.scrollToPosition(adapter.getItemCount() - 1);
          }
        });
    adapter.notifyItemChanged(salesAttrList.size() - 1); //刷新数量布局
  }


  /**
   * Registers for keyboard changes on each show. Non-cart entries, or cart entries without both
   * codes, show at once. Otherwise the dialog waits for onUpdateSkuList.
   */
  @Override
  public void show(FragmentManager manager, String tag) {
    KeyboardVisibilityObserver.getInstance().setOnKeyboardChangeListener(this);
    if (adapter != null) {

      adapter.setFirstEntry(true);
    }
    if (isNotShoppingCartEnter()) {
      super.show(manager, tag);
    } else {
      // 价格等信息需要网络请求，等待网络结果后再显示
      initData();
      this.manager = manager;
      this.tag = tag;
    }
  }

  /**
   * False only for SHOPPING_CART with both product and SKU codes non-empty.
   */
  private boolean isNotShoppingCartEnter() {
    return !DialogEnterType.SHOPPING_CART.equals(enterType)
      || StringUtils.isEmpty(platformProductCode)
      || StringUtils.isEmpty(platformSkuCode);
  }

  private void initData() {
    if (!isNotShoppingCartEnter()) {
      ((BaseActivity) Hippius.getCurrentActivity()).showLoading();
      mSpecsSelectDialogPresenter.getGoodsDetail(platformProductCode, platformSkuCode);
    }
  }

  /**
   * Removes every listener on the observer instance, not only this dialog's, and restores
   * isComputeHeight for the next show.
   */
  @Override
  public void onDismiss(DialogInterface dialog) {
    super.onDismiss(dialog);
    isComputeHeight = true; //下次调出的时候降高度特殊情况设置成true
    KeyboardVisibilityObserver.getInstance().removeAllListener();
    if (currentSkuCallback != null) {
      currentSkuCallback.onDismiss();
    }
  }

  /**
   * Marks isShowImage before opening the SKU image full screen. With no current or previous SKU,
   * nothing happens.
   */
  @OnClick(R2.id.iv_specs_icon)
  void onSpecsIconClick() {
    Sku sku = configurator.getCurrentOrPreSku();
    if (sku == null) {
      return;
    }
    isShowImage = true;
    GlzMediaActivity.startActivity(getContext(), GlzUtils.formatUrl(sku.getSkuImageUrl()));
  }

  /**
   * Hides the keyboard opened by the count view's input field, when the configurator has one.
   */
  @OnClick(R2.id.lyt_container)
  void onContainerClick() {
    if (configurator.getCountView() != null) {
      SupportHelper.hideSoftInput(configurator.getCountView().etCount);
    }
  }

  private int lastY;
  private int lastX;

  /**
   * A press and release that move less than 5 pixels on both axes count as a tap and hide the
   * keyboard. For example, (100, 200) to (103, 198) is a tap, but (100, 200) to (100, 210) is not.
   * Returning false lets the RecyclerView still scroll and deliver child clicks.
   */
  @OnTouch(R2.id.rcv_specs)
  boolean onRcvTouch(View v, MotionEvent event) {
    int y = (int) event.getY();
    int x = (int) event.getX();
    switch (event.getAction()) {
      case MotionEvent.ACTION_DOWN:
        lastY = y;
        lastX = x;
        break;
      case MotionEvent.ACTION_UP:
        boolean isTap = Math.abs(y - lastY) < 5 && Math.abs(x - lastX) < 5;
        if (isTap) {
          onContainerClick();
        }
        break;
      default:
        break;
    }
    return false;
  }


  @Override
  protected boolean isFixedHeight() {
    return false;
  }
}
