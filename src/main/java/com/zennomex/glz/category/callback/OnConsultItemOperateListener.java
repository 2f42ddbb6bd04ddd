/*
 * Callbacks for a row click and for its answer action, each given the row position.
 */
package com.zennomex.glz.category.callback;

/**
 * description:
 * 问答的点击事件
 */

public interface OnConsultItemOperateListener {

    void onItemClick(int position);

    void onItemAnswerClick(int position);
}
