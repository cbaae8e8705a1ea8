/*
 * Base header holder for the sticky-header sectioning adapter. It captures the item view's context
 * for subclasses and leaves onBind empty for them to override with the section's object and index.
 * It also forwards clicks to an optional listener.
 */
package com.MelvaRex.holders.recipe_detail;

import android.content.Context;
import android.view.View;

import com.MelvaRex.adapters.BaseStickyAdapter;

import org.zakariya.stickyheaders.SectioningAdapter;

/**
 * Base sticky header view
 */

public class BaseStickyHeaderView extends SectioningAdapter.HeaderViewHolder {

    private BaseStickyAdapter.OnRecyclerItemClickListener onRecyclerItemClickListener;
    protected Context context;

    public BaseStickyHeaderView(View itemView) {
        super(itemView);
        context = itemView.getContext();
    }

    public void onBind(Object obj, int section) {
    }

    public void setOnRecyclerItemClickListener(BaseStickyAdapter.OnRecyclerItemClickListener onRecyclerItemClickListener) {
        this.onRecyclerItemClickListener = onRecyclerItemClickListener;
    }

    protected void onItemClick(View view, int position, Object obj, int type) {
        // With no listener set, header clicks are dropped silently.
        if (onRecyclerItemClickListener != null) {
            onRecyclerItemClickListener.onItemClick(view, position, obj, type);
        }
    }
}
