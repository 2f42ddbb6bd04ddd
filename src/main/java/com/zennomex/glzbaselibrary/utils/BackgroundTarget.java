/*
 * A Glide target that sets the loaded drawable as a view's background rather than as image
 * content; since no size is passed, CustomTarget asks for the image at its original size.
 */
package com.zennomex.glzbaselibrary.utils;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

public class BackgroundTarget extends CustomTarget<Drawable> {

    private final View view;

    public BackgroundTarget(View view) {
        this.view = view;
    }

    @Override
    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
        view.setBackground(resource);
    }

    @Override
    public void onLoadCleared(Drawable placeholder) {

    }

}
