/*
 * A view type for consult details that adds nothing to IBaseGoodsDetailFragment.
 */
package com.zennomex.glz.category.fragment;

import com.zennomex.glzbaselibrary.fragment.IBaseGoodsDetailFragment;

public interface IConsultDetailFragment extends IBaseGoodsDetailFragment {
}
