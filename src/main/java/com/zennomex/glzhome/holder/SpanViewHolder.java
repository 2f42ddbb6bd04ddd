/*
 * Shows a component whose options string is rendered in a WebView made by GlzUtils.addWebview,
 * placed inside rlContent. The constructor only applies padding by page type. Each initHolder call
 * with non-empty options replaces the WebView shown before.
 */
package com.zennomex.glzhome.holder;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zennomex.baselibrary.config.Hippius;
import com.zennomex.baselibrary.utils.StringUtils;
import com.zennomex.glzbaselibrary.utils.GlzUtils;
import com.zennomex.glzhome.R;
import com.zennomex.glzhome.bean.ComponentInfo;

public class SpanViewHolder extends RecyclerView.ViewHolder {

    public RelativeLayout rlContent;

    public SpanViewHolder(@NonNull View itemView, int pageType,boolean isFirst) {
        super(itemView);
        rlContent = itemView.findViewById(R.id.rl_content);
        // Page type 0 pads all sides, page type 3 uses 12dp first-item padding, and other types
        // pad horizontally only.
        if(pageType==0){
            GlzUtils.setAllPadding(rlContent);
        }else if(pageType==3){
            GlzUtils.setFirstPadding(rlContent,R.dimen.dp_12);
        }else{
            GlzUtils.setHorPadding(rlContent);
        }
    }

    /**
     * Empty options leave the current content as it is.
     */
    public void initHolder(ComponentInfo info) {
        if (!StringUtils.isEmpty(info.getOptions())) {
            WebView webView = GlzUtils.addWebview(Hippius.getCurrentActivity(), info.getOptions());
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // The old first child is captured before the views are removed, so that a WebView can
            // be destroyed once it is detached.
            View old = rlContent.getChildCount() > 0 ? rlContent.getChildAt(0) : null;
            rlContent.removeAllViews();
            if (old instanceof WebView) {
                ((WebView) old).destroy();
            }
            rlContent.addView(webView, params);
        }
    }
}
