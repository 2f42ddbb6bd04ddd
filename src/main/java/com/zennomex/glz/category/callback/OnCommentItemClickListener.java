/*
 * Declares one no-argument callback for a click on a number-type item.
 */
package com.zennomex.glz.category.callback;

/**
 * description:
 * 数字和图标类型 点击选项事件
 */

public interface OnCommentItemClickListener {

    void onItemNumTypeClick();
}
