/*
 * Shows the media attached to a comment in an enlarged, swipeable banner. The caller passes a list
 * of Comment.Media and a start index, and readIntent restores both. initView converts each item's
 * URL through GlzUtils.formatUrl and hands the resulting strings to a MultiMediaBanner in enlarge
 * mode, opened at the given index. The mediaBanner field is filled by the matching ButterKnife
 * binding class.
 */
package com.zennomex.glz.category.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import butterknife.BindView;

import com.zennomex.baselibrary.activity.BaseActivity;
import com.zennomex.baselibrary.activity.BasePresenter;
import com.zennomex.baselibrary.activity.IBaseActivity;
import com.zennomex.glz.category.R;
import com.zennomex.glz.category.R2;
import com.zennomex.glz.category.bean.Comment;
import com.zennomex.glzbaselibrary.utils.GlzUtils;
import com.zennomex.glzbaselibrary.view.media_banner.MultiMediaBanner;

import java.util.ArrayList;
import java.util.List;

public class GlzConsultMediaActivity extends BaseActivity {

    private static final String EXTRA_MEDIA_URLS = "mediaUrls";
    private static final String EXTRA_CURRENT_POSITION = "currentPosition";

    @BindView(R2.id.media_banner)
    MultiMediaBanner mediaBanner;

    private List<Comment.Media> mediaUrls;
    private int currentPosition;

    public static void startActivity(Context context, List<Comment.Media> mediaUrls, int currentPosition) {
        Intent intent = new Intent(context, GlzConsultMediaActivity.class);
        // A List that is not an ArrayList fails this cast with ClassCastException, so callers must
        // pass an ArrayList.
        intent.putExtra(EXTRA_MEDIA_URLS, (ArrayList) mediaUrls);
        intent.putExtra(EXTRA_CURRENT_POSITION, currentPosition);
        context.startActivity(intent);
    }

    @Override
    protected Object setLayout() {
        return R.layout.glz_fragment_consult_media;
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {
        readIntent(getIntent());
        initView();
    }

    private void readIntent(Intent intent) {
        mediaUrls = intent.getParcelableArrayListExtra(EXTRA_MEDIA_URLS);
        // Defaults to the first item when no position extra was supplied.
        currentPosition = intent.getIntExtra(EXTRA_CURRENT_POSITION, 0);
    }

    private void initView() {
        // Each setter returns the banner so the calls chain; start() comes last, after the
        // position, mode and URL list are all set.
        mediaBanner.setCurrentItem(currentPosition)
                .setEnlargeMode(true)
                .setMediaUrls(formatImageUrlList(mediaUrls))
                .start();
    }

    /**
     * The output keeps the input's length and order, so currentPosition still points at the same
     * item. For example, position 2 of three media stays the third URL. A null list throws
     * NullPointerException in the loop.
     */
    private ArrayList<String> formatImageUrlList(List<Comment.Media> mediaUrls) {
        ArrayList<String> urls = new ArrayList<>();
        for (Comment.Media media : mediaUrls) {
            urls.add(GlzUtils.formatUrl(media.getMediaUrl()));
        }
        return urls;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected IBaseActivity createView() {
        return null;
    }
}
