/*
 * Renders one home-page component as a single-item vlayout block. The constructor stores either a
 * ComponentInfo or a TabInfo.TabDetail, together with a numeric type. onCreateViewHolder uses that
 * stored type, not the RecyclerView viewType, to choose a layout and holder. onBindViewHolder
 * dispatches on the holder's class to bind methods that parse componentInfo's options JSON with
 * Gson. pageType and isFirstComponent go into holder constructors, so their setters only take
 * effect if called before the holder is created. The seckill holder is kept in a field so release
 * and stopCountDown can stop its countdown later.
 */
package com.zennomex.glzhome.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.google.gson.Gson;
import com.zennomex.baselibrary.widget.banner.Banner;
import com.zennomex.baselibrary.widget.banner.listener.OnBannerListener;
import com.zennomex.baselibrary.widget.banner.loader.GlideRadiusImageLoader;
import com.zennomex.glzbaselibrary.bean.ItemInfo;
import com.zennomex.glzbaselibrary.utils.GlzUtils;
import com.zennomex.glzhome.R;
import com.zennomex.glzhome.bean.BannerImgInfo;
import com.zennomex.glzhome.bean.ComponentInfo;
import com.zennomex.glzhome.bean.GlzActivityAreaProductVOS;
import com.zennomex.glzhome.bean.RecommendInfo;
import com.zennomex.glzhome.bean.SeckillInfo;
import com.zennomex.glzhome.bean.TabInfo;
import com.zennomex.glzhome.holder.CarouselViewHolder;
import com.zennomex.glzhome.holder.HorRecommendHolder;
import com.zennomex.glzhome.holder.HotSpotHolder;
import com.zennomex.glzhome.holder.ImageViewHolder;
import com.zennomex.glzhome.holder.ItViewHolder;
import com.zennomex.glzhome.holder.MulMediaHolder;
import com.zennomex.glzhome.holder.SeckillViewHolder;
import com.zennomex.glzhome.holder.SlidingHolder;
import com.zennomex.glzhome.holder.SpanViewHolder;
import com.zennomex.glzhome.holder.TabDetailHolder;
import com.zennomex.glzhome.holder.TitleViewHolder;
import com.zennomex.glzhome.holder.VerRecommendHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * content:首页 适配器
 */
public class CommonViewAdapter extends DelegateAdapter.Adapter {

    private static final String TAG = "CommonViewAdapter";
    private Context mContext;
    /**
     * Component type code that picks the layout and holder in onCreateViewHolder; the handled
     * values are 1 to 11.
     */
    private int mViewTypeItem = -1;
    /**
     * Source of the options JSON parsed by the bind methods; only the first constructor sets it,
     * so it stays null for adapters built from a tab detail.
     */
    private ComponentInfo componentInfo;
    /**
     * Set, together with emptyHeight, only by the second constructor.
     */
    private TabInfo.TabDetail tabDetailRequest;
    private int emptyHeight;
    /**
     * Passed into holder constructors rather than read at bind time, so changing it after the
     * holder exists does not affect that holder.
     */
    private int pageType = 0;
    private boolean isFirstComponent;
    /**
     * One Gson instance per adapter, reused by every fromJson call in the bind methods.
     */
    private Gson gson;

    /**
     * Assigned only when type 9 creates its holder; otherwise it stays null, which stopCountDown
     * checks for.
     */
    public SeckillViewHolder seckillViewHolder;
    public TabDetailHolder tabDetailHolder;

    public CommonViewAdapter(Context context, ComponentInfo info, int type) {
        mContext = context;
        componentInfo = info;
        mViewTypeItem = type;
        gson = new Gson();
    }
    public CommonViewAdapter(Context context, TabInfo.TabDetail tabDetail, int layoutHeight, int type ) {
        mContext = context;
        tabDetailRequest = tabDetail;
        emptyHeight = layoutHeight;
        mViewTypeItem = type;
        gson = new Gson();
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new LinearLayoutHelper();
    }

