/*
 * Full-screen viewer screen for a list of media URLs. Callers launch it through a static starter
 * that packs the URL list and a start index into the Intent. onBindView reads them back and
 * configures the bound MultiMediaBanner, and a close tap or any item tap finishes the screen.
 * onDestroy releases the banner, and the screen uses no presenter or view contract.
 */
package com.zennomex.glzbaselibrary.view.media_banner;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import butterknife.BindView;

import com.zennomex.baselibrary.activity.BaseActivity;
import com.zennomex.baselibrary.activity.BasePresenter;
import com.zennomex.baselibrary.activity.IBaseActivity;
import com.zennomex.glzbaselibrary.R;
import com.zennomex.glzbaselibrary.R2;
import com.zennomex.glzbaselibrary.utils.GlzUtils;

import java.util.ArrayList;
import java.util.List;

public class GlzMediaActivity extends BaseActivity {
    /**
     * Extra keys shared by startActivity and readIntent; both sides must use the same strings or
     * the values read back are null and 0.
     */
    private static final String EXTRA_MEDIA_URLS = "mediaUrls";
    private static final String EXTRA_CURRENT_POSITION = "currentPosition";
    @BindView(R2.id.media_banner)
    MultiMediaBanner mediaBanner;

    private List<String> mediaUrls;
    private int currentPosition;

    /**
     * The list is cast to ArrayList before it goes into the Intent, so callers must pass an
     * ArrayList.
     */
    public static void startActivity(Context context, List<String> mediaUrls, int currentPosition) {
        Intent intent = new Intent(context, GlzMediaActivity.class);
        intent.putExtra(EXTRA_MEDIA_URLS, (ArrayList<String>) mediaUrls);
        intent.putExtra(EXTRA_CURRENT_POSITION, currentPosition);
        context.startActivity(intent);
    }

    /**
     * Wraps the single URL in a one-element list and opens it at position 0.
     */
    public static void startActivity(Context context, String url) {
        startActivity(context, GlzUtils.asList(new String[]{url}), 0);
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {
        // readIntent must run first, because initView uses the URL list and position it stores.
        readIntent(getIntent());
        initView();
    }

    private void readIntent(Intent intent) {
        this.mediaUrls = intent.getStringArrayListExtra(EXTRA_MEDIA_URLS);
        // Falls back to position 0 when the extra is absent.
        this.currentPosition = intent.getIntExtra(EXTRA_CURRENT_POSITION, 0);
    }

    private void initView() {
        // start() comes last in the chain, after the start position and URL list are set on the
        // banner.
        mediaBanner.setVideoResizeMode(0)
                .setEnlargeMode(true)
                .setCurrentItem(currentPosition)
                .setMediaUrls(mediaUrls)
                .setCompress(true)
                .start();
        // Both a close tap and a tap on any media item end the screen.
        mediaBanner.setOnCloseClickListener(v -> finish());
        mediaBanner.setOnItemClickListener(position -> finish());
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the banner after the base class has finished its own teardown.
        mediaBanner.releaseBanner();
    }


    @Override
    protected Object setLayout() {
        return R.layout.glz_fragment_media;
    }

    @Override
    protected BasePresenter createPresenter() {
        // Returns null because this screen has no presenter or view contract.
        return null;
    }

    @Override
    protected IBaseActivity createView() {
        return null;
    }
}
