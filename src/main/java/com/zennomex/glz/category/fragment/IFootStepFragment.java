/*
 * Footprint list and delete results, each with separate success and error callbacks; the list
 * arrives as a RecordsNumResponse of Footstep.
 */
package com.zennomex.glz.category.fragment;

import com.zennomex.glz.category.bean.Footstep;
import com.zennomex.glzbaselibrary.dto.RecordsNumResponse;
import com.zennomex.glzbaselibrary.fragment.IBaseGoodsDetailFragment;

public interface IFootStepFragment extends IBaseGoodsDetailFragment {
    void onGetFootstepSuccess(RecordsNumResponse<Footstep> response);

    void onGetFootstepError(String error);

    void onDeleteFootstepSuccess();

    void onDeleteFootstepError(String error);
}
