/*
 * Fragment that shows a horizontal list of seckill products. newInstance copies the given list
 * into the fragment's arguments Bundle. onCreateView inflates the layout, binds rvSeckill, and
 * copies the stored list into mDatas. initView then builds a horizontal RecyclerView whose adapter
 * reads from mDatas.
 */
package com.zennomex.glzhome.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zennomex.baselibrary.utils.Utils;
import com.zennomex.glzhome.R;
import com.zennomex.glzhome.R2;
import com.zennomex.glzhome.adapter.SeckillGoodAdapter;
import com.zennomex.glzhome.bean.GlzActivityAreaProductVOS;
import com.zennomex.glzhome.decoration.HorItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class SeckillDetailFragment extends Fragment {
    private final static String TAG = "SeckillDetailFragment";
    /**
     * Bundle key used by newInstance to store the product list and by onCreateView to read it
     * back.
     */
    public final static String EXTRA_DATA = "data";

    /**
     * Backing list shared with the adapter. It is refilled in place rather than replaced, so the
     * adapter keeps pointing at the same list object.
     */
    private List<GlzActivityAreaProductVOS> mDatas = new ArrayList<>();

    /**
     * Filled by ButterKnife.bind in onCreateView; it stays null until then.
     */
    @BindView(R2.id.rv_seckill)
    RecyclerView rvSeckill;
    private SeckillGoodAdapter seckillGoodAdapter;


    public static Fragment newInstance(List<GlzActivityAreaProductVOS> data) {
        Bundle args = new Bundle();
        // The list is wrapped in a new ArrayList because putParcelableArrayList needs that type. A
        // null data argument throws here.
        args.putParcelableArrayList(EXTRA_DATA, new ArrayList<GlzActivityAreaProductVOS>(data));
        Fragment fragment = new SeckillDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.glz_fragment_seckill_detail, container, false);
        // Must run before initView, which calls methods on rvSeckill.
        ButterKnife.bind(this, view);

        // getArguments returns null if the fragment was created without newInstance, and that
        // would throw here.
        List<GlzActivityAreaProductVOS> glzActivityAreaProductVOSList = getArguments().getParcelableArrayList(EXTRA_DATA);
        // An empty or missing list leaves mDatas unchanged, so the adapter shows whatever it
        // already held, such as an empty list.
        if (!Utils.isArrayEmpty(glzActivityAreaProductVOSList)) {
            // Clearing first keeps items from doubling when the view is recreated. For example, 3
            // stored products stay 3 instead of becoming 6.
            mDatas.clear();
            mDatas.addAll(glzActivityAreaProductVOSList);
            Log.d(TAG, "onCreateView: " + glzActivityAreaProductVOSList.size());
        }
        initView();
        return view;
    }

    private void initView() {
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        mLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvSeckill.setLayoutManager(mLayoutManager);
        // Spacing between items comes from the dp_11 dimension.
        rvSeckill.addItemDecoration(new HorItemDecoration(Utils.getDimen(R.dimen.dp_11)));
        // The adapter receives mDatas itself, so later changes to that list show up once the
        // adapter is notified.
        seckillGoodAdapter = new SeckillGoodAdapter(getActivity(), mDatas);
        rvSeckill.setAdapter(seckillGoodAdapter);
    }
}
