/*
 * Feeds a RecyclerView of page components. Each ComponentDetail's component code picks a numeric
 * view type, onCreateViewHolder inflates the matching layout into a holder, and onBindViewHolder
 * hands that holder the component's payload. getItemViewType also stores the position and whether
 * it is the first item, in fields that onCreateViewHolder reads next. Holder creation therefore
 * depends on RecyclerView asking for the type of the same position just before it creates that
 * holder. The last-created tab, seckill, vertical recommend and employee info holders, plus the
 * last-bound employee purchase goods holder, are kept in public fields so the host can reach them,
 * for example the tab's child list and scroll state.
 */
package com.zennomex.glzhome.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.flyco.roundview.RoundRelativeLayout;
import com.zennomex.baselibrary.rxbus.EmployeeInfoRefreshEvent;
import com.zennomex.baselibrary.rxbus.RxBus;
import com.zennomex.glzbaselibrary.bean.GoodsData;
import com.zennomex.glzbaselibrary.widget.nomorereadapter.NoMoreAdapter;
import com.zennomex.glzhome.R;
import com.zennomex.glzhome.bean.ComponentDetail;
import com.zennomex.glzhome.holder.CarouselViewHolder;
import com.zennomex.glzhome.holder.CouponViewHolder;
import com.zennomex.glzhome.holder.EmployeeGoodsHolder;
import com.zennomex.glzhome.holder.EmployeePurchaseGoodsHolder;
import com.zennomex.glzhome.holder.EmployeePurchaseInfoiewHolder;
import com.zennomex.glzhome.holder.EmptyEmployeeGoodsViewHolder;
import com.zennomex.glzhome.holder.EmptyViewHolder;
import com.zennomex.glzhome.holder.HorRecommendHolder;
import com.zennomex.glzhome.holder.HotSpotHolder;
import com.zennomex.glzhome.holder.ImageViewHolder;
import com.zennomex.glzhome.holder.ItViewHolder;
import com.zennomex.glzhome.holder.MulMediaHolder;
import com.zennomex.glzhome.holder.SeckillViewHolder;
import com.zennomex.glzhome.holder.SlidingHolder;
import com.zennomex.glzhome.holder.SpanViewHolder;
import com.zennomex.glzhome.holder.TabDetailHolder;
import com.zennomex.glzhome.holder.VerRecommendHolder;
import com.zennomex.glzhome.presenter.GlzHomePresenter;
import com.zennomex.glzhome.view.customrecyclerview.ChildRecyclerView;

import java.util.List;

/**
 * 创建主RecyclerView的适配器
 */
