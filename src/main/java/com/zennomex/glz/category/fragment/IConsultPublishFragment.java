/*
 * Reports a consult publish result as a success flag and error text.
 */
package com.zennomex.glz.category.fragment;

import com.zennomex.glzbaselibrary.fragment.IBaseGoodsDetailFragment;

public interface IConsultPublishFragment extends IBaseGoodsDetailFragment {
    void onPublishConsult(boolean isSuccess, String error);
}
