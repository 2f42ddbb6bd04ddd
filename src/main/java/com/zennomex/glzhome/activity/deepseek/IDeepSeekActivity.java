package com.zennomex.glzhome.activity.deepseek;

import com.zennomex.baselibrary.activity.IBaseActivity;
import com.zennomex.baselibrary.fragment.IBaseFragment;

public interface IDeepSeekActivity extends IBaseActivity, IBaseFragment {

    /**
     * Called on an io thread by DeepSeekPresenter, not on the main thread.
     */
    void onGetDataSuccess(DeepSeekResponse result);

    /**
     * Called on an io thread by DeepSeekPresenter when the request fails, with the error's message.
     */
    void onGetDataError(String msg);
}
