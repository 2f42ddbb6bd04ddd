// Stand-in for com.alibaba.android.vlayout.DelegateAdapter (vlayout, not served for androidx): only its
// nested Adapter, the base of the sub-adapters, each of which names the LayoutHelper of its section.
package com.alibaba.android.vlayout;

import androidx.recyclerview.widget.RecyclerView;

public class DelegateAdapter {

    public static abstract class Adapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
        public abstract LayoutHelper onCreateLayoutHelper();
    }
}
