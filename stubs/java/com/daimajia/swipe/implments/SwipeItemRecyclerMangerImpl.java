// Stand-in for AndroidSwipeLayout (not the real library): remembers which rows are open across binds; Single mode keeps one open.
package com.daimajia.swipe.implments;

import android.view.View;

import com.daimajia.swipe.SimpleSwipeListener;
import com.daimajia.swipe.SwipeLayout;
import com.daimajia.swipe.adapters.RecyclerSwipeAdapter;
import com.daimajia.swipe.util.Attributes;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Remembers which positions are open across binds and applies the Single or Multiple mode; unlike
 * the library's manager, this stub has no openItem, closeItem, closeAllExcept, getOpenItems or
 * isOpen for opening, closing or querying rows by position.
 */
public class SwipeItemRecyclerMangerImpl {

    private final RecyclerSwipeAdapter<?> adapter;
    private final Set<Integer> openPositions = new HashSet<>();
    private final List<SwipeLayout> layouts = new ArrayList<>();
    private Attributes.Mode mode = Attributes.Mode.Single;

    public SwipeItemRecyclerMangerImpl(RecyclerSwipeAdapter<?> adapter) {
        this.adapter = adapter;
    }

    public void setMode(Attributes.Mode mode) {
        this.mode = mode;
        openPositions.clear();
    }

    /** Ties the row's swipe layout to position and opens or closes it as that position was left. */
    public void bindView(View view, int position) {
        int id = adapter.getSwipeLayoutResourceId(position);
        SwipeLayout layout = (SwipeLayout) view.findViewById(id);
        if (layout == null) {
            return;
        }
        PositionListener listener = (PositionListener) layout.getTag(id);
        if (listener == null) {
            listener = new PositionListener();
            layout.addSwipeListener(listener);
            layout.setTag(id, listener);
            layouts.add(layout);
        }
        listener.position = -1;
        if (openPositions.contains(position)) {
            layout.open(false);
        } else {
            layout.close(false);
        }
        listener.position = position;
    }

    private class PositionListener extends SimpleSwipeListener {
        int position = -1;

        @Override
        public void onOpen(SwipeLayout layout) {
            if (position < 0) {
                return;
            }
            if (mode == Attributes.Mode.Single) {
                openPositions.clear();
                for (SwipeLayout other : layouts) {
                    if (other != layout) {
                        other.close();
                    }
                }
            }
            openPositions.add(position);
        }

        @Override
        public void onClose(SwipeLayout layout) {
            if (position >= 0) {
                openPositions.remove(position);
            }
        }
    }
}
