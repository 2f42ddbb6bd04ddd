/*
 * Binds the single suggestion text view of a search suggestion row inside the row's view, and
 * nulls the field on unbind. A second unbind throws IllegalStateException.
 */
package com.zennomex.glz.category.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennomex.glz.category.R;

public class SearchAssociateAdapter$SearchAssociateViewHolder_ViewBinding implements Unbinder {
    private SearchAssociateAdapter.SearchAssociateViewHolder target;

    public SearchAssociateAdapter$SearchAssociateViewHolder_ViewBinding(SearchAssociateAdapter.SearchAssociateViewHolder target, View source) {
        this.target = target;

        target.tvAssociate = Utils.findRequiredViewAsType(source, R.id.tv_associate, "field 'tvAssociate'", TextView.class);
    }

    @Override
    public void unbind() {
        SearchAssociateAdapter.SearchAssociateViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvAssociate = null;
    }
}
