/*
 * Delivers a comment page as a GenNumResponse, together with a success flag and whether it was a
 * refresh.
 */
package com.zennomex.glz.category.fragment;

import com.zennomex.glz.category.bean.Comment;
import com.zennomex.glzbaselibrary.dto.GenNumResponse;
import com.zennomex.glzbaselibrary.fragment.IBaseGoodsDetailFragment;

public interface IGoodsCommentFragment extends IBaseGoodsDetailFragment {
    void onGetCommentList(boolean success, boolean isRefresh, GenNumResponse<Comment> body);
}
