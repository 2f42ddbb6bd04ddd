/*
 * Binds an IGoodsSearchListActivity view to the base presenter and adds no behaviour of its own.
 */
package com.zennomex.glz.category.presenter;

import com.zennomex.baselibrary.activity.BasePresenter;
import com.zennomex.glz.category.activity.IGoodsSearchListActivity;

public class GlzGoodsSearchListActPresenter extends BasePresenter<IGoodsSearchListActivity> {
}
