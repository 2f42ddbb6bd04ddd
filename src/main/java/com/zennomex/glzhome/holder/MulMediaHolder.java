/*
 * Shows a video component in a list. The constructor sets padding by page type, and initHolder
 * parses the options into MulMediaInfo, sizes the player to the screen width, attaches a new
 * HomeVideoController and passes the poster, address and autoplay decision to setVideoData.
 * setVideoData shows the poster, or when there is none pulls the first frame from the video, and
 * separately reads the video's duration; both extractions run on an RxJava io thread and deliver
 * on the main thread. The controller field has to be set before setVideoData runs, because the
 * poster and both background results are given to it.
 */
package com.zennomex.glzhome.holder;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.zennomex.baselibrary.network_monitor.NetType;
import com.zennomex.baselibrary.network_monitor.NetworkUtils;
import com.zennomex.baselibrary.utils.ImageLoadUtils;
import com.zennomex.baselibrary.utils.StringUtils;
import com.zennomex.glzbaselibrary.utils.GlzUtils;
import com.zennomex.glzbaselibrary.view.video.CustomVideoPlayer;
import com.zennomex.glzbaselibrary.view.video.HomeVideoController;
import com.zennomex.glzhome.R;
import com.zennomex.glzhome.bean.ComponentInfo;
import com.zennomex.glzhome.bean.MulMediaInfo;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class MulMediaHolder extends RecyclerView.ViewHolder {
    public CustomVideoPlayer videoPlayer;
    public RelativeLayout rlContent;
    /**
     * Replaced on every bind by setController; background results go to the controller that was
     * current when they were started.
     */
    public HomeVideoController controller;

    public MulMediaHolder(View itemView, int pageType, boolean isFirst) {
        super(itemView);
        rlContent = itemView.findViewById(R.id.rl_content);

        if (pageType == 0) {
            GlzUtils.setAllPadding(rlContent);
        } else if (pageType == 3) {
            GlzUtils.setFirstPadding(rlContent, R.dimen.dp_12);
        } else {
            if (isFirst) {
                GlzUtils.setHorPadding(rlContent);
            } else {
                GlzUtils.setHorPadding(rlContent);
            }
        }

        videoPlayer = itemView.findViewById(R.id.video_player);
    }

    /**
     * Each bind parses the options again and builds a new controller, so nothing carries over from
     * an earlier bind except the player view.
     */
    public void initHolder(ComponentInfo componentInfo) {
        Log.e("childAdapter", "加载视频数据");
        MulMediaInfo mulMediaInfo = new Gson().fromJson(componentInfo.getOptions(), MulMediaInfo.class);
        String preView = "";
        int autoPlay = 0;
        int preViewFlag = 0;
        String playAddress = "";
        // With no poster, preView stays empty and setVideoData falls back to extracting a frame
        // from the video.
        if (!StringUtils.isEmpty(mulMediaInfo.getPoster())) {
            preView = GlzUtils.formatUrl(mulMediaInfo.getPoster());
        }

        // autoPlay records only whether the device is on Wi-Fi; preViewFlag records the
        // component's own autoplay setting, and playback starts only when both are 1.
        if (NetworkUtils.getNetType(itemView.getContext()) == NetType.WIFI) {
            autoPlay = 1;
        }
        if (mulMediaInfo.getAutoPlay() == 1) {
            preViewFlag = 1;
        }

        // Uploaded videos have their URL passed through formatUrl; otherwise the external
        // videoAddress is used as given.
        if (mulMediaInfo.getIsUpload() == 1) {
            playAddress = GlzUtils.formatUrl(mulMediaInfo.getUrl());
        } else {
            playAddress = mulMediaInfo.getVideoAddress();
        }

        ViewGroup.LayoutParams layoutParams = videoPlayer.getLayoutParams();
        layoutParams.width = itemView.getContext().getResources().getDisplayMetrics().widthPixels;
        if (mulMediaInfo.getShowMode() == 0) {
            // showMode 0 gives a 3:4 portrait box, e.g. 1080 px wide gives 1440 px high; any other
            // mode gives 16:9, e.g. 1080 * 9 / 16 = 607.5, cast down to 607.
            layoutParams.height = (int) (layoutParams.width * 4.0F / 3);
        } else {
            layoutParams.height = (int) (layoutParams.width * 9.0F / 16);
        }
        videoPlayer.setLayoutParams(layoutParams);
        HomeVideoController controller = new HomeVideoController(itemView.getContext());
        if (mulMediaInfo.getShowMode() == 0) {
            controller.setMode(1);
        } else {
            controller.setMode(0);
        }
        // Must come before setVideoData, which loads the poster into this controller's image view
        // and captures it for the background work.
        setController(controller);

        setVideoData(preView, playAddress, preViewFlag == 1 && autoPlay == 1);

    }

    public void setController(HomeVideoController controller) {
        this.controller = controller;
        videoPlayer.setController(controller);
    }

    /**
     * canAutoPlay decides only whether start is called right after setUp; the poster or extracted
     * frame and the duration are loaded either way.
     */
    public void setVideoData(String preView, String url, boolean canAutoPlay) {
        if (!StringUtils.isEmpty(preView)) {
            ImageLoadUtils.loadImage(controller.imageView(), preView, -1);
        } else {
            setPreView(url);
        }
        // The duration is read in the background on every call, whether or not a poster was given.
        setInitTime(url);
        videoPlayer.setUp(url, null);
        if (canAutoPlay) {
            videoPlayer.start();
        }
    }

    public void setInitTime(String playUrl) {
        // Captured now, so a result arriving after a later bind still goes to this bind's
        // controller rather than the newer one.
        final HomeVideoController target = controller;
        Observable.create(new ObservableOnSubscribe<Long>() {
            @Override
            public void subscribe(ObservableEmitter<Long> emitter) throws Exception {
                MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                try {
                // An empty URL emits nothing, and the observer's onNext never runs.
                if (!StringUtils.isEmpty(playUrl)) {
                    Map<String, String> headers = new HashMap<>();
                    headers.put("User-Agent", "Mozilla/5.0 (Linux; U; Android 4.4.2; zh-CN; MW-KW-001 Build/JRO03C) AppleWebKit/533.1 (KHTML, like Gecko) Version/4.0 UCBrowser/1.0.0.001 U4/0.8.0 Mobile Safari/533.1");
                    // The request headers are sent with the remote data source; the duration
                    // metadata is a string in milliseconds.
                    retriever.setDataSource(playUrl, headers);
                    // An exception here, such as missing metadata or an unreachable URL, goes to
                    // onError, which does nothing, so no duration is set.
                    long duration = Long.parseLong(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
                    emitter.onNext(duration);
                }
                } finally {
                    // The retriever is released whether extraction succeeded or threw.
                    retriever.release();
                }
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(Long duration) {
                        // Delivered on the main thread by observeOn, so the controller can be
                        // updated directly.
                        target.setmDuration(duration);
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Builds a preview image when no poster is given, by pulling a frame near the start of the
     * video in the background.
     */
    public void setPreView(String url) {
        final HomeVideoController target = controller;
        Observable.create(new ObservableOnSubscribe<Bitmap>() {
            @Override
            public void subscribe(ObservableEmitter<Bitmap> emitter) throws Exception {
                MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                try {
                if (!StringUtils.isEmpty(url)) {
                    Map<String, String> headers = new HashMap<>();
                    headers.put("User-Agent", "Mozilla/5.0 (Linux; U; Android 4.4.2; zh-CN; MW-KW-001 Build/JRO03C) AppleWebKit/533.1 (KHTML, like Gecko) Version/4.0 UCBrowser/1.0.0.001 U4/0.8.0 Mobile Safari/533.1");
                    retriever.setDataSource(url, headers);
                    // OPTION_PREVIOUS_SYNC with time 0 returns the sync frame at or before the
                    // start, which is the video's first keyframe.
                    Bitmap bitmap = retriever.getFrameAtTime(0, MediaMetadataRetriever.OPTION_PREVIOUS_SYNC);
                    emitter.onNext(bitmap);
                }
                } finally {
                    retriever.release();
                }
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Bitmap>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(Bitmap bitmap) {
                        // The ratio and bitmap sizes are only logged; the frame is shown at its
                        // own size.
                        float widthRatio = (float) videoPlayer.getWidth() / videoPlayer.getHeight();
                        float bitWidth = bitmap.getWidth();
                        float bitHeight = bitmap.getHeight();

                        target.imageView().setImageBitmap(bitmap);

                        Log.e("video", "宽高比" + widthRatio);
                        Log.e("video", "设置图片宽" + bitmap.getWidth());
                        Log.e("video", "设置图片高" + bitmap.getHeight());
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

}
