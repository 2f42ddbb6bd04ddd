package com.zennomex.baselibrary.widget.banner.listener;

/**
 * Click on a banner page; the argument is the index of the clicked image.
 */
public interface OnBannerListener {
    void OnBannerClick(int position);
}
