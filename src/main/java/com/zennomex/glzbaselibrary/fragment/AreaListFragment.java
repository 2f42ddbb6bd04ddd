/*
 * Lets the user drill down a region hierarchy, such as province, city and district, starting from
 * the list passed in through the arguments, and reports the final pick as an AddressInfo. A
 * TabLayout shows one tab per chosen level plus a trailing "请选择" placeholder tab. map keeps the
 * list that was shown at each tab index, and selectedList keeps the chosen AreaInfo at each level.
 * Both are trimmed together when the user goes back to an earlier tab. loadDatas sorts each list
 * with "#" first and rebuilds the side bar letters, which jump the list to matching entries.
 */
package com.zennomex.glzbaselibrary.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.zennomex.baselibrary.bean.AddressInfo;
import com.zennomex.baselibrary.bean.AreaInfo;
import com.zennomex.baselibrary.fragment.BaseFragment;
import com.zennomex.baselibrary.fragment.BasePresenter;
import com.zennomex.baselibrary.fragment.IBaseFragment;
import com.zennomex.baselibrary.utils.StringUtils;
import com.zennomex.baselibrary.utils.Utils;
import com.zennomex.baselibrary.widget.SideBarView;
import com.zennomex.glzbaselibrary.R;
import com.zennomex.glzbaselibrary.R2;
import com.zennomex.glzbaselibrary.adapter.AreaAdapter;
import com.zennomex.glzbaselibrary.view.stickylistheaders.StickyListHeadersListView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AreaListFragment extends BaseFragment {
    @BindView(R2.id.tablayout_city)
    TabLayout tabLayoutCity;
    @BindView(R2.id.slv)
    StickyListHeadersListView slv;
    @BindView(R2.id.sbv)
    SideBarView sbv;
    @BindView(R2.id.tv_letter)
    TextView tvLetter;

    private AreaAdapter areaAdapter;
    private OnSelectCityListener onSelectCityListener;
    /**
     * Root-level list copied from the arguments; cleanSelectedData reloads it to start over.
     */
    private List<AreaInfo> mDatas = new ArrayList<>();
    /**
     * Chosen area per level, index 0 first; getAddressInfo reads its first three entries.
     */
    private List<AreaInfo> selectedList = new ArrayList<>();
    /**
     * Tab index to the list that was on screen when that tab's area was chosen, so tapping the tab
     * shows those siblings again.
     */
    private HashMap<Integer, List<AreaInfo>> map = new HashMap<>();
    /**
     * Index of the last named tab the user tapped; -1 until then.
     */
    private int tabPosition = -1;
    final int MSG_WHAT = 1;

    /**
     * The list is stored under "AreaList", the key onBindView reads back.
     */
    public static AreaListFragment newInstance(ArrayList<AreaInfo> areaList) {
        Bundle args = new Bundle();
        args.putParcelableArrayList("AreaList", areaList);
        AreaListFragment fragment = new AreaListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected Object setLayout() {
        return R.layout.glz_fragment_area_list;
    }

    @Override
    protected void onBindView(Bundle bundle) {
        // initView must run before loadDatas, because loadDatas does nothing while areaAdapter is
        // still null.
        List<AreaInfo> areaList = getArguments().getParcelableArrayList("AreaList");
        mDatas.clear();
        mDatas.addAll(areaList);
        initView();
        loadDatas(mDatas);
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected IBaseFragment createView() {
        return null;
    }

    private void initView() {
        tabLayoutCity.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(final TabLayout.Tab tab) {
                // The "请选择" text marks the placeholder tab. A named tab redisplays the list cached
                // in map for its index and highlights the tab's name.
                if (!tab.getText().toString().equals("请选择")) {
                    tabPosition = tab.getPosition();
                    if (map != null) {
                        for (Map.Entry<Integer, List<AreaInfo>> entry : map.entrySet()) {
                            if (entry.getKey().equals(tabPosition)) {
                                List<AreaInfo> list = entry.getValue();
                                areaAdapter.resetSelect();
                                areaAdapter.setSelectedArea(tab.getText().toString());
                                loadDatas(list);
                                break;
                            }
                        }
                    }
                } else {
                    // On the placeholder, the children of the most recently chosen area are shown,
                    // which is the level still to be picked.
                    if (!Utils.isArrayEmpty(selectedList)) {
                        int size = selectedList.size();
                        AreaInfo areaInfo = selectedList.get((size - 1));
                        areaAdapter.resetSelect();
                        loadDatas(areaInfo.getChildrenList());
                    }
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // Selecting or dragging over a letter shows it in the overlay and scrolls the list;
        // releasing hides the overlay 1000 ms later through handler.
        sbv.setOnLetterSelectListen(new SideBarView.LetterSelectListener() {
            @Override
            public void onLetterSelected(String text) {
                tvLetter.setVisibility(View.VISIBLE);
                tvLetter.setText(text);
                scrollPosition(text);
            }

            @Override
            public void onLetterChanged(String text) {
                if (tvLetter.getVisibility() != View.VISIBLE) {
                    tvLetter.setVisibility(View.VISIBLE);
                }
                tvLetter.setText(text);
                scrollPosition(text);
            }

            @Override
            public void onLetterReleased(String text) {
                if (tvLetter.getVisibility() == View.VISIBLE) {
                    handler.sendEmptyMessageDelayed(MSG_WHAT, 1000);
                }
            }
        });
        areaAdapter = new AreaAdapter(getActivity(), mDatas);
        // The adapter passes a flag, "normal", "change" or "add", that decides how the tabs change
        // when the chosen area has children.
        areaAdapter.setOnSelecteListener(new AreaAdapter.OnSelecteListener() {
            @Override
            public void onSelected(AreaInfo areaInfo, String flag) {
                // An area with no children ends the drill-down. If its attribute1 is "tab2", it is
                // refused with a toast saying it is outside the delivery range.
                if (Utils.isArrayEmpty(areaInfo.getChildrenList())) {
                    if ("tab2".equals(areaInfo.getAttribute1())) {
                        Toast("所选地址不在可配送范围内，请重新选择");
                        return;
                    } else {
                        // Entries at and after the selected tab's level are dropped before the
                        // leaf is added. For example, [province, city, oldDistrict] with tab 2
                        // selected gives level 2, and the result is [province, city, newDistrict].
                        // A value of -1, meaning no tab is selected, is clamped to 0.
                        int level = Math.max(tabLayoutCity.getSelectedTabPosition(), 0);
                        if (selectedList.size() > level)
                            selectedList.subList(level, selectedList.size()).clear();
                        selectedList.add(areaInfo);
                        if (onSelectCityListener != null)
                            onSelectCityListener.onSelectCity(getAddressInfo());

                    }
                } else {
                    switch (flag) {
                        case "normal":
                        case "change":
                            // This runs only when the tapped tab is before the last one. Every
                            // later tab is removed from the end. For example, 4 tabs with
                            // tabPosition 1 gives 2 passes that remove indices 3 and then 2.
                            int tabCount = tabLayoutCity.getTabCount();
                            if (tabPosition < (tabCount - 1)) {
                                for (int i = 0; i < (tabCount - 1 - tabPosition); i++) {
                                    tabLayoutCity.removeTabAt(tabCount - 1 - i);
                                    // The break right after map.remove stops the iteration before
                                    // the iterator advances again, so the removal does not fail
                                    // during iteration.
                                    if (map.size() != 0) {
                                        for (Map.Entry<Integer, List<AreaInfo>> entry : map.entrySet()) {
                                            if (entry.getKey().equals(tabCount - 1 - i)) {
                                                map.remove(entry.getKey());
                                                break;
                                            }
                                        }
                                    }
                                }
                                // Keeps the first tabPosition choices, so the new area takes over
                                // the tapped level.
                                if (selectedList.size() != 0)
                                    selectedList.subList(tabPosition, selectedList.size()).clear();
                                tabLayoutCity.getTabAt(tabPosition).setText(areaInfo.getRegionName());
                                // Caches the siblings now on screen under this tab, for use when
                                // the tab is reselected.
                                map.put(tabPosition, areaAdapter.getmDatas());
                                selectedList.add(areaInfo);
                                // Adding the placeholder as selected fires the placeholder branch
                                // of onTabSelected.
                                tabLayoutCity.addTab(tabLayoutCity.newTab().setText("请选择"), true);
                            }
                            break;
                        case "add":
                            // On the first choice there are no tabs, so a named tab is added at 0
                            // without being selected. Otherwise the trailing placeholder is
                            // renamed: tabs [province, 请选择] have count 2, so index 1 becomes the
                            // city.
                            int count = tabLayoutCity.getTabCount();
                            if (count == 0) {
                                map.put(count, areaAdapter.getmDatas());
                                tabLayoutCity.addTab(tabLayoutCity.newTab().setText(areaInfo.getRegionName()), false);
                            } else {
                                map.put((count - 1), areaAdapter.getmDatas());
                                tabLayoutCity.getTabAt((count - 1)).setText(areaInfo.getRegionName());
                            }
                            selectedList.add(areaInfo);
                            tabLayoutCity.addTab(tabLayoutCity.newTab().setText("请选择"), true);
                            if (tabLayoutCity.getVisibility() == View.GONE) {
                                tabLayoutCity.setVisibility(View.VISIBLE);
                            }
                            break;

                    }
                    // Both flag paths end by showing the children of the chosen area as the next
                    // level.
                    loadDatas(areaInfo.getChildrenList());
                }
            }
        });
        slv.setAdapter(areaAdapter);
    }

    /**
     * Handles only MSG_WHAT, which hides the letter overlay after the side bar is released.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_WHAT:
                    tvLetter.setVisibility(View.GONE);
                    break;
            }
        }
    };


    /**
     * 根据输入的字母，将ListView滚动到对应的项
     */
    private void scrollPosition(String letter) {
        // Stays at 0 when no entry's quickIndex starts with the letter. Entries with an empty
        // quickIndex are skipped, since substring(0, 1) is taken.
        int position = 0;
        // This is a linear scan where the first match wins. Because loadDatas sorts the list,
        // entries that share a letter sit together, and the scroll lands on the first of them.
        for (int i = 0; i < areaAdapter.getmDatas().size(); i++) {
            if (StringUtils.isEmpty(areaAdapter.getmDatas().get(i).getQuickIndex()))
                continue;
            String firstLetter = areaAdapter.getmDatas().get(i).getQuickIndex().substring(0, 1);
            if (firstLetter.equals(letter)) {
                position = i;
                break;
            }
        }
        slv.smoothScrollToPosition(position);
    }

    /**
     * 加载数据
     */
    public void loadDatas(List<AreaInfo> list) {
        // The sort works in place on the given list, so mDatas, the cached lists in map and the
        // child lists keep this order.
        if (areaAdapter != null) {
            Collections.sort(list, new Comparator<AreaInfo>() {
                @Override
                public int compare(AreaInfo first, AreaInfo second) {
                    // A "#" entry sorts before all others, and two "#" entries are equal. The rest
                    // compare as plain strings, so "B", "#", "A" becomes "#", "A", "B".
                    if (first.getQuickIndex().equals("#") || second.getQuickIndex().equals("#")) {
                        if (first.getQuickIndex().equals(second.getQuickIndex()))
                            return 0;
                        return first.getQuickIndex().equals("#") ? -1 : 1;
                    } else {
                        return first.getQuickIndex().compareTo(second.getQuickIndex());
                    }
                }
            });
            areaAdapter.setmDatas(list);
            //设置字母索引
            setLetter(list);
        }
    }

    /**
     * 设置侧边字母索引
     */
    private void setLetter(List<AreaInfo> areaList) {
        // A null or empty list leaves the side bar as it was.
        if (!Utils.isArrayEmpty(areaList)) {
            List<String> quickIndex = new ArrayList<>();
            for (AreaInfo area : areaList) {
                if (StringUtils.isEmpty(area.getQuickIndex()))
                    continue;
                // First letters are deduplicated in order of first appearance. Quick indexes "#",
                // "AH", "AN", "BJ" give the letters "#", "A", "B".
                if (!quickIndex.contains(area.getQuickIndex().substring(0, 1))) {
                    quickIndex.add(area.getQuickIndex().substring(0, 1));
                }
            }
            String[] letterArray = quickIndex.toArray(new String[quickIndex.size()]);
            //没有字母索引则隐藏字母表
            if (letterArray != null && letterArray.length > 0) {
                sbv.setLetterArray(letterArray, true);
            } else {
                // When no entry has a quick index, the side bar is hidden.
                sbv.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 获取地址信息
     */
    private AddressInfo getAddressInfo() {
        AddressInfo addressInfo = new AddressInfo();
        // When nothing has been selected, an empty AddressInfo is returned.
        if (selectedList.size() != 0) {
            // Entry 0 is read as province, a second as city, and a third as district. With fewer
            // than three entries, the district fields are "" and the country code comes from the
            // last entry.
            AreaInfo provinceInfo = selectedList.get(0);
            addressInfo.setRegionCode(provinceInfo.getRegionCode());
            addressInfo.setRegionName(provinceInfo.getRegionName());
            if (selectedList.size() > 1) {
                AreaInfo cityInfo = selectedList.get(1);
                addressInfo.setCityCode(cityInfo.getRegionCode());
                addressInfo.setCityName(cityInfo.getRegionName());
            }
            if (selectedList.size() > 2) {
                AreaInfo districtInfo = selectedList.get(2);
                addressInfo.setDistrictCode(districtInfo.getRegionCode());
                addressInfo.setDistrictName(districtInfo.getRegionName());
                addressInfo.setCountryCode(districtInfo.getCountryCode());
            } else {
                addressInfo.setDistrictCode("");
                addressInfo.setDistrictName("");
                addressInfo.setCountryCode(selectedList.get(selectedList.size() - 1).getCountryCode());
            }
        }
        return addressInfo;
    }

    /**
     * 清空内存中已选地区明细数据
     */
    public void cleanSelectedData() {
        // Resets to the root level: the cached lists are cleared, the root list is reloaded, the
        // tabs are removed and the tab bar is hidden, and the choices are dropped.
        map.clear();
        loadDatas(mDatas);
        // Null checks let this run before the views or the adapter exist.
        if (tabLayoutCity != null) {
            tabLayoutCity.removeAllTabs();
            tabLayoutCity.setVisibility(View.GONE);
        }
        selectedList.clear();
        if (areaAdapter != null) {
            areaAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Called with the address built from selectedList once an area without children is accepted.
     */
    public interface OnSelectCityListener {
        void onSelectCity(AddressInfo addressInfo);
    }

    public OnSelectCityListener getOnSelectCityListener() {
        return onSelectCityListener;
    }

    public void setOnSelectCityListener(OnSelectCityListener onSelectCityListener) {
        this.onSelectCityListener = onSelectCityListener;
    }
}