public class ChildrenViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    private List<ComponentDetail> mDatas;
    /**
     * Last position passed to getItemViewType. The Tab and Sliding cases in onCreateViewHolder use
     * it to read that component's data, and the default branch resets it to -1.
     */
    private int itemPosition = -1;
    /**
     * True only when the most recent getItemViewType call was for position 0. It is handed to most
     * holders at creation, not at bind time.
     */
    private boolean isFirstComponent;
    private int pageType = 0;
    private boolean showNoMoreTip = true;
    /**
     * Given only to tab holders created after setCartRrl is called, and only when it is non-null.
     */
    private RoundRelativeLayout cartRrl;
    private GlzHomePresenter glzHomePresenter;
    private int color;
    /**
     * Each public holder field points at the most recently created or bound holder of its kind. A
     * later holder of the same kind replaces the reference.
     */
    public EmployeePurchaseInfoiewHolder employeePurchaseInfoiewHolder;
    public EmployeePurchaseGoodsHolder employeePurchaseGoodsHolder;// 员工福利商品组件
    public SeckillViewHolder seckillViewHolder;
    public TabDetailHolder tabDetailHolder;
    public VerRecommendHolder verRecommendHolder;

    /**
     * Stores the caller's list reference itself, so later changes to that list are seen once the
     * adapter is notified. color and pageType are passed on to the holders that take them.
     */
    public ChildrenViewAdapter(Context mContext, List<ComponentDetail> list,int color,int pageType,boolean showNoMoreTip) {
        this.mContext = mContext;
        this.mDatas = list;
        this.pageType = pageType;
        this.showNoMoreTip = showNoMoreTip;
        this.glzHomePresenter = glzHomePresenter;
        this.color = color;
    }

    public void setCartRrl(RoundRelativeLayout cartRrl) {
        this.cartRrl = cartRrl;
    }

    /**
     * Besides mapping the code to a type, it records the position and the first-item flag for
     * onCreateViewHolder. For example, position 0 with code "Carousel" sets isFirstComponent to
     * true and returns 1. A null component code throws NullPointerException at the switch.
     */
    @Override
    public int getItemViewType(int position) {
        String componentType = mDatas.get(position).getComponentCode();
        this.itemPosition = position;

        if (position == 0) {
            isFirstComponent = true;
        } else {
            isFirstComponent = false;
        }
        switch (componentType) {
            case "Carousel":
                return 1;
            case "Banner":
                return 2;
            case "Multimedia":
                return 3;
            case "Hotspot":
                return 4;
            case "Custom":
                return 5;
            case "ImageTextNav":
                return 6;
            case "Recommend":
                // When both recommend payloads are non-null, the horizontal one wins and the
                // result is 7. When only the vertical one is set, the result is 8.
                ComponentDetail componentDetail = mDatas.get(position);
                if (componentDetail.getHorRecommendData() != null) return 7;
                if (componentDetail.getVerRecommendData() != null) return 8;
                // no recommend data: shown as the empty layout
                return -1;
            case "SeckilArea":
                return 9;
            case "Tab":
                return 10;
            case "Sliding":
                return 11;
            case "Coupon":
                return 12;
            case "noMore":
                return 13;
            case "CustomEmptyView":
                return 14;
            case "EmployeePurchaseInfo":
                return 15;
            case "EmployeePurchaseGoods":
                return 16;
            case "EmptyEmployeeGoodsView":
                return 17;
            // Any code not listed falls back to -1, which onCreateViewHolder inflates as the empty
            // layout.
            default:
                return -1;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Types -1 and 14 both inflate the same empty layout.
        switch (viewType) {
            case -1:
                return new EmptyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.layout_empty_view, parent, false));

            case 1:
                //轮播图
                return new CarouselViewHolder(LayoutInflater.from(mContext).inflate(R.layout.layout_home_banner, parent, false),pageType,isFirstComponent);

            case 2:
                return new ImageViewHolder(LayoutInflater.from(mContext).inflate(R.layout.layout_home_img, parent, false),pageType,isFirstComponent);

            case 3:
                return new MulMediaHolder(LayoutInflater.from(mContext).inflate(R.layout.layout_home_mulmedia, parent, false),pageType,isFirstComponent);

            case 4:
                return new HotSpotHolder(LayoutInflater.from(mContext).inflate(R.layout.layout_home_hot_spot, parent, false),pageType,isFirstComponent);

            case 5:
                return new SpanViewHolder(LayoutInflater.from(mContext).inflate(R.layout.layout_home_span_view, parent, false),pageType,isFirstComponent);

            case 6:
                return new ItViewHolder(LayoutInflater.from(mContext).inflate(R.layout.layout_home_image_text_view, parent, false),mContext,pageType,isFirstComponent);
            case 7:
                //商品推荐
                return new HorRecommendHolder(LayoutInflater.from(mContext).inflate(R.layout.layout_home_recommend_hor, parent, false), mContext,color,pageType,isFirstComponent);
            case 8:
                verRecommendHolder = new VerRecommendHolder(LayoutInflater.from(mContext).inflate(R.layout.layout_home_recommend_ver, parent, false),pageType,color);
                return verRecommendHolder;
            case 9:
                //秒杀组件
                seckillViewHolder = new SeckillViewHolder(LayoutInflater.from(mContext).inflate(R.layout.layout_home_seckill_view, parent, false),pageType,isFirstComponent);
                return seckillViewHolder;

            case 10:
                // Tab data is read once here, from the position recorded by getItemViewType.
                // onBindViewHolder does not pass it again, so rebinding does not refresh it.
                tabDetailHolder = new TabDetailHolder(LayoutInflater.from(mContext).inflate(R.layout.layout_home_tab_holder, parent, false), mDatas.get(itemPosition).getTabData(),showNoMoreTip,pageType);
                // 加购
                if (cartRrl != null) {
                    tabDetailHolder.setCartRrl(cartRrl);
                }
                return tabDetailHolder;

            case 11:
                //滑动图片
                return  new SlidingHolder(LayoutInflater.from(mContext).inflate(R.layout.layout_home_sliding_view,parent,false), mDatas.get(itemPosition).getComponentInfo(),color,pageType,isFirstComponent);

            case 12:
                // 优惠券组件
                 return new CouponViewHolder(LayoutInflater.from(mContext).inflate(R.layout.layout_home_coupon_view,parent,false),pageType,isFirstComponent);

            case 13:
                //没有更多
                return new NoMoreAdapter.NoMoreViewHolder(LayoutInflater.from(mContext).inflate(com.zennomex.glzbaselibrary.R.layout.glz_item_no_more, parent, false));

            case 14:
                //空白
                return new EmptyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.layout_empty_view, parent, false));
            case 15:
                // 员工福利商品组件
                employeePurchaseInfoiewHolder = new EmployeePurchaseInfoiewHolder(LayoutInflater.from(mContext).inflate(R.layout.layout_employee_purchase_info_view, parent, false));
                // An EmployeeInfoRefreshEvent is posted each time this holder is created, not each
                // time it is bound.
                RxBus.get().post(new EmployeeInfoRefreshEvent());// 首次加载拿到员工信息后刷新
                return employeePurchaseInfoiewHolder;
            case 16:
                // 员工优惠购组件
                return new EmployeeGoodsHolder(LayoutInflater.from(mContext).inflate(R.layout.layout_employee_purchase_goods, parent, false),pageType,color);

            case 17:
                //员工福利专区空白视图
                return new EmptyEmployeeGoodsViewHolder(LayoutInflater.from(mContext).inflate(R.layout.layout_empty_employee_goods_view, parent, false));
            // getItemViewType never returns a value that reaches this branch.
            default:
                itemPosition = -1;
                return null;
        }

    }

    /**
     * Dispatches on the holder's runtime class. Empty, no-more, employee-info and tab holders get
     * no data here.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof CarouselViewHolder) {
            onBindCarouselViewHolder((CarouselViewHolder) holder, position);

        } else if (holder instanceof ImageViewHolder) {
            onBindImageViewHolder((ImageViewHolder) holder, position);

        } else if (holder instanceof MulMediaHolder) {
            onBindMulMediaHolder((MulMediaHolder) holder, position);

        } else if (holder instanceof HotSpotHolder) {
            onBindHotSpotHolder((HotSpotHolder) holder, position);

        } else if (holder instanceof SpanViewHolder) {
            onBindSpanViewHolder((SpanViewHolder) holder, position);

        } else if (holder instanceof SlidingHolder) {
            onBindSlidingHolder((SlidingHolder) holder, position);

        }  else if (holder instanceof ItViewHolder) {
            onBindItViewHolder((ItViewHolder) holder, position);

        }  else if (holder instanceof VerRecommendHolder) {
            onBindVerRecommendHolder((VerRecommendHolder) holder, position);

        }  else if (holder instanceof HorRecommendHolder) {
            onBindHorRecommendHolder((HorRecommendHolder) holder, position);

        } else if (holder instanceof SeckillViewHolder) {
            onBindSeckillHolder((SeckillViewHolder) holder, position);

        } else if (holder instanceof CouponViewHolder) {
            onBindCouponHolder((CouponViewHolder) holder, position);

        }
        else if (holder instanceof TabDetailHolder) {
            // TabDetailHolder is not bound here
        }else if (holder instanceof EmployeePurchaseGoodsHolder) {
            onBindEmployeePurchaseGoodsHolder((EmployeePurchaseGoodsHolder) holder, position);
        } else if (holder instanceof EmployeeGoodsHolder) {
             onBindEmployeeGoodsHolder((EmployeeGoodsHolder) holder, position);
        }
    }


    @Override
    public int getItemCount() {
        // One row per ComponentDetail, including the "noMore" and blank-view entries.
        return mDatas.size();
    }

    private void onBindCarouselViewHolder(CarouselViewHolder holder, int position) {
        // Each onBind helper below reads the payload that matches its holder from the component at
        // this position.
        holder.initHolder(mDatas.get(position).getBannerList());
    }

    private void onBindImageViewHolder(ImageViewHolder holder, int position) {
        holder.initHolder(mDatas.get(position).getImageInfo());
    }

    private void onBindMulMediaHolder(MulMediaHolder holder, int position) {
        holder.initHolder(mDatas.get(position).getComponentInfo());
    }

    private void onBindHotSpotHolder(HotSpotHolder holder, int position) {
        holder.initHolder(mDatas.get(position).getHotSpotInfoList());
    }

    private void onBindSpanViewHolder(SpanViewHolder holder, int position) {
        holder.initHolder(mDatas.get(position).getComponentInfo());
    }
    private void onBindSlidingHolder(SlidingHolder holder,int position){
        holder.initHolder(mDatas.get(position).getComponentInfo());
    }

    private void onBindItViewHolder(ItViewHolder holder, int position) {
        // Unlike the other holders, this one also receives the adapter's color on every bind.
        holder.initHolder(mDatas.get(position).getComponentInfo(),color);
    }

    private void onBindHorRecommendHolder(HorRecommendHolder holder, int position) {
        holder.initData(mDatas.get(position).getHorRecommendData());
    }

    private void onBindVerRecommendHolder(VerRecommendHolder holder, int position) {
        holder.initData(mDatas.get(position).getVerRecommendData());
    }

    private void onBindEmployeeGoodsHolder(EmployeeGoodsHolder holder, int position) {
        holder.initData(mDatas.get(position).getEmployeeGoodsData());
    }

    private void onBindSeckillHolder(SeckillViewHolder holder, int position) {
        holder.initHolder(mDatas.get(position).getSeckillData());
    }


    private void onBindCouponHolder(CouponViewHolder holder, int position) {
        holder.initHolder(mDatas.get(position).getCouponData());
    }

    private void onBindTabHolder(TabDetailHolder holder, int position) {
        holder.initHolder(mDatas.get(position).getTabData(), pageType);
    }


    private void onBindEmployeePurchaseGoodsHolder(EmployeePurchaseGoodsHolder holder, int position) {
        // Binding also records this holder in the public field, so that field holds the last
        // holder bound rather than the last one created.
        holder.initHolder(mDatas.get(position).getEmployeeGoodsData(),pageType);
        employeePurchaseGoodsHolder = holder;
    }

    public List<ComponentDetail> getmDatas() {
        // Returns the live list, not a copy.
        return mDatas;
    }

    /**
     * Replaces the list and redraws every row. The public holder fields keep pointing at the old
     * holders until new ones are created or bound.
     */
    public void setDatas(List<ComponentDetail> mDatas) {
        this.mDatas = mDatas;
        notifyDataSetChanged();
    }

    /**
     * Returns null until a tab holder has been created.
     */
    public ChildRecyclerView getCurrentChildRecyclerView() {
        if (tabDetailHolder != null)
            return tabDetailHolder.getCurrentChildRecyclerView();
        return null;
    }

    /**
     * With no tab holder it reports true, so the list counts as already scrolled to the bottom.
     */
    public boolean getIsScrollToBottom() {
        if (tabDetailHolder != null)
            return tabDetailHolder.getIsScrollToBottom();
       return true;
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so an item's id changes whenever it moves.
        return position;
    }

    public List<GoodsData> getVerRecommendData() {
       // Requires that a vertical recommend holder has been created first, because the field is
       // null until then.
       return verRecommendHolder.getmDatas();
    }
}
