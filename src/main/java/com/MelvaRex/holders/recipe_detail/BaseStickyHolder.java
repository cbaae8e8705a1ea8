/*
 * Base item holder for sectioned sticky lists, parallel to the header base. Subclasses override
 * the empty onBind and report clicks through onItemClick, which calls the adapter's listener only
 * when one has been set.
 */
package com.MelvaRex.holders.recipe_detail;

import android.content.Context;
import android.view.View;

import com.MelvaRex.adapters.BaseStickyAdapter;

import org.zakariya.stickyheaders.SectioningAdapter;

/**
 * Base sticky view
 *
 */

public class BaseStickyHolder extends SectioningAdapter.ItemViewHolder {

    /**
     * Protected so subclasses can read the listener directly; context is final and is set once
     * from the item view.
     */
    protected BaseStickyAdapter.OnRecyclerItemClickListener onRecyclerItemClickListener;
    protected final Context context;

    public BaseStickyHolder(View itemView) {
        super(itemView);
        context = itemView.getContext();
    }

    public void onBind(Object obj, int position) {
    }

    public void setOnRecyclerItemClickListener(BaseStickyAdapter.OnRecyclerItemClickListener onRecyclerItemClickListener) {
        this.onRecyclerItemClickListener = onRecyclerItemClickListener;
    }

    protected void onItemClick(View view, int position, Object obj, int type) {
        if (onRecyclerItemClickListener != null) {
            onRecyclerItemClickListener.onItemClick(view, position, obj, type);
        }
    }
}
