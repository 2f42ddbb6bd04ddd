/*
 * A single callback for consult pages that carries a success flag, the paged Consult response,
 * whether it was a refresh, and error text.
 */
package com.zennomex.glz.category.fragment;

import com.zennomex.glzbaselibrary.bean.Consult;
import com.zennomex.glzbaselibrary.dto.GenNumResponse;
import com.zennomex.glzbaselibrary.fragment.IBaseGoodsDetailFragment;

public interface IConsultListFragment extends IBaseGoodsDetailFragment {

    void onGetConsults(boolean success, GenNumResponse<Consult> response, boolean isRefresh, String error);
}
