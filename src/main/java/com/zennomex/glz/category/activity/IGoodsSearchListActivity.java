/*
 * Adds no members to IBaseActivity; it only gives implementers a distinct type.
 */
package com.zennomex.glz.category.activity;

import com.zennomex.baselibrary.activity.IBaseActivity;

public interface IGoodsSearchListActivity extends IBaseActivity {
}
