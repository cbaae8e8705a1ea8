// Stand-in for AndroidSwipeLayout (not the real library): the last child is the surface, which slides aside to show the bottom view of a drag edge.
package com.daimajia.swipe;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Without addDrag, the first child is the bottom view of the right edge. Bottom views are hidden
 * while closed. A horizontal drag opens (leftwards: right edge) or closes it when swiping is on.
 */
public class SwipeLayout extends FrameLayout {

    /**
     * The library's DragEdge also has Top and Bottom; this stub has only the two horizontal edges.
     */
    public enum DragEdge {
        Left, Right
    }

    /**
     * The library's Status also has Middle for a partly open layout; in this stub a layout is only
     * ever open or closed.
     */
    public enum Status {
        Open, Close
    }

    public interface SwipeListener {
        void onStartOpen(SwipeLayout layout);

        void onOpen(SwipeLayout layout);

        void onStartClose(SwipeLayout layout);

        void onClose(SwipeLayout layout);

        void onUpdate(SwipeLayout layout, int leftOffset, int topOffset);

        void onHandRelease(SwipeLayout layout, float xvel, float yvel);
    }

    public interface OnRevealListener {
        void onReveal(View child, DragEdge edge, float fraction, int distance);
    }

    private final Map<DragEdge, View> drags = new EnumMap<>(DragEdge.class);
    private final List<SwipeListener> swipeListeners = new ArrayList<>();
    private final Map<Integer, List<OnRevealListener>> revealListeners = new HashMap<>();
    private final int touchSlop;
    private DragEdge openEdge;
    private boolean swipeEnabled = true;
    private boolean clickToClose;
    private boolean dragging;
    private float downX;

    public SwipeLayout(Context context) {
        this(context, null);
    }

    public SwipeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount() - 1; i++) {
            getChildAt(i).setVisibility(INVISIBLE);
        }
    }

    public void addDrag(DragEdge edge, View child) {
        drags.put(edge, child);
    }

    public void addSwipeListener(SwipeListener listener) {
        swipeListeners.add(listener);
    }

    public void addRevealListener(int childId, OnRevealListener listener) {
        if (!revealListeners.containsKey(childId)) {
            revealListeners.put(childId, new ArrayList<OnRevealListener>());
        }
        revealListeners.get(childId).add(listener);
    }

    public void setSwipeEnabled(boolean enabled) {
        swipeEnabled = enabled;
    }

    public void setClickToClose(boolean clickToClose) {
        this.clickToClose = clickToClose;
    }

    public Status getOpenStatus() {
        return openEdge != null ? Status.Open : Status.Close;
    }

    public void open() {
        open(true);
    }

    /**
     * Opens the right edge, or the left one when only that has a bottom view, at once (no frames
     * drawn); a smooth open, like a smooth close, slides over drawn frames, so it does nothing
     * while the layout is not attached to a window.
     */
    public void open(boolean smooth) {
        if (smooth && !isAttachedToWindow()) {
            return;
        }
        open(drags.isEmpty() || drags.containsKey(DragEdge.Right) ? DragEdge.Right : DragEdge.Left);
    }

    public void close() {
        close(true);
    }

    public void close(boolean smooth) {
        if (openEdge == null || smooth && !isAttachedToWindow()) {
            return;
        }
        DragEdge edge = openEdge;
        for (SwipeListener listener : listeners()) {
            listener.onStartClose(this);
        }
        openEdge = null;
        View bottom = bottom(edge);
        if (bottom != null) {
            bottom.setVisibility(INVISIBLE);
        }
        place(edge, bottom, 0f);
        for (SwipeListener listener : listeners()) {
            listener.onClose(this);
        }
    }

    private void open(DragEdge edge) {
        if (openEdge == edge) {
            return;
        }
        close();
        for (SwipeListener listener : listeners()) {
            listener.onStartOpen(this);
        }
        openEdge = edge;
        View bottom = bottom(edge);
        if (bottom != null) {
            bottom.setVisibility(VISIBLE);
        }
        place(edge, bottom, 1f);
        for (SwipeListener listener : listeners()) {
            listener.onOpen(this);
        }
    }

    /** Slides the surface by fraction of the bottom view's width and tells the listeners. */
    private void place(DragEdge edge, View bottom, float fraction) {
        View surface = surface();
        int distance = bottom == null ? 0 : Math.round(bottom.getWidth() * fraction);
        int offset = edge == DragEdge.Right ? -distance : distance;
        if (surface != null) {
            surface.setTranslationX(offset);
        }
        for (SwipeListener listener : listeners()) {
            listener.onUpdate(this, offset, 0);
        }
        if (bottom != null && revealListeners.containsKey(bottom.getId())) {
            for (OnRevealListener listener : revealListeners.get(bottom.getId())) {
                listener.onReveal(bottom, edge, fraction, distance);
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        View surface = surface();
        if (openEdge != null && surface != null && bottom(openEdge) != null) {
            int width = bottom(openEdge).getWidth();
            surface.setTranslationX(openEdge == DragEdge.Right ? -width : width);
        }
    }

    private View surface() {
        return getChildCount() == 0 ? null : getChildAt(getChildCount() - 1);
    }

    private View bottom(DragEdge edge) {
        if (drags.isEmpty()) {
            return edge == DragEdge.Right && getChildCount() > 1 ? getChildAt(0) : null;
        }
        return drags.get(edge);
    }

    private List<SwipeListener> listeners() {
        return new ArrayList<>(swipeListeners);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return drag(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return drag(event) || super.onTouchEvent(event) || swipeEnabled || clickToClose;
    }

    /** Follows a gesture; true once it is this layout's (a drag, or a tap that closes it). */
    private boolean drag(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                dragging |= swipeEnabled && Math.abs(event.getX() - downX) > touchSlop;
                break;
            case MotionEvent.ACTION_UP:
                float dx = event.getX() - downX;
                if (dragging) {
                    dragging = false;
                    for (SwipeListener listener : listeners()) {
                        listener.onHandRelease(this, dx, 0);
                    }
                    if (openEdge != null) {
                        close();
                    } else if (bottom(dx < 0 ? DragEdge.Right : DragEdge.Left) != null) {
                        open(dx < 0 ? DragEdge.Right : DragEdge.Left);
                    }
                    return true;
                }
                View surface = surface();
                if (clickToClose && openEdge != null && surface != null
                        && event.getX() >= surface.getLeft() + surface.getTranslationX()
                        && event.getX() < surface.getRight() + surface.getTranslationX()) {
                    close();
                    return true;
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                break;
        }
        return dragging;
    }
}
