package com.zennomex.baselibrary.fragment;

/**
 * A parent fragment that shows small web pages as short-cut cards and can switch one of them to
 * full screen.
 */
public interface IShortCutAppFragment {
    boolean isFullScreenWeb();

    void fullScreenWeb(int index);

    void smallScreenWeb();

    void setScreenWebHeight(int index, int height);

    boolean onBackPressedSupport();
}
