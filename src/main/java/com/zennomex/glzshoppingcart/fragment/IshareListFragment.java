/*
 * Adds no methods to IBaseFragment; GlzShareListFragment uses it as its view type.
 */
package com.zennomex.glzshoppingcart.fragment;

import com.zennomex.baselibrary.fragment.IBaseFragment;

public interface IshareListFragment extends IBaseFragment {
}
