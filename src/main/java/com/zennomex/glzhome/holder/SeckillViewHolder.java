/*
 * Runs a flash-sale card: header texts, products paged in a looping ViewPager2, and a countdown to
 * the sale's start or end. initHolder stores the component data and its SeckillDetail and calls
 * loadData, which fills the texts, splits products into pages of four with a copy page at each
 * end, starts a Timer that advances the page every 3 s on the main looper, and sets the countdown
 * target. When the countdown times out the detail is requested again; a detail with an activity
 * code reloads the card, while one without, or a failed request, hides the card and shrinks it to
 * 0×0. Attach and detach listeners stop and restart the timer and countdown.
 */
package com.zennomex.glzhome.holder;

import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.zennomex.baselibrary.activity.BaseActivity;
import com.zennomex.baselibrary.config.Hippius;
import com.zennomex.baselibrary.net.RetrofitClient;
import com.zennomex.baselibrary.utils.StringUtils;
import com.zennomex.baselibrary.utils.Utils;
import com.zennomex.baselibrary.widget.banner.WeakHandler;
import com.zennomex.glzbaselibrary.bean.CountDown;
import com.zennomex.glzbaselibrary.utils.BridgeConfigurator;
import com.zennomex.glzbaselibrary.utils.GlzUtils;
import com.zennomex.glzbaselibrary.viewholder.BaseCountDownViewHolder;
import com.zennomex.glzbaselibrary.widget.CustomRelativeLayout;
import com.zennomex.glzhome.R;
import com.zennomex.glzhome.adapter.CommonVp2Adapter;
import com.zennomex.glzhome.bean.ComponentDetail;
import com.zennomex.glzhome.bean.GlzActivityAreaProductVOS;
import com.zennomex.glzhome.bean.SeckillDetail;
import com.zennomex.glzhome.fragment.SeckillDetailFragment;
import com.zennomex.glzhome.net.ApiService;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class SeckillViewHolder extends BaseCountDownViewHolder {

    private static final String TAG = SeckillViewHolder.class.getSimpleName();
    public RelativeLayout rlContent;
    public ImageView ivSeckillBg;
    public CustomRelativeLayout crl;
    public TextView tvName;
    public TextView tvSubName;
    public TextView tvCountDownTip;
    public TextView tvDay;
    public TextView tvCountDown;
    public LinearLayout llMore;
    public ViewPager2 vpSeckill;
    private CommonVp2Adapter adapter;
    /**
     * Reused across loads and cleared before each rebuild; it is the list passed to each new
     * CommonVp2Adapter.
     */
    private List<Fragment> fragmentList = new ArrayList<>();
    /**
     * Adapter position: 1 to count are the real pages, and 0 and count + 1 are the copy pages used
     * for looping.
     */
    private int currentItem;
    private Timer timer;
    private SeckillDetail seckillDetail;
    private ComponentDetail.SeckillData seckillData;
    /**
     * Countdown target in milliseconds; 0 makes onCountDown do nothing.
     */
    private long expiredTime = 0;
    private int contentWidth;
    private int contentHeight;
    /**
     * Set once the size has been saved, so hiding a second time does not overwrite the saved size
     * with 0×0.
     */
    private boolean contentHidden;

    /**
     * The Timer runs on its own thread; page changes are posted to this main-looper handler
     * because ViewPager2 must be changed on the UI thread.
     */
    private WeakHandler handler = new WeakHandler(Looper.getMainLooper());
    private int delayTime = 3000;
    /**
     * Number of real product pages, not counting the two copy pages.
     */
    private int count = 0;
    private final Runnable task = new Runnable() {
        @Override
        public void run() {
            if (count > 1) {
                // Steps through positions 1 to count + 1, e.g. with count 3: 1 → 2 → 3 → 4.
                // Position 4 is the copy of page 1, and the idle callback then jumps to 1. If that
                // has not happened yet, 4 % 4 + 1 = 1 is set directly.
                currentItem = currentItem % (count + 1) + 1;
                if (currentItem == 1) {
                    // Jumping to the first page goes without animation, so the view does not
                    // visibly scroll backwards across every page.
                    vpSeckill.setCurrentItem(currentItem, false);
                } else {
                    vpSeckill.setCurrentItem(currentItem);
                }
            }
        }
    };

    public SeckillViewHolder(View itemView, int pageType, boolean isFirst) {
        super(itemView);
        rlContent = itemView.findViewById(R.id.rl_content);
        if (pageType == 0) {
            GlzUtils.setAllPadding(rlContent);
        } else if (pageType == 3) {
            GlzUtils.setFirstPadding(rlContent, R.dimen.dp_12);
        } else {
            GlzUtils.setHorPadding(rlContent);
        }
        ivSeckillBg = (ImageView) itemView.findViewById(R.id.iv_seckill_bg);
        crl = (CustomRelativeLayout) itemView.findViewById(R.id.crl);
        tvName = (TextView) itemView.findViewById(R.id.tv_name);
        tvSubName = (TextView) itemView.findViewById(R.id.tv_sub_name);
        tvCountDownTip = (TextView) itemView.findViewById(R.id.tv_count_down_tip);
        tvDay = (TextView) itemView.findViewById(R.id.tv_day);
        tvCountDown = (TextView) itemView.findViewById(R.id.tv_count_down);
        llMore = (LinearLayout) itemView.findViewById(R.id.ll_more);
        vpSeckill = (ViewPager2) itemView.findViewById(R.id.vp_seckill);

        // Landing on a copy page jumps at once, without animation, to the real page it copies,
        // which makes the loop look seamless: position 0 goes to count and count + 1 goes to 1.
        // The same jump at the start of a drag means the user always drags from a real page.
        vpSeckill.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
                currentItem = vpSeckill.getCurrentItem();
                switch (state) {
                    case ViewPager2.SCROLL_STATE_IDLE:
                        if (currentItem == 0) {
                            vpSeckill.setCurrentItem(count, false);
                        } else if (currentItem == count + 1) {
                            vpSeckill.setCurrentItem(1, false);
                        }
                        break;
                    case ViewPager2.SCROLL_STATE_DRAGGING:
                        if (currentItem == count + 1) {
                            vpSeckill.setCurrentItem(1, false);
                        } else if (currentItem == 0) {
                            vpSeckill.setCurrentItem(count, false);
                        }
                        break;
                    case ViewPager2.SCROLL_STATE_SETTLING:
                        break;
                }
            }
        });
        // Recycled or its screen closed, the area ends its page timer and countdown; shown again
        // without a new bind, it starts them again from the data it holds.
        itemView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                // Restarts the whole card from the held data; loadData also restarts the countdown
                // and the page timer.
                if (!isCountDownStart()) {
                    loadData();
                }
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                // Cancelled and cleared so setPageData's null check does not cancel it twice, and
                // no tick runs while the view is off-screen.
                if (timer != null) {
                    timer.cancel();
                    timer = null;
                }
                stopCountDown();
            }
        });
    }

    /**
     * A null argument is ignored and the previous data stays.
     */
    public void initHolder(ComponentDetail.SeckillData seckillData) {
        if (seckillData != null) {
            this.seckillData = seckillData;
            this.seckillDetail = seckillData.getSeckillDetail();
            loadData();
        }
    }

    /**
     * Called when the countdown runs out; the result is handled on the main thread by
     * onSeckillSuccess or onSeckillError.
     */
    public void getSeckillDetail(String actActivityAreaCode) {
        RetrofitClient.getInstance().getService(ApiService.class).getSeckillInfo(actActivityAreaCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(seckillDetail -> onSeckillSuccess(seckillDetail), throwable -> onSeckillError(throwable)
                );
    }

    private void onSeckillSuccess(SeckillDetail seckillDetail) {
        // A detail without an activity code counts as no running sale, and the card is hidden.
        if (!StringUtils.isEmpty(seckillDetail.getActivityCode())) {
            this.seckillDetail = seckillDetail;
            loadData();
        } else {
            rlContent.setVisibility(View.GONE);
            // The size is set to 0×0 as well as GONE. loadData makes the view VISIBLE again and
            // restores the saved size.
            if (!contentHidden) {
                contentWidth = rlContent.getLayoutParams().width;
                contentHeight = rlContent.getLayoutParams().height;
                contentHidden = true;
            }
            rlContent.getLayoutParams().width = 0;
            rlContent.getLayoutParams().height = 0;
            Log.e("seckill", "隐藏组件");
        }
    }

    /**
     * A failed request hides the card just as an empty detail does, and nothing is logged.
     */
    private void onSeckillError(Throwable throwable) {

        rlContent.setVisibility(View.GONE);
        if (!contentHidden) {
            contentWidth = rlContent.getLayoutParams().width;
            contentHeight = rlContent.getLayoutParams().height;
            contentHidden = true;
        }
        rlContent.getLayoutParams().width = 0;
        rlContent.getLayoutParams().height = 0;
    }

    /**
     * Does nothing until a SeckillDetail is present, which is why the attach listener can call it
     * before any data arrives.
     */
    private void loadData() {
        if (seckillDetail == null) {
            return;
        }
        // Undoes the 0×0 collapse with the saved size before the card is shown again.
        if (contentHidden) {
            rlContent.getLayoutParams().width = contentWidth;
            rlContent.getLayoutParams().height = contentHeight;
            contentHidden = false;
        }
        rlContent.setVisibility(View.VISIBLE);
        crl.setmIsIntercept(true);
        // The listener reads the seckillDetail field when tapped, so after a refresh it opens the
        // page for the new area and activity codes.
        crl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BridgeConfigurator.getInstance().startSeckillPage(seckillDetail.getSeckilAreaCode(),seckillDetail.getActivityCode());
            }
        });
        GlzUtils.loadImageContainGif(ivSeckillBg, GlzUtils.formatUrl(seckillData.getUrl()));
        if (!StringUtils.isEmpty(seckillData.getName())) {
            tvName.setText(seckillData.getName());
            tvName.setVisibility(View.VISIBLE);
        } else {
            tvName.setVisibility(View.GONE);
        }

        if (!StringUtils.isEmpty(seckillData.getSubName())) {
            tvSubName.setText(seckillData.getSubName());
        } else {
            // Cleared rather than hidden, so a recycled holder does not keep the previous
            // subtitle.
            tvSubName.setText("");
        }

        String s = "距开抢";
        // Before the start time the default tip is shown; once started, the detail's description
        // replaces it.
        if (GlzUtils.isTimeStart(seckillDetail.getNumberStartDate())) {
            s = seckillDetail.getNumberNameDescription();
        }
        tvCountDownTip.setText(s);


        // A null product list leaves the current pages and timer as they were.
        if (seckillDetail.getGlzActivityAreaProductVOS() != null) {
            fragmentList.clear();
            // splitList returns null for an empty product list; that case gets no pages.
            List<List<GlzActivityAreaProductVOS>> lists = splitList(seckillDetail.getGlzActivityAreaProductVOS(), 4);
            // With more than one page, count + 2 fragments are built, e.g. 10 products split into
            // pages P1(4), P2(4), P3(2) give [P3, P1, P2, P3, P1].
            if (lists != null && lists.size() > 1) {
                int position = 0;
                //首尾各多加一页（最后一组放在最前，第一组放在最后），用于循环滑动
                while (position <= (lists.size() + 1)) {
                    List<GlzActivityAreaProductVOS> dataList;
                    if (position == 0) {
                        dataList = lists.get(lists.size() - 1);
                    } else if (position == lists.size() + 1) {
                        dataList = lists.get(0);
                    } else {
                        dataList = lists.get(position - 1);
                    }
                    Fragment item = SeckillDetailFragment.newInstance(dataList);
                    fragmentList.add(item);
                    position++;
                }
            } else if (lists != null) {
                // A single page gets no copy pages; with count 1 the task never moves it and user
                // swiping is turned off.
                Fragment item = SeckillDetailFragment.newInstance(lists.get(0));
                fragmentList.add(item);
            }
            // Count is 0 when splitList returned null, which gives an empty adapter.
            setPageData(fragmentList, lists == null ? 0 : lists.size());
        }


        // Before the start the countdown targets the start date, afterwards the end date; both are
        // parsed in the yyyy-MM-dd HH:mm:ss pattern.
        long current = Utils.TimeString2Long(GlzUtils.isTimeStart(seckillDetail.getNumberStartDate()) ? seckillDetail.getNumberEndDate() : seckillDetail.getNumberStartDate(), "yyyy-MM-dd HH:mm:ss");
        setExpiredTime(current);
        startCountDown();
    }


    /**
     * 分割列表
     *
     * @param list     待分割列表
     * @param pageSize 每组的大小
     */
    public static List<List<GlzActivityAreaProductVOS>> splitList(List<GlzActivityAreaProductVOS> list, int pageSize) {
        // Returns null rather than an empty list for a null or empty list or a pageSize below 1;
        // callers must check for null.
        if (list == null || list.size() == 0 || pageSize < 1) {
            return null;
        }
        List<List<GlzActivityAreaProductVOS>> resultList = new ArrayList<>();
        int listSize = list.size();
        // Ceiling division, e.g. 10 items with pageSize 4 give (10 + 3) / 4 = 3 pages.
        int page = (listSize + (pageSize - 1)) / pageSize;
        for (int i = 0; i < page; i++) {
            List<GlzActivityAreaProductVOS> pageList;
            int fromIndex = i * pageSize;
            int toIndex = (i + 1) * pageSize;
            if (toIndex > listSize) {
                toIndex = listSize;
            }
            // subList returns views backed by the source list, so changes to that list show
            // through in the pages.
            pageList = list.subList(fromIndex, toIndex);
            resultList.add(pageList);
        }
        return resultList;
    }


    /**
     * count is stored for the timer task and the page callback, which both treat positions 0 and
     * count + 1 as copy pages.
     */
    public void setPageData(List<Fragment> dataList, int count) {
        this.count = count;
        boolean canLoop = count > 1;
        // With 0 or 1 page the user cannot swipe, and the timer task never changes the page.
        vpSeckill.setUserInputEnabled(canLoop);

        // A new adapter is built each time, bound to the activity current when the call is made.
        adapter = new CommonVp2Adapter((BaseActivity) Hippius.getCurrentActivity(), dataList);
        vpSeckill.setAdapter(adapter);
        // Any earlier timer is cancelled first, so only one timer ticks per holder.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        timer = new Timer();
        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                // Removing the task before posting keeps at most one page change pending, even if
                // ticks arrive faster than the main thread handles them.
                handler.removeCallbacks(task);
                handler.post(task);
            }
        };


        // The first tick runs at once, then every 3000 ms.
        timer.schedule(timerTask, 0, delayTime);
    }

    public void setExpiredTime(long expiredTime) {
        this.expiredTime = expiredTime;
    }

    @Override
    public void onCountDown() {
        if (expiredTime == 0) {
            return;
        }

        CountDown countDown = GlzUtils.getCountDown(expiredTime);
        // On timeout a fresh detail is requested; when it arrives, loadData sets a new target,
        // e.g. the end date once the sale has started.
        if (countDown.isTimeout()) {
            getSeckillDetail(seckillDetail.getSeckilAreaCode());
        } else {
            long day = countDown.getDay();
            // Whole days are shown in their own view with the "天" suffix and hidden when there are
            // none.
            if (day > 0) {
                String str = String.valueOf(day) + "天";
                tvDay.setText(str);
                tvDay.setVisibility(View.VISIBLE);
            } else {
                tvDay.setVisibility(View.GONE);
            }
            tvCountDown.setText(countDown.getTimeFormat());
        }
    }

}