    @Override
    public int getItemCount() {
        // Each adapter shows exactly one component, so position is always 0 and getItemId returns
        // 0.
        return 1;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        // Switches on the fixed per-adapter type, so the viewType argument has no effect on which
        // holder is built.
        switch (mViewTypeItem) {
            //图片
            case 1:
                view = LayoutInflater.from(mContext).inflate(R.layout.layout_home_img, parent, false);
                return new ImageViewHolder(view, pageType, isFirstComponent);
            case 2:
                view = LayoutInflater.from(mContext).inflate(R.layout.layout_home_mulmedia, parent, false);
                return new MulMediaHolder(view, pageType ,isFirstComponent);
            //热点
            case 3:
                view = LayoutInflater.from(mContext).inflate(R.layout.layout_home_hot_spot, parent, false);
                return new HotSpotHolder(view, pageType ,isFirstComponent);

            case 4:
                view = LayoutInflater.from(mContext).inflate(R.layout.layout_home_span_view, parent, false);
                return new SpanViewHolder(view, pageType, isFirstComponent);

            case 5:
                view = LayoutInflater.from(mContext).inflate(R.layout.layout_home_sliding_view, parent, false);
                return new SlidingHolder(view, null, pageType, Color.BLACK, isFirstComponent);

            //图文
            case 6:
                view = LayoutInflater.from(mContext).inflate(R.layout.layout_home_image_text_view, parent, false);

                return new ItViewHolder(view, mContext, pageType, isFirstComponent);

            //横向推荐商品
            case 7:
                view = LayoutInflater.from(mContext).inflate(R.layout.layout_home_recommend_hor,parent,false);
                return new HorRecommendHolder(  view,  mContext, Color.BLACK,pageType, isFirstComponent);
            //纵向推荐商品
            case 8:
                view = LayoutInflater.from(mContext).inflate(R.layout.layout_home_recommend_ver,parent,false);

                return new VerRecommendHolder( view,  pageType, Color.BLACK);
            //秒杀view
            case 9:
                view = LayoutInflater.from(mContext).inflate(R.layout.layout_home_seckill_view, parent, false);
                SeckillInfo seckillInfo = gson.fromJson(componentInfo.getOptions(), SeckillInfo.class);

                // Kept in the public field so release and stopCountDown can reach this holder's
                // countdown after creation.
                seckillViewHolder = new SeckillViewHolder(view, pageType ,isFirstComponent);
                return seckillViewHolder;

            case 10:
                view = LayoutInflater.from(mContext).inflate(R.layout.layout_home_banner, parent, false);
                return new CarouselViewHolder(view, pageType, isFirstComponent);
            //tab下面的内容详情模块
            case 11:
                view = LayoutInflater.from(mContext).inflate(R.layout.layout_home_tab_holder, parent, false);
                // Exposed through the public field so code outside the adapter can reach the tab
                // content holder.
                tabDetailHolder = new TabDetailHolder(view, null, true, pageType);
                return tabDetailHolder;
        }


        // Reached for any type outside 1 to 11, including the default -1.
        return null;
    }


