/*
 * View callbacks for a collage list request. Success delivers the CollageInfo list and failure
 * delivers an error string, through two separate methods.
 */
package com.zennomex.glzmine.fragment;

import com.zennomex.baselibrary.fragment.IBaseFragment;
import com.zennomex.glzmine.bean.CollageInfo;

import java.util.List;

/**
 * @::====******-----------------------------********-----------------------------********====::
 * @描述: 拼团列表
 * @::====******-----------------------------********-----------------------------********====::
 */

public interface ICollageListFragment extends IBaseFragment {

    void onGetCollageListSuccess(List<CollageInfo> collageInfos);
    void onGetCollageListError(String error);
}
