/*
 * Ties the about screen's view to the base presenter and adds no behaviour of its own.
 */
package com.zennomex.glzmine.presenter;

import com.zennomex.baselibrary.activity.BasePresenter;
import com.zennomex.glzmine.activity.IAboutActivity;

public class GlzAboutPresenter extends BasePresenter<IAboutActivity> {
}
