/*
 * RecyclerView that passes touch events to the BaseDecoration added to it, so that the decoration
 * can react to taps on what it draws.
 */
package com.zennomex.glzbaselibrary.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

import com.gavin.com.library.BaseDecoration;

public class MyRecyclerView extends RecyclerView {  

    private BaseDecoration mDecoration;

    public MyRecyclerView(Context context) {  
        super(context);  
    }  
  
    public MyRecyclerView(Context context, AttributeSet attrs) {  
        super(context, attrs);  
    }  
  
    public MyRecyclerView(Context context, AttributeSet attrs, int defStyle) {  
        super(context, attrs, defStyle);  
    }

    @Override
    public void addItemDecoration(ItemDecoration decor) {
        // Only the most recent BaseDecoration added is remembered; other decorations are added
        // without being tracked.
        if(decor != null && decor instanceof BaseDecoration) {
            mDecoration = (BaseDecoration) decor;
        }
        super.addItemDecoration(decor);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if(mDecoration != null) {
            // Only down and up are forwarded. When the decoration claims the up event, the list
            // intercepts it, so its children never receive that tap.
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    mDecoration.onEventDown(event);
                    break;
                case MotionEvent.ACTION_UP:
                    if(mDecoration.onEventUp(event)) {
                        return true;
                    }
                    break;
            }
        }
        return super.onInterceptTouchEvent(event);
    }
}
