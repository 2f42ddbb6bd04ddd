/*
 * Loads one page of a product's comments, filtered by comment type, and reports to the
 * IGoodsCommentFragment view. When form is set it also fetches the comment counts.
 * onGetCommentListAndQuantityAccept stores each merged result in a field chosen by its runtime
 * type, and only onComplete combines them, putting a count row in front of the comments. The
 * second flag sent to the view says whether counts were requested.
 */
package com.zennomex.glz.category.presenter;

import com.zennomex.baselibrary.dto.Response;
import com.zennomex.baselibrary.net.RetrofitClient;
import com.zennomex.baselibrary.utils.Utils;
import com.zennomex.glz.category.bean.Comment;
import com.zennomex.glz.category.bean.CommentQuantity;
import com.zennomex.glz.category.fragment.IGoodsCommentFragment;
import com.zennomex.glz.category.net.ApiService;
import com.zennomex.glz.category.utils.Constants;
import com.zennomex.glzbaselibrary.dto.GenNumResponse;
import com.zennomex.glzbaselibrary.presenter.BaseGoodsDetailPresenter;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class GlzGoodsCommentFragPresenter extends BaseGoodsDetailPresenter {
    private final ApiService apiService = RetrofitClient.getInstance().getService(ApiService.class);
    private GenNumResponse<Comment> commentResponse;
    private CommentQuantity commentQuantity;

    @Override
    public IGoodsCommentFragment getView() {
        return (IGoodsCommentFragment) super.getView();
    }

    public void getCommentList(int page, int pageSize, String orderBy, String spuCode, int type, boolean form) {
        if (siteInfo == null) return;
        String hasVideo = "0"; //是否有视频 1是 0否
        String hasImage = "0"; //是否有图片 1是 0否
        String additional = "0"; //是否追评 1是 0否
        // Each flag becomes "1" only when type equals its constant and otherwise stays "0".
        if (Constants.CommentType.TYPE_ADD.equals(type)) {
            additional = "1";
        }
        if (Constants.CommentType.TYPE_VIDEO.equals(type)) {
            hasVideo = "1";
        }
        if (Constants.CommentType.TYPE_IMAGE.equals(type)) {
            hasImage = "1";
        }
        Observable<GenNumResponse<Comment>> commentListObservable = apiService.getCommentList(
                page, pageSize, orderBy, spuCode, siteInfo.getCatalogVersionCode(), additional, hasImage, hasVideo)
                .delay(300, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        if (form) {
            Observable<CommentQuantity> commentQuantityObservable = apiService.getCommentQuantity(spuCode, orderBy, siteInfo.getCatalogVersionCode())
                    .delay(300, TimeUnit.MILLISECONDS)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());
            // merge emits both results in whichever order they arrive. An error from either source
            // ends the stream and skips onComplete.
            Observable.merge(commentQuantityObservable, commentListObservable).subscribe(response -> {
                onGetCommentListAndQuantityAccept(response);
            }, throwable -> {
                onGetCommentListAndQuantityError(throwable);
            }, () -> {
                onGetCommentListAndQuantityComplete();
            });
        } else {
            commentListObservable.subscribe(response -> {
                onGetCommentListAccept(response);
            }, throwable -> {
                onGetCommentListError(throwable);
            });
        }
    }

    private void onGetCommentListAndQuantityAccept(Response response) {
        // Both fields keep values from earlier calls, since nothing resets them before a new
        // merged request.
        if (response instanceof GenNumResponse) commentResponse = (GenNumResponse<Comment>) response;
        else if (response instanceof CommentQuantity) commentQuantity = (CommentQuantity) response;
    }

    private void onGetCommentListAndQuantityError(Throwable throwable) {
        getView().onGetCommentList(false, true, null);
    }

    private void onGetCommentListAndQuantityComplete() {
        // Reached only after both sources finish without error, so each field holds a result from
        // this or an earlier merged call.
        if (commentQuantity.isFailed() || commentResponse.isFailed()) {
            getView().onGetCommentList(false, true, null);
            return;
        }
        commentResponse.setContent(prependQuantityRow(commentResponse.getContent(), commentQuantity));
        getView().onGetCommentList(true, true, commentResponse);
    }

    /**
     * Returns a new list whose first item is a TYPE_COMMENT_QUANTITY row carrying the counts,
     * followed by the comments. An empty page still gets the count row.
     */
    private List<Comment> prependQuantityRow(List<Comment> commentList, CommentQuantity commentQuantity) {
        List<Comment> list = new ArrayList<>();
        Comment comment = new Comment();
        comment.setType(Comment.TYPE_COMMENT_QUANTITY);
        comment.setCommentQuantity(commentQuantity);
        list.add(comment);
        if (!Utils.isArrayEmpty(commentList)) list.addAll(commentList);
        return list;
    }

    /**
     * Used only for list-only requests, so the view is told that counts were not requested.
     */
    private void onGetCommentListAccept(GenNumResponse<Comment> response) {
        if (response.isFailed()) {
            getView().onGetCommentList(false, false, null);
            return;
        }
        getView().onGetCommentList(true, false, response);
    }

    private void onGetCommentListError(Throwable throwable) {
        getView().onGetCommentList(false, false, null);
    }
}