    @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
         // Dispatches on the holder's runtime class; a holder that matches no branch, or one whose
         // branch is empty, keeps the state its constructor gave it.
         if (holder instanceof CarouselViewHolder) {
            onBindCarouselViewHolder((CarouselViewHolder) holder);
        } else if (holder instanceof ImageViewHolder) {
            onBindImageViewHolder((ImageViewHolder) holder);
        } else if (holder instanceof MulMediaHolder) {
            onBindMulMediaHolder((MulMediaHolder) holder);
        } else if (holder instanceof HotSpotHolder) {
            onBindHotSpotHolder((HotSpotHolder) holder);
        } else if (holder instanceof SpanViewHolder) {
            onBindSpanViewHolder((SpanViewHolder) holder);
        } else if (holder instanceof SlidingHolder) {
            onBindSlidingHolder((SlidingHolder) holder);
        } else if (holder instanceof SeckillViewHolder) {
            onBindSeckillHolder((SeckillViewHolder) holder);
        } else if (holder instanceof TitleViewHolder) {
            onBindTitleViewHolder((TitleViewHolder) holder);
        } else if (holder instanceof ItViewHolder) {
            ((ItViewHolder) holder).initHolder(componentInfo, Color.BLACK);
        } else if (holder instanceof TabDetailHolder) {

        }

    }

    private void onBindCarouselViewHolder(CarouselViewHolder holder) {
        // The options JSON of a carousel component is parsed as BannerImgInfo, whose item list
        // supplies the images.
        BannerImgInfo bannerImgInfo = gson.fromJson(componentInfo.getOptions(), BannerImgInfo.class);
        //轮播图item的容器
        List<Object> list = new ArrayList<>();
        //与图片一一对应的item，点击时按位置取链接
        List<ItemInfo> shownItems = new ArrayList<>();

        // Only items inside their active time window are shown; list and shownItems are appended
        // together, so index i in the banner matches shownItems index i.
        for (ItemInfo itemInfo : bannerImgInfo.getItemList()) {
            if (GlzUtils.isTimeRange(itemInfo.getComponentActiveTimeFrom(), itemInfo.getComponentActiveTimeTo())) {
                list.add(GlzUtils.formatUrl(itemInfo.getUrl()));
                shownItems.add(itemInfo);
            }
        }
        // The indicator style is used only with two or more images; a single image gets STYLE_NONE.
        if (list.size() > 1) {
            holder.banner.setBannerStyle(Banner.STYLE_CIRCLE_INDICATOR);
            holder.banner.setIndicatorGravity(6);
        } else {
            holder.banner.setBannerStyle(Banner.STYLE_NONE);

        }
        holder.banner.setDelayTime(5000);
        holder.banner.setImageLoader(new GlideRadiusImageLoader(holder.banner));
        //设置点击监听
        holder.banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // The banner's click position indexes shownItems, which skips filtered-out items
                // in the same way as the image list. For example, if the second of three items is
                // inactive, position 1 maps to the third item.
                ItemInfo itemInfo = shownItems.get(position);
                GlzUtils.linkRoute(itemInfo.getLink(), "");

            }
        });

        //设置图片集合
        holder.banner.setImages(list).start();
    }


    private void onBindImageViewHolder(ImageViewHolder holder) {
        // For an image component, the whole options JSON is a single ItemInfo holding the image
        // url and the click link.
        ItemInfo itemInfo = gson.fromJson(componentInfo.getOptions(), ItemInfo.class);
        //设置图片显示
        GlzUtils.loadImageContainGif(holder.imageView, GlzUtils.formatUrl(itemInfo.getUrl()));
        //跳转路由绑定
        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GlzUtils.linkRoute(itemInfo.getLink(), "");

            }
        });
    }


    private void onBindSeckillHolder(SeckillViewHolder holder) {

    }

    private void onBindSlidingHolder(SlidingHolder holder) {

    }

    private void onBindSpanViewHolder(SpanViewHolder holder) {

    }

    private void onBindMulMediaHolder(MulMediaHolder holder) {

    }

    private void onBindHotSpotHolder(HotSpotHolder holder) {
        // componentInfo is null when the adapter was built from a tab detail, so the method logs
        // and returns before touching it.
        if (componentInfo == null) {
            Log.e("HotSpotHolder", "componentInfo为空");
            return;
        }

    }

    private void onBindTitleViewHolder(TitleViewHolder holder) {
        RecommendInfo recommendInfo = gson.fromJson(componentInfo.getOptions(), RecommendInfo.class);
        holder.tvTitle.setText(recommendInfo.getName());
    }


    private void onBindVerRecommendHolder( VerRecommendHolder holder) {
        RecommendInfo recommendInfo = gson.fromJson( componentInfo.getOptions(), RecommendInfo.class );


    }

    //根据数据大小将原始数据按照特定大小拆分
    public  static  List<List< GlzActivityAreaProductVOS>> splitList( List<GlzActivityAreaProductVOS> originList, int chunkSize) {
        // Returns null rather than an empty list for null or empty input or a chunkSize below 1,
        // so callers must check for null.
        if (originList == null || originList.size() == 0 || chunkSize < 1) {
            return null;
        }
        List<List<GlzActivityAreaProductVOS>> resultList = new ArrayList<>();
        //获取总大小
        int originSize = originList.size();
        //保存段数
        int pages = (originSize + chunkSize - 1) / chunkSize;   //除不尽时加一页
        //循环取段
        for (int i = 0; i < pages; i++) {
            //起始位置
            int startPos = i * chunkSize;
            //结束位置
            int endPos = (i+1) * chunkSize > originSize ? originSize : (i+1) * chunkSize;

            // subList returns views backed by originList, so a structural change to originList
            // afterwards leaves these chunks undefined.
            resultList.add(originList.subList(startPos, endPos));
        }
        return resultList;
    }

    /**
     * Stops any running countdown first, then drops the holder reference so a later stopCountDown
     * does nothing.
     */
    public void release() {
        stopCountDown();
        seckillViewHolder = null;
    }

    /**
     * Does nothing when no seckill holder has been created or after release.
     */
    public void stopCountDown() {
        if (seckillViewHolder == null) {
            return;
        }
        seckillViewHolder.stopCountDown();
    }

    public int getPageType() {
        return pageType;
    }

    /**
     * Must be called before the RecyclerView creates the holder, because the value is copied into
     * the holder's constructor.
     */
    public void setPageType(int pageType) {
        this.pageType = pageType;
    }


    public boolean isFirstComponent() {
        return isFirstComponent;
    }

    /**
     * Like setPageType, this only affects holders created after the call.
     */
    public void setFirstComponent(boolean firstComponent) {
        isFirstComponent = firstComponent;
    }
}
