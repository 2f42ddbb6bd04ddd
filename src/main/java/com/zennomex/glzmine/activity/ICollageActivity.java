/*
 * The collage order count arrives through separate success and error callbacks rather than a
 * success flag.
 */
package com.zennomex.glzmine.activity;

import com.zennomex.baselibrary.activity.IBaseActivity;

public interface ICollageActivity extends IBaseActivity {
    void onGetCollageQuantitySuccess(Integer orderCount);

    void onGetCollageQuantityError(String msg);

}
