/*
 * Marker view contract for tab detail fragments, adding nothing to IBaseGoodsDetailFragment.
 */
package com.zennomex.glzhome.presenter;

import com.zennomex.glzbaselibrary.fragment.IBaseGoodsDetailFragment;

public interface ITabDetailsFragment extends IBaseGoodsDetailFragment {

}
