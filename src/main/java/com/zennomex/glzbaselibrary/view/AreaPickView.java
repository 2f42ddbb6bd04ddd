/*
 * Region picker with two ViewPager pages of AreaListFragment, one per area set. The area data is
 * read as JSON from SPConfig under two keys. Nothing is built until setFragmentManager calls
 * loadView, so cleanData only works after that. Choosing a city in either fragment is passed to
 * OnSelectedDoneListener. Tab highlighting is kept in step both by the page-change listener and by
 * a click listener on each tab view, and both update currentPageIndex.
 */
package com.zennomex.glzbaselibrary.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zennomex.baselibrary.bean.AddressInfo;
import com.zennomex.baselibrary.bean.AreaInfo;
import com.zennomex.baselibrary.config.SPConfig;
import com.zennomex.baselibrary.fragment.BaseFragment;
import com.zennomex.baselibrary.utils.StringUtils;
import com.zennomex.glzbaselibrary.R;
import com.zennomex.glzbaselibrary.adapter.CommonPageAdapter;
import com.zennomex.glzbaselibrary.fragment.AreaListFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AreaPickView extends LinearLayout {


    private Context mContext;
    public interface OnSelectedDoneListener {
        void onDone(AddressInfo addressInfo);
    }

    private OnSelectedDoneListener onSelectedDoneListener;
    private FragmentManager fragmentManager;

    private TabLayout tabLayoutArea;
    private ViewPager vpArea;
    /**
     * Index of the selected page, shared by loadView, the page listener and the tab click
     * listener.
     */
    int currentPageIndex = 0;
    private CommonPageAdapter commonPageAdapter;
    private List<BaseFragment> fragmentList = new ArrayList<>();
    private List<String> titles = new ArrayList<>();
    private HashMap<Integer, List<AreaInfo>> map = new HashMap<>();

    private AreaListFragment mainFragment;
    private AreaListFragment hmtFragment;

    public AreaPickView(Context context) {
        super(context);
        initView(context);
    }

    public AreaPickView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public AreaPickView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public AreaPickView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    private void initView(Context context) {
        mContext = context;
        View view = LayoutInflater.from(context).inflate(R.layout.glz_area_pick_view, this);
        tabLayoutArea = view.findViewById(R.id.tablayout_area);
        vpArea = view.findViewById(R.id.vp_area);
    }

    public void setFragmentManager(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
        loadView();
    }

    private void loadView() {
        // Each fragment gets the list stored under its own preference key; a missing entry gives
        // an empty list.
        mainFragment = AreaListFragment.newInstance(getAreaInfoList("glz_main_area"));
        mainFragment.setOnSelectCityListener(new AreaListFragment.OnSelectCityListener() {
            @Override
            public void onSelectCity(AddressInfo addressInfo) {
                if (onSelectedDoneListener != null) {
                    onSelectedDoneListener.onDone(addressInfo);
                }
            }
        });

        hmtFragment = AreaListFragment.newInstance(getAreaInfoList("glz_hmt_area"));
        hmtFragment.setOnSelectCityListener(new AreaListFragment.OnSelectCityListener() {
            @Override
            public void onSelectCity(AddressInfo addressInfo) {
                if (onSelectedDoneListener != null) {
                    onSelectedDoneListener.onDone(addressInfo);
                }
            }
        });
        // fragmentList and titles are matched by index: 0 is the main list and 1 is the second
        // list, and the tab loop below relies on that order.
        fragmentList.add(mainFragment);
        fragmentList.add(hmtFragment);
        titles.add("中国大陆");
        titles.add("港澳台");
        commonPageAdapter = new CommonPageAdapter(mContext, fragmentManager, 0, fragmentList, titles);
        vpArea.setAdapter(commonPageAdapter);
        vpArea.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                currentPageIndex = position;
                for (int i = 0; i < fragmentList.size(); i++) {
                    if (currentPageIndex == i) {
                        tabLayoutArea.getTabAt(i).getCustomView().setSelected(true);
                        updateTabTextView(tabLayoutArea.getTabAt(i), true);
                    } else {
                        tabLayoutArea.getTabAt(i).getCustomView().setSelected(false);
                        updateTabTextView(tabLayoutArea.getTabAt(i), false);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // A missing tab is created with the adapter's custom view. The click listener is attached
        // to the parent of that custom view, tagged with its index, so mTabOnClickListener can
        // read the position. An existing tab only has its custom view replaced.
        for (int i = 0; i < fragmentList.size(); i++) {
            TabLayout.Tab tab = tabLayoutArea.getTabAt(i);
            if (tab == null) {
                tab = tabLayoutArea.newTab();
                tab.setCustomView(commonPageAdapter.getCustomTab(i));
                View tabCustomView = (View) tab.getCustomView().getParent();
                tabCustomView.setTag(i);
                tabCustomView.setOnClickListener(mTabOnClickListener);
                tabLayoutArea.addTab(tab);
            } else {
                tab.setCustomView(commonPageAdapter.getCustomTab(i));
            }

            if (currentPageIndex == i) {
                tabLayoutArea.getTabAt(i).getCustomView().setSelected(true);
                updateTabTextView(tabLayoutArea.getTabAt(i), true);
            } else {
                tabLayoutArea.getTabAt(i).getCustomView().setSelected(false);
            }
        }
    }


    private View.OnClickListener mTabOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int position = (int) v.getTag();
            currentPageIndex = position;
            if (position >= fragmentList.size() || commonPageAdapter == null) {
                return;
            }
            int currentItem = (int) commonPageAdapter.getItemId(position);
            if (currentItem < 0) {
                return;
            }
            for (int i = 0; i < fragmentList.size(); i++) {
                if (currentItem == i) {
                    tabLayoutArea.getTabAt(i).getCustomView().setSelected(true);
                    updateTabTextView(tabLayoutArea.getTabAt(i), true);
                } else {
                    tabLayoutArea.getTabAt(i).getCustomView().setSelected(false);
                    updateTabTextView(tabLayoutArea.getTabAt(i), false);
                }
            }
            // If the page changes, setCurrentItem also fires onPageSelected, which applies the
            // same tab state again.
            vpArea.setCurrentItem(currentItem);
        }
    };

    /**
     * Expects every custom tab view to contain tv_title and view_indicator. INVISIBLE rather than
     * GONE keeps the indicator's space, so the tab size does not change when the selection moves.
     */
    private void updateTabTextView(TabLayout.Tab tab, boolean isSelect) {
        TextView tvTitle = tab.getCustomView().findViewById(R.id.tv_title);
        View vIndicator = tab.getCustomView().findViewById(R.id.view_indicator);
        if (isSelect) {
            tvTitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            tvTitle.setSelected(isSelect);
            vIndicator.setVisibility(View.VISIBLE);
        } else {
            tvTitle.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            tvTitle.setSelected(isSelect);
            vIndicator.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Requires setFragmentManager to have run, because both fragments are created in loadView.
     */
    public void cleanData() {
        mainFragment.cleanSelectedData();
        hmtFragment.cleanSelectedData();
    }


    public OnSelectedDoneListener getOnSelectedDoneListener() {
        return onSelectedDoneListener;
    }

    public void setOnSelectedDoneListener(OnSelectedDoneListener onSelectedDoneListener) {
        this.onSelectedDoneListener = onSelectedDoneListener;
    }

    /**
     * An empty stored string gives an empty list. Otherwise Gson parses the JSON as a List of
     * AreaInfo.
     */
    private ArrayList<AreaInfo> getAreaInfoList(String spKey) {
        ArrayList<AreaInfo> areaInfoList = new ArrayList<>();
        String dataJson = SPConfig.getString(spKey, "");
        if (!StringUtils.isEmpty(dataJson)) {
            areaInfoList = new Gson().fromJson(dataJson,
                    new TypeToken<List<AreaInfo>>() {
                    }.getType());
        }
        return areaInfoList;
    }
}
